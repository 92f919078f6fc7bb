/*
 * Reloads the data for the plugin whose settings form is open and rebuilds the form from it. The
 * form is marked saving and its errors are cleared, then the data loads on the IO dispatcher. On
 * an error the saving flag drops and the error message is shown; on success the whole
 * configuration is replaced by one built from the new schema and values.
 */
package app.plugin.viewmodel

import app.plugin.PluginManager
import app.brarevel.domain.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun loadConfigurationSuspend(
    pluginInterface: PluginManager,
    urlFlow: MutableStateFlow<PluginsUiState>,
    configuration: PluginConfiguration,
) {
    urlFlow.update {
        // With no form open, the configuration stays null.
        it.copy(configuration = it.configuration?.copy(fieldErrors = emptyMap(), isSaving = true))
    }
    val result = withContext(Dispatchers.IO) {
        pluginInterface.loadPluginData(configuration.info)
    }
    when (result) {
        is Result.Error -> {
            urlFlow.update {
                it.copy(configuration = it.configuration?.copy(isSaving = false))
            }
            urlFlow.update { it.copy(userMessage = result.message) }
        }
        is Result.Loading -> Unit
        is Result.Success -> {
            val data = result.data
            urlFlow.update {
                it.copy(configuration = PluginConfiguration(
                    info = data.plugin,
                    schema = data.schema,
                    json = data.values,
                    values = buildFieldValues(data.schema, data.values),
                ))
            }
        }
    }
}
