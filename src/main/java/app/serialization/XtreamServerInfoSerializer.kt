/*
 * Converts XtreamServerInfo to and from any kotlinx.serialization format through a ten-element
 * descriptor whose element names are the wire keys. deserialize reads keys in whatever order the
 * decoder reports them, keeps each value in a local, records which keys appeared in a bitmask, and
 * then passes the mask and all ten values to the XtreamServerInfo constructor. serialize opens a
 * structure and lets XtreamServerInfo.writeSelf emit the fields. childSerializers lists the
 * per-element serializers in the same index order that the descriptor and deserialize use.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.serialization

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The opt-in and the file-level suppression are both required because GeneratedSerializer and
 * PluginGeneratedSerialDescriptor are internal kotlinx.serialization API.
 */
@OptIn(InternalSerializationApi::class)
object XtreamServerInfoSerializer : GeneratedSerializer<XtreamServerInfo> {

    override val descriptor: SerialDescriptor
    init {
        // The count 10 must equal the number of addElement calls. Each element's index is its
        // position in the call order, from 0 for url to 9 for time_now. Every element is marked
        // optional, so a missing key does not fail decoding.
        val elementDescriptors = PluginGeneratedSerialDescriptor("app.brarevel.data.remote.dto.XtreamServerInfo", this, 10).apply {
            addElement("url", isOptional = true)
            addElement("port", isOptional = true)
            addElement("https_port", isOptional = true)
            addElement("server_protocol", isOptional = true)
            addElement("rtmp_port", isOptional = true)
            addElement("api_version", isOptional = true)
            addElement("version", isOptional = true)
            addElement("timezone", isOptional = true)
            addElement("timestamp_now", isOptional = true)
            addElement("time_now", isOptional = true)
        }
        // The descriptor has no initializer, so it must be assigned here before the object is
        // used.
        descriptor = elementDescriptors
    }

    override fun deserialize(decoder: Decoder): XtreamServerInfo {
        val dec = decoder.beginStructure(descriptor)
        // One bit per field, set when the field was present in the input
        var localVarbitMask0 = 0
        // A field whose key never appears keeps its null start value.
        var url: String? = null
        var port: String? = null
        var https_port: String? = null
        var server_protocol: String? = null
        var rtmp_port: String? = null
        var api_version: String? = null
        var version: String? = null
        var timezone: String? = null
        var timestamp_now: Long = 0L
        var time_now: String? = null

        var decode = true
        while (decode) {
            // Indices follow the addElement order, and -1 marks the end of the structure.
            val index = dec.decodeElementIndex(descriptor)
            when (index) {
                -1 -> decode = false
                0 -> {
                    // decodeStringElement expects a non-null string, so an explicit null here
                    // fails decoding. Fields 5 and 6 accept null instead.
                    url = dec.decodeStringElement(descriptor, 0)
                    localVarbitMask0 = localVarbitMask0 or 0x01
                }
                1 -> {
                    port = dec.decodeStringElement(descriptor, 1)
                    localVarbitMask0 = localVarbitMask0 or 0x02
                }
                2 -> {
                    https_port = dec.decodeStringElement(descriptor, 2)
                    localVarbitMask0 = localVarbitMask0 or 0x04
                }
                3 -> {
                    server_protocol = dec.decodeStringElement(descriptor, 3)
                    localVarbitMask0 = localVarbitMask0 or 0x08
                }
                4 -> {
                    rtmp_port = dec.decodeStringElement(descriptor, 4)
                    localVarbitMask0 = localVarbitMask0 or 0x10
                }
                5 -> {
                    // Passing the current api_version as the previous value lets the decoder see
                    // what an earlier duplicate key stored.
                    api_version = dec.decodeNullableSerializableElement(descriptor, 5, String.serializer(), api_version)
                    localVarbitMask0 = localVarbitMask0 or 0x20
                }
                6 -> {
                    version = dec.decodeNullableSerializableElement(descriptor, 6, String.serializer(), version)
                    localVarbitMask0 = localVarbitMask0 or 0x40
                }
                7 -> {
                    timezone = dec.decodeStringElement(descriptor, 7)
                    localVarbitMask0 = localVarbitMask0 or 0x80
                }
                8 -> {
                    // Decoded through LenientLongSerializer.INSTANCE, not the plain Long serializer; if the
                    // field is absent it stays 0L and its bit 0x100 stays clear.
                    timestamp_now = dec.decodeSerializableElement(descriptor, 8, LenientLongSerializer.INSTANCE, timestamp_now)
                    localVarbitMask0 = localVarbitMask0 or 0x100
                }
                9 -> {
                    time_now = dec.decodeStringElement(descriptor, 9)
                    localVarbitMask0 = localVarbitMask0 or 0x200
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // This runs only after -1 has ended the loop, which closes the structure that
        // beginStructure opened.
        dec.endStructure(descriptor)
        // The mask goes first so the constructor knows which fields were seen. For example, input
        // holding only url and timezone gives 0x01 or 0x80 = 0x81.
        return XtreamServerInfo(
            localVarbitMask0,
            url,
            port,
            https_port,
            server_protocol,
            rtmp_port,
            api_version,
            version,
            timezone,
            timestamp_now,
            time_now,
        )
    }

    override fun serialize(encoder: Encoder, value: XtreamServerInfo) {
        val localOutput1 = encoder.beginStructure(descriptor)
        // writeSelf gets the same descriptor, so it writes elements under the indices that
        // deserialize reads.
        XtreamServerInfo.writeSelf(value, localOutput1, descriptor)
        localOutput1.endStructure(descriptor)
    }

    /**
     * The order must match the element indices in the descriptor: indices 5 and 6 are nullable and
     * index 8 uses LenientLongSerializer.INSTANCE, as in deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer(),
        LenientLongSerializer.INSTANCE,
        String.serializer(),
    )
}
