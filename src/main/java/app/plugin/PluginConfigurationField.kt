package app.plugin

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement
import kotlin.LazyThreadSafetyMode

/**
 * The custom serializer relies on these defaults matching the starting values in its deserialize.
 */
@Serializable(with = PluginConfigurationFieldSerializer::class)
data class PluginConfigurationField(
    val key: String,
    val type: String = "text",
    val label: String,
    val description: String = "",
    val placeholder: String = "",
    val required: Boolean = false,
    val readOnly: Boolean = false,
    val secret: Boolean = false,
    val defaultValue: JsonElement? = null,
    val options: List<PluginConfigurationOption> = emptyList(),
    val min: Double? = null,
    val max: Double? = null,
) {
    /**
     * Only index 9 holds a serializer; reading any other slot with !! throws.
     */
    companion object {
        // Element serializers built on first use, indexed by element position.
        val lazySerializers: Array<Lazy<KSerializer<List<PluginConfigurationOption>>>?> = arrayOf(
            null, null, null, null, null, null, null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(PluginConfigurationOptionSerializer) },
            null, null,
        )
    }
}

/** A field of a plugin's settings form, as the form's save checks it. */
typealias PluginSetting = PluginConfigurationField

/** The form's fields: those of each section, in order. */
fun PluginConfigurationField.Companion.form(sections: List<PluginConfigurationSection>): List<PluginSetting> =
    sections.flatMap { it.fields }
