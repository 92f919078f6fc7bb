package app.plugin.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.Result
import app.plugin.PluginManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PluginViewModel @Inject constructor(
    internal val pluginManager: PluginManager
) : ViewModel() {

    /**
     * Starts with isLoading true and every optional field null, so the screen shows a loader until
     * the first loadPlugins call finishes.
     */
    internal val _uiState = MutableStateFlow(PluginsUiState(emptyList(), "", true, false, false, null, null, null, null))
    val uiStateFlow: StateFlow<PluginsUiState> = _uiState.asStateFlow()

    /** The state that the settings form's actions (PluginFormAction) read and update. */
    val uiState: MutableStateFlow<PluginsUiState> get() = _uiState

    init {
        loadPlugins()
    }

    fun loadPlugins() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, syncProgress = null) }
            // A failure from getPlugins is caught here, so the coroutine never throws; the list
            // becomes empty and the exception message becomes the user message.
            val result = runCatching { pluginManager.getPlugins() }
            val loadedPlugins = result.getOrDefault(emptyList())
            val error = result.exceptionOrNull()?.message
            // The list, loading flag, message and configuration are replaced in one update so
            // observers never see a half-applied reload.
            _uiState.update { state ->
                // Refresh the open configuration with the reloaded plugin entry, if it is still present.
                val currentConfiguration = state.configuration?.let { config ->
                    config.copy(
                        info = loadedPlugins.firstOrNull { it.manifest.id == config.info.manifest.id }
                            ?: config.info
                    )
                }
                // A failed reload's error replaces userMessage; a successful one leaves the message
                // still to be shown (an install's result, which the snackbar clears once shown).
                state.copy(
                    isLoading = false,
                    plugins = loadedPlugins,
                    userMessage = error ?: state.userMessage,
                    configuration = currentConfiguration
                )
            }
        }
    }

    /** Installs the plugin APK at [url]; the list reloads afterwards. */
    fun install(url: String) {
        viewModelScope.launch { installPluginSuspend(pluginManager, _uiState, ::loadPlugins, ::resultMessage, url.trim()) }
    }

    /** The APK chosen in the file picker is read in the view model scope; the list reloads afterwards. */
    fun readSelectedApk(uri: Uri) {
        viewModelScope.launch { readSelectedApkSuspend(_uiState, pluginManager, ::loadPlugins, ::resultMessage, uri) }
    }

    /** Reads the open plugin's stored settings again (the form's reload). */
    suspend fun loadConfiguration(configuration: PluginConfiguration) = loadConfigurationSuspend(pluginManager, _uiState, configuration)

    /** Saves the form's values to the plugin (the form's save, once its required fields are filled). */
    suspend fun saveSettings(configuration: PluginConfiguration) = savePluginSettings(configuration)

    fun updateInstallUrl(url: String) {
        _uiState.update { it.copy(installUrl = url) }
    }

    companion object {
        /**
         * Maps each Result variant to one line of user-facing text; Loading still yields a message
         * instead of being ignored.
         */
        internal fun resultMessage(result: Result<*>): String = when (result) {
            is Result.Success -> "Plugin installer opened"
            is Result.Error -> result.message
            Result.Loading -> "Plugin operation is still running"
        }
    }
}
