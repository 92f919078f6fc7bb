/*
 * Saves the open plugin's settings form. It first clears field errors and marks the open
 * configuration as saving, then builds a JSON payload from the editable fields and saves it on the
 * IO dispatcher. Only after a successful save are the stored values read back to rebuild the
 * form's values. Afterwards isSaving is cleared and userMessage is set to the save's message.
 */
package app.plugin.viewmodel

import app.plugin.loadConfigValues
import app.plugin.savePluginSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

internal suspend fun PluginViewModel.savePluginSettings(configuration: PluginConfiguration) {
        _uiState.update { it.copy(configuration = it.configuration?.copy(fieldErrors = emptyMap(), isSaving = true)) }
        // Read-only and informational fields are not sent back.
        val payload = buildJsonObject {
            for (field in configuration.schema.sections.flatMap { it.fields }.filter { !it.readOnly && it.type != "info" }) {
                // A field with no value is treated as empty text, so a boolean field with no value
                // is sent as false.
                val value = configuration.values[field.key].orEmpty()
                when (field.type) {
                    "boolean" -> put(field.key, JsonPrimitive(value.equals("true", ignoreCase = true)))
                    "number" -> {
                        // For example, "5" parses as a long and is sent as 5 rather than 5.0.
                        // "2.5" fails as a long and is sent as a double, and "abc" is sent
                        // unchanged as a string.
                        val long = value.toLongOrNull()
                        val double = value.toDoubleOrNull()
                        when {
                            long != null -> put(field.key, JsonPrimitive(long))
                            double != null -> put(field.key, JsonPrimitive(double))
                            else -> put(field.key, JsonPrimitive(value))
                        }
                    }
                    else -> put(field.key, JsonPrimitive(value))
                }
            }
        }
        val saveResult = withContext(Dispatchers.IO) {
            pluginManager.savePluginSettings(configuration.info, payload.toString())
        }
        // A failed save skips the reload, so the form keeps what the user entered.
        val loaded = if (saveResult.success) {
            withContext(Dispatchers.IO) {
                loadConfigValues(pluginManager, configuration.info)
            }.getOrNull()
        } else {
            null
        }
        _uiState.update {
            val state = it
            // If the configuration was closed while saving, it stays null.
            val currentConfiguration = state.configuration?.let { activeConfiguration ->
                val json = loaded ?: activeConfiguration.json
                activeConfiguration.copy(
                    json = json,
                    values = if (loaded != null) buildFieldValues(activeConfiguration.schema, json) else activeConfiguration.values,
                    isSaving = false
                )
            }
            state.copy(configuration = currentConfiguration)
        }
        _uiState.update { it.copy(userMessage = saveResult.message) }
    }
