package app.plugin.viewmodel

import app.plugin.PluginConfigurationSchema
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The settings form's text values by field key: the value the plugin stores for each field of the
 * schema, else the field's default, else empty. A string is taken as it is; any other JSON value as
 * its JSON text.
 */
fun buildFieldValues(schema: PluginConfigurationSchema, values: JsonObject): Map<String, String> =
    buildMap {
        for (section in schema.sections) {
            for (field in section.fields) {
                put(field.key, fieldText(values[field.key] ?: field.defaultValue))
            }
        }
    }

private fun fieldText(element: JsonElement?): String = when (element) {
    null, JsonNull -> ""
    is JsonPrimitive -> element.content
    else -> element.toString()
}
