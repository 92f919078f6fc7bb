/*
 * Sends command 9 to the plugin's service with the configuration JSON under one key, waiting up to
 * 60 seconds, and turns the reply into a result through parseResultBundle.
 */
package app.plugin

import app.brarevel.util2.PluginResults.parseResultBundle
import android.os.Bundle

suspend fun PluginManager.savePluginSettings(
    plugin: InstalledStreamVaultPlugin,
    configurationJson: String
): PluginActionResult {
    val response = runCatching {
        pluginClient.send(plugin.packageName, plugin.serviceClassName, 9, Bundle().apply {
            putString("configuration_values_json", configurationJson)
        }, timeoutMs = 60_000L)
    }
    // Any exception from send is caught and returned as a failed result instead of propagating.
    val error = response.exceptionOrNull()
    return if (error == null) parseResultBundle("Plugin settings saved", response.getOrThrow())
    else PluginActionResult(false, error.message ?: "Plugin settings could not be saved")
}
