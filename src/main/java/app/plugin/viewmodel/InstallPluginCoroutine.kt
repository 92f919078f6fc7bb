package app.plugin.viewmodel

import app.plugin.FetchConfigSchemaJob
import app.plugin.PluginConfigurationAction as PluginRequest
import app.plugin.installPluginAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun PluginViewModel.installPlugin(configuration: PluginConfiguration, request: PluginRequest) {
        // installUrl holds the running action's id, marking the configuration as busy; it is set
        // only when a configuration is already open.
        _uiState.update { it.copy(configuration = it.configuration?.copy(installUrl = request.id)) }
        val result = withContext(Dispatchers.IO) {
            installPluginAction(pluginManager, configuration.info, request.id)
        }
        // The schema is fetched again only after a successful action that asks for a refresh;
        // otherwise the open configuration is left as it was.
        if (result.success && request.refreshAfterRun) {
            val fetched = withContext(Dispatchers.IO) {
                FetchConfigSchemaJob(configuration.info, pluginManager).fetchSchema()
            }.getOrNull()
            // A failed schema fetch is dropped silently, leaving the previous configuration in
            // place.
            if (fetched != null) {
                _uiState.update {
                    it.copy(
                        configuration = PluginConfiguration(
                            fetched.plugin,
                            fetched.schema,
                            fetched.values,
                            buildFieldValues(fetched.schema, fetched.values)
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
