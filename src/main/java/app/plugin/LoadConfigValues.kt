/*
 * Asks a plugin for its configuration values and decodes them as a JSON object, reporting every
 * failure through Result.error. The reply's success flag is checked first, then the JSON string is
 * parsed with the manager's Json instance.
 */
package app.plugin

import app.brarevel.domain.model.Result
import kotlinx.serialization.json.JsonObject

internal suspend fun loadConfigValues(client: PluginManager, plugin: InstalledStreamVaultPlugin): Result<JsonObject> {
    val response = runCatching {
        PluginClient.request(
            pluginClient = client.pluginClient,
            packageName = plugin.packageName,
            serviceClassName = plugin.serviceClassName,
            command = 8,
            10_000L
        )
    }
    return response.fold(
        onSuccess = { bundle ->
            if (!bundle.getBoolean("success", false)) {
                // This return leaves loadConfigValues itself, which works because fold is inline;
                // a missing or blank message falls back to the default text.
                return Result.error(
                    bundle.getString("message").orEmpty().ifBlank {
                        "Plugin configuration values are unavailable"
                    }
                )
            }

            val payload = bundle.getString("configuration_values_json").orEmpty()
            if (payload.isBlank()) {
                // A missing or blank payload means no values, giving an empty object rather than
                // an error.
                return Result.success(JsonObject(emptyMap()))
            }

            runCatching {
                client.json.decodeFromString(JsonObject.serializer(), payload)
            }.fold(
                onSuccess = { Result.success(it) },
                onFailure = {
                    Result.error(it.message ?: "Plugin configuration values are invalid")
                }
            )
        },
        onFailure = {
            Result.error(it.message ?: "Plugin configuration values are unavailable")
        }
    )
}
