package app.plugin

import app.brarevel.domain.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject

internal class FetchConfigSchemaJob(
    private val plugin: PluginInfo,
    private val loader: PluginManager,
) {
    suspend fun fetchSchema(): Result<PluginConfig> {
        val manifest = plugin.manifest
        if (!manifest.hasConfigurationSchema()) {
            return Result.error(message = "This plugin does not expose a StreamVault configuration schema")
        }

        return runCatching {
            loader.client.call(
                packageName = plugin.packageName,
                serviceName = plugin.serviceName,
                methodId = 7,
                timeoutMillis = 10000L,
            )
        }.fold(
            onSuccess = { payload ->
                if (!payload.getBoolean("success", false)) {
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
                            LoadConfigValues(
                                plugin = plugin,
                                loader = loader,
                            ).load()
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
