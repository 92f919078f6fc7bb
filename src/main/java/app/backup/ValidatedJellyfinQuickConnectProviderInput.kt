/*
 * Holds only a server URL and name, with no credentials, for a Jellyfin provider.
 */
package app.backup

data class ValidatedJellyfinQuickConnectProviderInput(
    val serverUrl: String,
    val name: String,
)
