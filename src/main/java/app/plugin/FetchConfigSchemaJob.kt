/*
 * Asks a plugin's service for its configuration schema and checks it. It then pairs the schema
 * with the stored values as a PluginConfig. The request goes through PluginClient on
 * loader.pluginClient. A refused request, an unsuccessful payload, undecodable JSON or an empty
 * schema each becomes an error Result with a message.
 */
package app.plugin

import app.brarevel.domain.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject

internal class FetchConfigSchemaJob(
    private val plugin: InstalledStreamVaultPlugin,
    private val loader: PluginManager,
) {
    suspend fun fetchSchema(): Result<PluginConfig> {
        val manifest = plugin.manifest
        // A manifest that does not call for a schema is refused before any request is sent.
        if (!manifest.needsSchema) {
            return Result.error(message = "This plugin does not expose a StreamVault configuration schema")
        }

        // Exceptions thrown by the request become an error that carries their message, or a
        // default message if they have none.
        return runCatching {
            PluginClient.request(
                pluginClient = loader.pluginClient,
                packageName = plugin.packageName,
                serviceClassName = plugin.serviceClassName,
                command = 7,
                timeoutMs = 10000L,
            )
        }.fold(
            onSuccess = { payload ->
                if (!payload.getBoolean("success", false)) {
                    // fold is inline, so these returns exit fetchSchema directly. A missing
                    // success flag counts as false, and a blank message gets a default text.
                    val message = payload.getString("message").orEmpty()
                    return Result.error(message.ifBlank { "Plugin configuration schema is unavailable" })
                }
                val schemaJson = payload.getString("configuration_schema_json").orEmpty()
                val schema = runCatching {
                    loader.json.decodeFromString<PluginConfigurationSchema>(schemaJson)
                }.getOrElse {
                    return Result.error(
                        message = it.message ?: "Plugin configuration schema is invalid",
                    )
                }
                if (schema.sections.isEmpty() && schema.actions.isEmpty()) {
                    return Result.error(message = "Plugin configuration schema is empty")
                }
                Result.success(
                    PluginConfig(
                        plugin = plugin,
                        schema = schema,
                        values = withContext(Dispatchers.IO) {
                            // Stored values are read on the IO dispatcher. When none load, the
                            // config starts from an empty JSON object instead of failing.
                            loadConfigValues(
                                client = loader,
                                plugin = plugin,
                            )
                        }.getOrNull() ?: JsonObject(emptyMap()),
                    ),
                )
            },
            onFailure = { error ->
                Result.error(message = error.message ?: "Plugin configuration schema is unavailable")
            },
        )
    }
}
