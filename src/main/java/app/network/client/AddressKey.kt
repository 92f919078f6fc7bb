package app.network.client

/**
 * Chave de endereço: hostname, porta e IP.
 */
internal data class AddressKey(
    val hostname: String,
    val port: Int,
    val address: String,
)
