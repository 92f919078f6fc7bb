/*
 * Holds the server URL, username, password and display name for a Jellyfin provider.
 */
package app.backup

data class ValidatedJellyfinProviderInput(
    val serverUrl: String,
    val username: String,
    val password: String,
    val name: String,
)
