/*
 * Setup input holding only the URL, the name and an optional id.
 */
package app.commands

data class JellyfinQuickConnectProviderSetupCommand(
        val serverUrl: String,
        val name: String,
        val existingProviderId: Long?,
)
