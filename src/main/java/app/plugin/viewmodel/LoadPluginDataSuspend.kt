/*
 * Opens a plugin's settings: it marks that plugin as loading in the shared UI state, fetches its
 * data on the IO dispatcher, and on success stores a form built from the returned schema and
 * values. Both outcomes clear the loading flag and activePluginId; an error sets the message
 * instead.
 */
package app.plugin.viewmodel

import app.plugin.PluginManager
import app.plugin.InstalledStreamVaultPlugin as PluginInfo
import app.brarevel.domain.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun loadPluginDataSuspend(
    pluginInterface: PluginManager,
    urlFlow: MutableStateFlow<PluginsUiState>,
    plugin: PluginInfo,
) {
    urlFlow.update {
        // activePluginId holds the manifest id only while the load runs, and any earlier message
        // is dropped.
        it.copy(isConfigurationLoading = true, activePluginId = plugin.manifest.id, userMessage = null)
    }
    val result = withContext(Dispatchers.IO) { pluginInterface.loadPluginData(plugin) }
    when (result) {
        is Result.Error -> urlFlow.update {
            it.copy(isConfigurationLoading = false, activePluginId = null, userMessage = result.message)
        }
        is Result.Loading -> Unit
        is Result.Success -> {
            val data = result.data
            val value = PluginConfiguration(
                info = data.plugin,
                schema = data.schema,
                json = data.values,
                values = buildFieldValues(data.schema, data.values),
            )
            urlFlow.update {
                it.copy(isConfigurationLoading = false, activePluginId = null, configuration = value)
            }
        }
    }
}
