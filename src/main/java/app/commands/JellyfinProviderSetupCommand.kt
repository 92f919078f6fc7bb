/*
 * Immutable setup input, where a null existingProviderId carries no provider id.
 */
package app.commands

data class JellyfinProviderSetupCommand(
        val serverUrl: String,
        val username: String,
        val password: String,
        val name: String,
        val existingProviderId: Long?,
)
