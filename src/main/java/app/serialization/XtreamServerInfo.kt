package app.serialization

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/**
 * The server_info block of an Xtream auth response. Every key is optional; an absent key keeps
 * the default below.
 */
@Serializable(with = XtreamServerInfoSerializer::class)
data class XtreamServerInfo(
    val url: String = "",
    val port: String = "",
    val httpsPort: String = "",
    val serverProtocol: String = "",
    val rtmpPort: String = "",
    val apiVersion: String? = null,
    val version: String? = null,
    val timezone: String = "",
    val timestampNow: Long = 0L,
    val timeNow: String = ""
) {
    /**
     * Decoded form: bit i of [seen] is set when element i was present in the input; an element
     * whose bit is clear takes its default.
     */
    constructor(
        seen: Int,
        url: String?,
        port: String?,
        httpsPort: String?,
        serverProtocol: String?,
        rtmpPort: String?,
        apiVersion: String?,
        version: String?,
        timezone: String?,
        timestampNow: Long,
        timeNow: String?
    ) : this(
        if (seen and 0x01 != 0) url!! else "",
        if (seen and 0x02 != 0) port!! else "",
        if (seen and 0x04 != 0) httpsPort!! else "",
        if (seen and 0x08 != 0) serverProtocol!! else "",
        if (seen and 0x10 != 0) rtmpPort!! else "",
        if (seen and 0x20 != 0) apiVersion else null,
        if (seen and 0x40 != 0) version else null,
        if (seen and 0x80 != 0) timezone!! else "",
        if (seen and 0x100 != 0) timestampNow else 0L,
        if (seen and 0x200 != 0) timeNow!! else ""
    )

    companion object {
        // Elements still holding their default are written only when the encoder asks for defaults.
        @JvmStatic
        fun writeSelf(self: XtreamServerInfo, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.url != "") output.encodeStringElement(serialDesc, 0, self.url)
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.port != "") output.encodeStringElement(serialDesc, 1, self.port)
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.httpsPort != "") output.encodeStringElement(serialDesc, 2, self.httpsPort)
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.serverProtocol != "") output.encodeStringElement(serialDesc, 3, self.serverProtocol)
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.rtmpPort != "") output.encodeStringElement(serialDesc, 4, self.rtmpPort)
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.apiVersion != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, String.serializer().nullable, self.apiVersion)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.version != null) {
                output.encodeNullableSerializableElement(serialDesc, 6, String.serializer().nullable, self.version)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.timezone != "") output.encodeStringElement(serialDesc, 7, self.timezone)
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.timestampNow != 0L) {
                output.encodeSerializableElement(serialDesc, 8, LenientLongSerializer.INSTANCE, self.timestampNow)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.timeNow != "") output.encodeStringElement(serialDesc, 9, self.timeNow)
        }
    }
}
