/*
 * Installs a plugin from an APK the user picked by Uri, with the same steps as the URL install:
 * the progress message and isInstalling first, the read on the IO dispatcher, then the mapped
 * result message and a list reload.
 */
package app.plugin.viewmodel

import android.net.Uri
import app.plugin.PluginManager
import app.brarevel.domain.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun readSelectedApkSuspend(
    urlFlow: MutableStateFlow<PluginsUiState>,
    pluginInterface: PluginManager,
    loadPlugins: () -> Unit,
    resultMessage: (Result<*>) -> String?,
    apkUri: Uri,
) {
    urlFlow.update { it.copy(isInstalling = true, userMessage = "Preparing selected APK...") }
    val result = withContext(Dispatchers.IO) { pluginInterface.readApk(apkUri) }
    urlFlow.update { it.copy(isInstalling = false, userMessage = resultMessage(result)) }
    loadPlugins()
}
