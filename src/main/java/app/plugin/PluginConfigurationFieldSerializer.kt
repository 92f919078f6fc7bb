/*
 * Converts PluginConfigurationField to and from its encoded form, one element per constructor
 * property in a fixed index order from 0 (key) to 11 (max). The descriptor, the when branches in
 * deserialize, the childSerializers array and the serialize calls all use these same indices, so
 * adding or reordering a property means changing all four together. Only key and label are
 * required. Every other property falls back to the constructor's default when absent, and is left
 * out on encoding while it still equals that default.
 */
package app.plugin

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.json.JsonElement

@OptIn(InternalSerializationApi::class)
object PluginConfigurationFieldSerializer : GeneratedSerializer<PluginConfigurationField> {
    /**
     * The serial name is what the descriptor reports, including in MissingFieldException messages.
     * isOptional marks elements that may be missing from the input without failing decode.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("app.brarevel.iptv.plugins.PluginConfigurationField") {
            element<String>("key"); element<String>("type", isOptional = true); element<String>("label"); element<String>("description", isOptional = true)
            element<String>("placeholder", isOptional = true); element<Boolean>("required", isOptional = true); element<Boolean>("readOnly", isOptional = true); element<Boolean>("secret", isOptional = true)
            element<JsonElement?>("defaultValue", isOptional = true); element<List<PluginConfigurationOption>>("options", isOptional = true); element<Double?>("min", isOptional = true); element<Double?>("max", isOptional = true)
        }

    override fun deserialize(decoder: Decoder): PluginConfigurationField =
        decoder.decodeStructure(descriptor) {
            // Locals start at the same defaults as the constructor, so an absent optional element
            // ends up with the same value as a default-constructed field. Key and label start null
            // so their absence can be detected.
            var key: String? = null; var type = "text"; var label: String? = null; var description = ""
            var placeholder = ""; var required = false; var readOnly = false; var secret = false
            var defaultValue: JsonElement? = null; var options = listOf<PluginConfigurationOption>(); var min: Double? = null; var max: Double? = null
            // Each pass takes the next element index from the decoder until DECODE_DONE. An index
            // outside 0 to 11 raises SerializationException.
            while (true) { when (val i = decodeElementIndex(descriptor)) {
                0 -> key = decodeStringElement(descriptor, 0); 1 -> type = decodeStringElement(descriptor, 1); 2 -> label = decodeStringElement(descriptor, 2); 3 -> description = decodeStringElement(descriptor, 3)
                4 -> placeholder = decodeStringElement(descriptor, 4); 5 -> required = decodeBooleanElement(descriptor, 5); 6 -> readOnly = decodeBooleanElement(descriptor, 6)
                7 -> secret = decodeBooleanElement(descriptor, 7); 8 -> defaultValue = decodeNullableSerializableElement(descriptor, 8, JsonElement.serializer(), defaultValue)
                // Options use the list serializer cached in the companion's lazySerializers slot
                // 9, which is built on first use.
                9 -> options = decodeSerializableElement(descriptor, 9, PluginConfigurationField.lazySerializers[9]!!.value, options); 10 -> min = decodeNullableSerializableElement(descriptor, 10, Double.serializer(), min); 11 -> max = decodeNullableSerializableElement(descriptor, 11, Double.serializer(), max)
                CompositeDecoder.DECODE_DONE -> break; else -> throw SerializationException("An unknown field for index $i")
            } }
            // A missing key or label raises MissingFieldException naming the element and the
            // descriptor's serial name. For example, input with only a label fails on key.
            PluginConfigurationField(key ?: throw MissingFieldException("key", descriptor.serialName), type, label ?: throw MissingFieldException("label", descriptor.serialName), description, placeholder, required, readOnly, secret, defaultValue, options, min, max)
        }

    /**
     * Entries must follow the descriptor's index order. Elements 8, 10 and 11 are wrapped as
     * nullable because their properties accept null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), JsonElement.serializer().nullable, PluginConfigurationField.lazySerializers[9]!!.value, Double.serializer().nullable, Double.serializer().nullable)

    override fun serialize(encoder: Encoder, value: PluginConfigurationField) {
        // Required key and label are always written. Each optional element is written only if the
        // format asks for defaults through shouldEncodeElementDefault or the value differs from
        // its default, so type "text" is dropped while type "number" is written.
        encoder.encodeStructure(descriptor) { encodeStringElement(descriptor, 0, value.key); if (shouldEncodeElementDefault(descriptor, 1) || value.type != "text") encodeStringElement(descriptor, 1, value.type); encodeStringElement(descriptor, 2, value.label); if (shouldEncodeElementDefault(descriptor, 3) || value.description != "") encodeStringElement(descriptor, 3, value.description)
            if (shouldEncodeElementDefault(descriptor, 4) || value.placeholder != "") encodeStringElement(descriptor, 4, value.placeholder); if (shouldEncodeElementDefault(descriptor, 5) || value.required) encodeBooleanElement(descriptor, 5, value.required); if (shouldEncodeElementDefault(descriptor, 6) || value.readOnly) encodeBooleanElement(descriptor, 6, value.readOnly)
            // A non-null defaultValue is written through the JsonElement serializer, and a
            // non-empty options list through the cached list serializer.
            if (shouldEncodeElementDefault(descriptor, 7) || value.secret) encodeBooleanElement(descriptor, 7, value.secret); if (shouldEncodeElementDefault(descriptor, 8) || value.defaultValue != null) encodeNullableSerializableElement(descriptor, 8, JsonElement.serializer(), value.defaultValue); if (shouldEncodeElementDefault(descriptor, 9) || value.options != emptyList<PluginConfigurationOption>()) encodeSerializableElement(descriptor, 9, PluginConfigurationField.lazySerializers[9]!!.value, value.options)
            if (shouldEncodeElementDefault(descriptor, 10) || value.min != null) encodeNullableSerializableElement(descriptor, 10, Double.serializer(), value.min); if (shouldEncodeElementDefault(descriptor, 11) || value.max != null) encodeNullableSerializableElement(descriptor, 11, Double.serializer(), value.max) }
    }
}
