/*
 * Installs a plugin by id while showing progress in the shared UI state: isInstalling and a
 * preparing message are set first, and the blocking install runs on the IO dispatcher.
 */
package app.plugin.viewmodel

import app.plugin.PluginManager
import app.brarevel.domain.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun installPluginSuspend(
    pluginInterface: PluginManager,
    urlFlow: MutableStateFlow<PluginsUiState>,
    loadPlugins: () -> Unit,
    resultMessage: (Result<*>) -> String?,
    pluginId: String,
) {
    urlFlow.update { it.copy(isInstalling = true, userMessage = "Preparing plugin installer...") }
    val result = withContext(Dispatchers.IO) { pluginInterface.install(pluginId) }
    // resultMessage may return null, which clears the message; the plugin list reloads after
    // success and error alike.
    urlFlow.update { it.copy(isInstalling = false, userMessage = resultMessage(result)) }
    loadPlugins()
}
