package app.commands

/**
 * Credentials for a provider server; toString prints the password unmasked.
 */
data class ProviderCredentialsCommand(
    val serverUrl: String,
    val username: String,
    val password: String,
) {
    // Printed under the result's short name.
    override fun toString(): String = "Success(serverUrl=$serverUrl, username=$username, password=$password)"
}
