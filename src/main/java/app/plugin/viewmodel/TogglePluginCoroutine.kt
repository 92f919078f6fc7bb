/*
 * Turns a plugin on or off while progress text is shown. setPluginEnabled runs on the IO
 * dispatcher and reports current/total counts through its callback, which rewrites syncProgress
 * each time. Afterwards the plugin list is fetched again, the active id and progress are cleared,
 * and the result's message is shown.
 */
package app.plugin.viewmodel

import app.plugin.InstalledStreamVaultPlugin as PluginInfo
import app.plugin.setPluginEnabled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun PluginViewModel.togglePlugin(plugin: PluginInfo, activate: Boolean) {
        _uiState.update {
            it.copy(
                activePluginId = plugin.manifest.id,
                syncProgress = "${if (activate) "Activating " else "Deactivating "}${plugin.resolveLabel}...",
                userMessage = null
            )
        }
        val result = withContext(Dispatchers.IO) {
            pluginManager.setPluginEnabled(plugin, activate) { current, total ->
                _uiState.update {
                    it.copy(syncProgress = "Syncing packages... ($current/$total)")
                }
            }
        }
        // If reloading throws, the list already in state is kept.
        val fresh = runCatching { pluginManager.getPlugins() }.getOrElse { _uiState.value.plugins }
        _uiState.update {
            it.copy(plugins = fresh, activePluginId = null, syncProgress = null, userMessage = result.message)
        }
    }
