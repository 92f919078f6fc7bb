package app.network.client

/**
 * Identidade de cliente HTTP.
 */
data class ClientKey(
    val profile: StreamIdsQueryBlock,
    val forceHttp1: Boolean,
    val port: Int,
    val allowInvalidSsl: Boolean,
    val proxyHost: String,
    val proxyPort: Int?,
)
