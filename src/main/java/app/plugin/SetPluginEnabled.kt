/*
 * Asks a plugin to turn itself on or off with command 2. Only if it accepts, the flag is stored in
 * preferences under enabled.<manifest id>. Disabling then reloads the plugin, while enabling a
 * plugin with the provider.m3u capability registers it as a provider.
 */
package app.plugin

import android.os.Bundle
import app.plugin.InstalledStreamVaultPlugin as PluginInfo
import app.plugin.PluginActionResult as InstallResult

// ✅ Ativar/desativar
suspend fun PluginManager.setPluginEnabled(plugin: PluginInfo, enabled: Boolean,listener: (Int, Int) -> Unit): InstallResult {
    val response = runCatching {
        pluginClient.send(
            packageName = plugin.packageName,
            serviceClassName = plugin.serviceClassName,
            command = 2,
            payload = Bundle().apply { putBoolean("enabled", enabled) },
            timeoutMs = 120_000L
        )
    }

    response.exceptionOrNull()?.let { error ->
        return InstallResult(false, error.message ?: "Plugin did not respond")
    }

    val result = response.getOrThrow()
    // A reply without a success key counts as accepted, so only an explicit false rejects.
    if (!result.getBoolean("success", true)) {
        return InstallResult(
            success = false,
            message = result.getString("message").orEmpty().ifBlank { "Plugin rejected the request" }
        )
    }

    preferences.edit().putBoolean("enabled.${plugin.manifest.id}", enabled).apply()

    // 🔁 Recarrega ou registra o plugin
    if (!enabled) reloadPlugin(plugin)?.let { return it } else if (plugin.manifest.capabilities.contains("provider.m3u")) {
        registerProvider(plugin,listener)?.let{return it}
    }

    return InstallResult(
        success = true,
        message = result.getString("message").orEmpty().ifBlank {
            if (enabled) "Plugin activated" else "Plugin deactivated"
        }
    )
}
