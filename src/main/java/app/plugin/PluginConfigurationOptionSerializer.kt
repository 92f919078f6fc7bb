/*
 * Converts PluginConfigurationOption to and from its encoded form as three indexed elements: value
 * 0, label 1 and optional description 2. Decoding requires value and label and defaults
 * description to an empty string. Encoding always writes the first two and drops an empty
 * description unless the format asks for defaults.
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
object PluginConfigurationOptionSerializer : GeneratedSerializer<PluginConfigurationOption> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("app.brarevel.iptv.plugins.PluginConfigurationOption") {
            element<String>("value"); element<String>("label"); element<String>("description", isOptional = true)
        }

    override fun deserialize(decoder: Decoder): PluginConfigurationOption =
        decoder.decodeStructure(descriptor) {
            // Value and label start null so their absence can be detected after the loop, while
            // description starts at the constructor default.
            var value: String? = null; var label: String? = null; var description = ""
            while (true) { when (val i = decodeElementIndex(descriptor)) {
                0 -> value = decodeStringElement(descriptor, 0); 1 -> label = decodeStringElement(descriptor, 1)
                // Any index other than 0 to 2 or DECODE_DONE raises SerializationException.
                2 -> description = decodeStringElement(descriptor, 2); CompositeDecoder.DECODE_DONE -> break
                else -> throw SerializationException("An unknown field for index $i")
            } }
            // For example, an input holding only value "hd" fails with MissingFieldException for
            // label.
            PluginConfigurationOption(
                value = value ?: throw MissingFieldException("value", descriptor.serialName),
                label = label ?: throw MissingFieldException("label", descriptor.serialName),
                description = description,
            )
        }

    /**
     * One String serializer per descriptor element, in the same index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer())

    override fun serialize(encoder: Encoder, value: PluginConfigurationOption) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.value)
            encodeStringElement(descriptor, 1, value.label)
            if (shouldEncodeElementDefault(descriptor, 2) || value.description != "") encodeStringElement(descriptor, 2, value.description)
        }
    }
}
