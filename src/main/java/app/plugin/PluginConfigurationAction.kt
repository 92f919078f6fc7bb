package app.plugin

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/** A configuration action offered by a plugin. */
@Serializable(with = PluginConfigurationAction.PluginConfigurationActionSerializer::class)
data class PluginConfigurationAction(
    val id: String,
    val label: String,
    val description: String = "",
    val destructive: Boolean = false,
    val refreshAfterRun: Boolean = true
) {
    internal object PluginConfigurationActionSerializer : GeneratedSerializer<PluginConfigurationAction> {
        /**
         * Element indices 0 to 4 must match the constructor order and the indices used in
         * serialize and deserialize; the serial name is what formats see, not the Kotlin package.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("app.brarevel.iptv.plugins.PluginConfigurationAction", this, 5).apply {
                addElement("id", isOptional = false)
                addElement("label", isOptional = false)
                addElement("description", isOptional = true)
                addElement("destructive", isOptional = true)
                addElement("refreshAfterRun", isOptional = true)
            }

        override fun serialize(encoder: Encoder, value: PluginConfigurationAction) {
            val output = encoder.beginStructure(descriptor)
            output.encodeStringElement(descriptor, 0, value.id)
            output.encodeStringElement(descriptor, 1, value.label)
            // Each optional element is written only when it differs from its default or the format
            // asks for defaults, so a plain action encodes as just id and label.
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.description != "") {
                output.encodeStringElement(descriptor, 2, value.description)
            }
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.destructive) {
                output.encodeBooleanElement(descriptor, 3, value.destructive)
            }
            // The default here is true, so only false is written unless defaults are forced.
            if (output.shouldEncodeElementDefault(descriptor, 4) || !value.refreshAfterRun) {
                output.encodeBooleanElement(descriptor, 4, value.refreshAfterRun)
            }
            output.endStructure(descriptor)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(StringSerializer, StringSerializer, StringSerializer, BooleanSerializer, BooleanSerializer)
        }

        override fun deserialize(decoder: Decoder): PluginConfigurationAction {
            val input = decoder.beginStructure(descriptor)
            var id: String? = null
            var label: String? = null
            var description: String? = null
            // These start at the class defaults so absent fields decode to the same values as a
            // constructor call.
            var destructive = false
            var refreshAfterRun = true
            var active = true
            while (active) {
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> active = false
                    0 -> id = input.decodeStringElement(descriptor, 0)
                    1 -> label = input.decodeStringElement(descriptor, 1)
                    2 -> description = input.decodeStringElement(descriptor, 2)
                    3 -> destructive = input.decodeBooleanElement(descriptor, 3)
                    4 -> refreshAfterRun = input.decodeBooleanElement(descriptor, 4)
                    else -> throw UnknownFieldException(index)
                }
            }
            input.endStructure(descriptor)
            if (id == null || label == null) {
                // id and label are required
                throwMissingFieldException((if (id != null) 1 else 0) or (if (label != null) 2 else 0), 3, descriptor)
            }
            // Reached only with both id and label set, since a missing one throws above; a missing
            // description falls back to "", and the two flags keep the same defaults the class
            // declares.
            return PluginConfigurationAction(id!!, label!!, description ?: "", destructive, refreshAfterRun)
        }
    }

    companion object
}
