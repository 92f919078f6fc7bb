package app.plugin.viewmodel

import app.plugin.FetchConfigSchemaJob
import app.plugin.InstallPluginAction
import app.plugin.PluginRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun PluginViewModel.installPlugin(configuration: PluginConfiguration, request: PluginRequest) {
        // installUrl marks the configuration as installing; it is set only when a configuration is
        // already open.
        _uiState.update { it.copy(configuration = it.configuration?.copy(installUrl = request.url)) }
        val result = withContext(Dispatchers.IO) {
            InstallPluginAction(pluginManager, configuration.info, request.url)
        }
        // The schema is fetched only after a successful install that asked to be enabled;
        // otherwise the open configuration is left as it was.
        if (result.success && request.enableAfterInstall) {
            val fetched = withContext(Dispatchers.IO) {
                FetchConfigSchemaJob(configuration.info, pluginManager)
            }.getOrNull()
            // A failed schema fetch is dropped silently, leaving the previous configuration in
            // place.
            if (fetched != null) {
                _uiState.update {
                    it.copy(
                        configuration = PluginConfiguration(
                            fetched.info,
                            fetched.schema,
                            fetched.json,
                            ParsedData.valuesOf(fetched.schema, fetched.json)
                        )
                    )
                }
            }
        }
        // installUrl is cleared on every path, including failure, so the installing state cannot
        // stick.
        _uiState.update { it.copy(configuration = it.configuration?.copy(installUrl = null)) }
        _uiState.update { it.copy(userMessage = result.message) }
    }
