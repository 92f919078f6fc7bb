/*
 * Holds a provider's server URL and username with an optional password.
 */
package app.backup

data class ProviderCredentials(
    val serverUrl: String,
    val username: String,
    val password: String?,
)
