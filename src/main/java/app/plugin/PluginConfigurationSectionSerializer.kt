/*
 * Converts PluginConfigurationSection to and from its encoded form with four indexed elements:
 * required id 0 and title 1, and optional description 2 and fields 3. Fields are decoded and
 * encoded as a list through the serializer in slot 3 of the section companion's lazySerializers.
 * Decoding fails on a missing id or title, and encoding omits an empty description or an empty
 * field list unless the format asks for defaults.
 */
package app.plugin

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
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

@OptIn(InternalSerializationApi::class)
object PluginConfigurationSectionSerializer : GeneratedSerializer<PluginConfigurationSection> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("app.brarevel.iptv.plugins.PluginConfigurationSection") {
            element<String>("id"); element<String>("title"); element<String>("description", isOptional = true)
            element<List<PluginConfigurationField>>("fields", isOptional = true)
        }

    override fun deserialize(decoder: Decoder): PluginConfigurationSection =
        decoder.decodeStructure(descriptor) {
            // Id and title start null so their absence shows after the loop, while description and
            // fields start at empty defaults.
            var id: String? = null; var title: String? = null; var description = ""
            var fields = listOf<PluginConfigurationField>()
            // An index other than 0 to 3 or DECODE_DONE raises SerializationException.
            while (true) { when (val i = decodeElementIndex(descriptor)) {
                0 -> id = decodeStringElement(descriptor, 0); 1 -> title = decodeStringElement(descriptor, 1)
                // Fields decode through companion slot 3, and the !! throws NullPointerException
                // if that slot is null.
                2 -> description = decodeStringElement(descriptor, 2); 3 ->
                    fields = decodeSerializableElement(descriptor, 3, PluginConfigurationSection.lazySerializers[3]!!.value, fields)
                CompositeDecoder.DECODE_DONE -> break; else -> throw SerializationException("An unknown field for index $i")
            } }
            // A missing id or title raises MissingFieldException. For example, a section with id
            // "general" but no title fails.
            PluginConfigurationSection(
                id = id ?: throw MissingFieldException("id", descriptor.serialName),
                title = title ?: throw MissingFieldException("title", descriptor.serialName),
                description = description, fields = fields,
            )
        }

    /**
     * One serializer per descriptor index, with slot 3's list serializer last for fields.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), String.serializer(), String.serializer(),
        PluginConfigurationSection.lazySerializers[3]!!.value,
    )

    override fun serialize(encoder: Encoder, value: PluginConfigurationSection) {
        encoder.encodeStructure(descriptor) {
            // Id and title are always written. Description and fields are written only when
            // non-empty or when the format asks for defaults.
            encodeStringElement(descriptor, 0, value.id); encodeStringElement(descriptor, 1, value.title)
            if (shouldEncodeElementDefault(descriptor, 2) || value.description != "") encodeStringElement(descriptor, 2, value.description)
            if (shouldEncodeElementDefault(descriptor, 3) || value.fields != emptyList<PluginConfigurationField>()) encodeSerializableElement(descriptor, 3, PluginConfigurationSection.lazySerializers[3]!!.value, value.fields)
        }
    }
}
