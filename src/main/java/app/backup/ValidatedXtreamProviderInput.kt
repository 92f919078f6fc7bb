/*
 * Holds the server URL, credentials, name and HTTP user agent and headers for an Xtream provider.
 */
package app.backup

data class ValidatedXtreamProviderInput(
    val serverUrl: String,
    val username: String,
    val password: String,
    val name: String,
    val httpUserAgent: String,
    val httpHeaders: String,
)
