package app.plugin.viewmodel

import androidx.lifecycle.viewModelScope
import app.plugin.PluginConfigurationField
import app.plugin.PluginSetting
import app.plugin.form
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The plugin settings form's buttons, DispatchedAction's cases 10 (close), 11 (read the stored
 * values again) and 12 (save), moved unchanged: [scrutinee] picks the case.
 */
internal class PluginFormAction(val receiver: PluginViewModel, val scrutinee: Int) : () -> Unit {
    override fun invoke() {
        when (scrutinee) {
            10 -> {
                val flow = (receiver as PluginViewModel).uiState
                flow.update { it.copy(isSaving = false, configuration = null) }
            }
            11 -> {
                val viewModel = receiver as PluginViewModel
                val configuration = viewModel.uiState.value.configuration
                if (configuration != null) {
                    viewModel.viewModelScope.launch {
                        viewModel.loadConfiguration(configuration)
                    }
                }
            }
            12 -> {
                val viewModel = receiver as PluginViewModel
                val stateFlow = viewModel.uiState
                val pluginConfiguration = stateFlow.value.configuration
                if (pluginConfiguration != null) {
                    val form = PluginConfigurationField.form(pluginConfiguration.fields)
                    val list = ArrayList<PluginSetting>()
                    // Only required, editable, non-info fields with a blank or missing value
                    // produce an error; a field absent from values counts as blank.
                    for (item in form) {
                        if (!item.required) {
                            continue
                        }
                        if (item.readOnly) {
                            continue
                        }
                        if (item.type == "info") {
                            continue
                        }
                        val asString = pluginConfiguration.values[item.key] ?: ""
                        if (asString.isBlank()) {
                            list.add(item)
                        }
                    }
                    // Errors are keyed by field key; with duplicate keys, the later label wins.
                    val destination = list.associate { it.key to it.label + " is required" }
                    // Save only runs when no required field is blank; otherwise the form errors
                    // are shown and nothing is saved.
                    if (!destination.isEmpty()) {
                        stateFlow.update {
                            it.copy(
                                configuration = pluginConfiguration.copy(fieldErrors = destination),
                                message = "Review the highlighted plugin settings"
                            )
                        }
                    } else {
                        viewModel.viewModelScope.launch {
                            viewModel.saveSettings(pluginConfiguration)
                        }
                    }
                }
            }
        }
    }
}
