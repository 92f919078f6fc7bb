/*
 * Checks how `buildFieldValues` fills a form from a schema and stored JSON. A stored value wins
 * ("host"), then the field's default rendered as text (8080 becomes "8080"), and otherwise the
 * empty string ("token").
 */
package app.plugin.viewmodel

import app.plugin.PluginConfigurationField
import app.plugin.PluginConfigurationSchema
import app.plugin.PluginConfigurationSection
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Test

class PluginFieldValuesTest {
    @Test
    fun storedValueThenDefaultThenEmpty() {
        val schema = PluginConfigurationSchema(
            sections = listOf(
                PluginConfigurationSection(
                    id = "main", title = "Main",
                    fields = listOf(
                        PluginConfigurationField(key = "host", label = "Host"),
                        PluginConfigurationField(key = "port", label = "Port", defaultValue = JsonPrimitive(8080)),
                        PluginConfigurationField(key = "token", label = "Token"),
                    )
                )
            )
        )
        val stored = buildJsonObject { put("host", "tv.example") }
        assertEquals(mapOf("host" to "tv.example", "port" to "8080", "token" to ""), buildFieldValues(schema, stored))
    }
}
