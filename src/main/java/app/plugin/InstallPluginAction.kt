/*
 * Sends one configuration action to a plugin's service, passing the action id in a bundle, and
 * turns the reply or any thrown error into a PluginActionResult.
 */
package app.plugin

import app.brarevel.util2.PluginResults.parseResultBundle
import android.os.Bundle

internal suspend fun installPluginAction(
    client: PluginManager,
    plugin: InstalledStreamVaultPlugin,
    actionId: String
): PluginActionResult {
    val args = Bundle().apply {
        putString("configuration_action_id", actionId)
    }
    // Any exception from send becomes a failed result carrying its message instead of propagating.
    val result = runCatching {
        client.pluginClient.send(
            plugin.packageName,
            plugin.serviceClassName,
            10,
            args,
            timeoutMs = 120_000L
        )
    }

    return result.fold(
        onSuccess = { bundle ->
            parseResultBundle("Plugin action completed", bundle)
        },
        onFailure = {
            PluginActionResult(false, it.message ?: "Plugin action failed")
        }
    )
}
