/*
 * Defines a plugin's configuration action together with a hand-written kotlinx.serialization
 * serializer for it. The descriptor fixes five elements by index. serialize always writes id and
 * label, and writes the other three only when they differ from their defaults or the format asks
 * for defaults. deserialize loops over element indices and keeps the constructor defaults for
 * absent optional fields. It fails when id or label is missing.
 */
package app.plugin

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.internal.GeneratedSerializer

/** A configuration action offered by a plugin. */
@Serializable(with = PluginConfigurationAction.PluginConfigurationActionSerializer::class)
data class PluginConfigurationAction(
    val id: String,
    val label: String,
    val description: String = "",
    val destructive: Boolean = false,
    val refreshAfterRun: Boolean = true
) {
    /**
     * Element indices 0 to 4 must keep the same order in descriptor, childSerializers, serialize
     * and deserialize, so adding a field means updating all four.
     */
    @OptIn(InternalSerializationApi::class)
    internal object PluginConfigurationActionSerializer : GeneratedSerializer<PluginConfigurationAction> {
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("app.brarevel.iptv.plugins.PluginConfigurationAction") {
                element<String>("id", isOptional = false)
                element<String>("label", isOptional = false)
                element<String>("description", isOptional = true)
                element<Boolean>("destructive", isOptional = true)
                element<Boolean>("refreshAfterRun", isOptional = true)
            }

        override fun serialize(encoder: Encoder, value: PluginConfigurationAction) {
            val output = encoder.beginStructure(descriptor)
            output.encodeStringElement(descriptor, 0, value.id)
            output.encodeStringElement(descriptor, 1, value.label)
            // With Json's default settings, defaults are not encoded, so a default action
            // serializes to just {"id":"a","label":"b"}.
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.description != "") {
                output.encodeStringElement(descriptor, 2, value.description)
            }
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.destructive) {
                output.encodeBooleanElement(descriptor, 3, value.destructive)
            }
            // The test is inverted because the default is true, so only false is written unless
            // defaults are requested.
            if (output.shouldEncodeElementDefault(descriptor, 4) || !value.refreshAfterRun) {
                output.encodeBooleanElement(descriptor, 4, value.refreshAfterRun)
            }
            output.endStructure(descriptor)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(String.serializer(), String.serializer(), String.serializer(), Boolean.serializer(), Boolean.serializer())
        }

        override fun deserialize(decoder: Decoder): PluginConfigurationAction {
            val input = decoder.beginStructure(descriptor)
            var id: String? = null
            var label: String? = null
            var description: String? = null
            // These start at the constructor defaults, so an absent field decodes the same as an
            // omitted constructor argument.
            var destructive = false
            var refreshAfterRun = true
            var active = true
            while (active) {
                // If the decoder yields the same index twice, the later value overwrites the
                // earlier one.
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> active = false
                    0 -> id = input.decodeStringElement(descriptor, 0)
                    1 -> label = input.decodeStringElement(descriptor, 1)
                    2 -> description = input.decodeStringElement(descriptor, 2)
                    3 -> destructive = input.decodeBooleanElement(descriptor, 3)
                    4 -> refreshAfterRun = input.decodeBooleanElement(descriptor, 4)
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
            input.endStructure(descriptor)
            // Both missing names are collected, so input holding only a description reports [id,
            // label].
            if (id == null || label == null) {
                // id and label are required
                throw MissingFieldException(listOfNotNull(if (id == null) "id" else null, if (label == null) "label" else null), descriptor.serialName)
            }
            // The !! cannot fail after the null check above, and description is null only when
            // index 2 never appeared.
            return PluginConfigurationAction(id!!, label!!, description ?: "", destructive, refreshAfterRun)
        }
    }

    companion object
}
