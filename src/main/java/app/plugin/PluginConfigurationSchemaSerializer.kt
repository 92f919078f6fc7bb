/*
 * Converts PluginConfigurationSchema to and from its encoded form with five optional indexed
 * elements: schemaVersion 0, title 1, description 2, sections 3 and actions 4. Because none is
 * required, an empty object decodes to version 1 with an empty title, an empty description and
 * empty lists. Sections and actions go through list serializers cached in the schema companion.
 * The companion stores them with an erased element type, so each use casts back to the concrete
 * list type.
 */
package app.plugin

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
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

/**
 * The casts from KSerializer<*> in deserialize and serialize are unchecked. They hold only while
 * slot 3 holds the section list serializer and slot 4 holds the action list serializer.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class)
object PluginConfigurationSchemaSerializer : GeneratedSerializer<PluginConfigurationSchema> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("app.brarevel.iptv.plugins.PluginConfigurationSchema") {
            element<Int>("schemaVersion", isOptional = true); element<String>("title", isOptional = true); element<String>("description", isOptional = true)
            element<List<PluginConfigurationSection>>("sections", isOptional = true); element<List<PluginConfigurationAction>>("actions", isOptional = true)
        }

    override fun deserialize(decoder: Decoder): PluginConfigurationSchema =
        decoder.decodeStructure(descriptor) {
            // Locals start at the constructor defaults, which is why no element here can be
            // reported missing.
            var schemaVersion = 1; var title = ""; var description = ""
            var sections = listOf<PluginConfigurationSection>(); var actions = listOf<PluginConfigurationAction>()
            // Indices other than 0 to 4 or DECODE_DONE raise SerializationException.
            while (true) { when (val i = decodeElementIndex(descriptor)) {
                0 -> schemaVersion = decodeIntElement(descriptor, 0); 1 -> title = decodeStringElement(descriptor, 1)
                2 -> description = decodeStringElement(descriptor, 2); 3 -> sections = decodeSerializableElement(descriptor, 3, PluginConfigurationSchema.lazySerializers[3]!!.value as KSerializer<List<PluginConfigurationSection>>, sections)
                4 -> actions = decodeSerializableElement(descriptor, 4, PluginConfigurationSchema.lazySerializers[4]!!.value as KSerializer<List<PluginConfigurationAction>>, actions); CompositeDecoder.DECODE_DONE -> break
                else -> throw SerializationException("An unknown field for index $i")
            } }
            PluginConfigurationSchema(schemaVersion, title, description, sections, actions)
        }

    /**
     * Entries follow descriptor index order. The cached list serializers are returned uncast,
     * since the array element type is KSerializer<*>.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), String.serializer(), String.serializer(), PluginConfigurationSchema.lazySerializers[3]!!.value, PluginConfigurationSchema.lazySerializers[4]!!.value)

    override fun serialize(encoder: Encoder, value: PluginConfigurationSchema) {
        encoder.encodeStructure(descriptor) {
            // Each element is written only when the format asks for defaults or its value differs
            // from its default. For example, schemaVersion 2 is written, while schemaVersion 1 is
            // omitted unless defaults are requested.
            if (shouldEncodeElementDefault(descriptor, 0) || value.schemaVersion != 1) encodeIntElement(descriptor, 0, value.schemaVersion)
            if (shouldEncodeElementDefault(descriptor, 1) || value.title != "") encodeStringElement(descriptor, 1, value.title)
            if (shouldEncodeElementDefault(descriptor, 2) || value.description != "") encodeStringElement(descriptor, 2, value.description)
            if (shouldEncodeElementDefault(descriptor, 3) || value.sections != emptyList<PluginConfigurationSection>()) encodeSerializableElement(descriptor, 3, PluginConfigurationSchema.lazySerializers[3]!!.value as KSerializer<List<PluginConfigurationSection>>, value.sections)
            if (shouldEncodeElementDefault(descriptor, 4) || value.actions != emptyList<PluginConfigurationAction>()) encodeSerializableElement(descriptor, 4, PluginConfigurationSchema.lazySerializers[4]!!.value as KSerializer<List<PluginConfigurationAction>>, value.actions)
        }
    }
}
