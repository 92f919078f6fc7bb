/*
 * Holds a set of user account fields, each with a default, and supports a custom serializer in
 * both directions. The secondary constructor rebuilds an instance from a presence bit mask plus
 * raw values, keeping present values and substituting defaults for the rest. writeSelf goes the
 * other way, writing element by element in property order and skipping values equal to their
 * defaults. auth and allowedOutputFormats go through lenient serializers, both in their property
 * annotations and in writeSelf.
 */
package app.serialization

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/**
 * The defaults are not uniform: isTrial and activeConnections default to "0" and maxConnections to
 * "1", and both the secondary constructor and writeSelf repeat these exact values, so a changed
 * default must be changed in all three places. In the secondary constructor, a present element
 * with a null value throws NullPointerException through !!, except expDate, which keeps the null,
 * and allowedOutputFormats, which becomes an empty list.
 */
@Serializable(with = XtreamUserInfoSerializer::class)
data class XtreamUserInfo(
    val username: String = "",
    val password: String = "",
    val message: String = "",
    @Serializable(with = LenientIntSerializer::class)
    val auth: Int = 0,
    val status: String = "",
    val expDate: String? = null,
    val isTrial: String = "0",
    val activeConnections: String = "0",
    val createdAt: String = "",
    val maxConnections: String = "1",
    @Serializable(with = LenientStringListSerializer::class)
    val allowedOutputFormats: List<String> = emptyList()
) {
    /**
     * Decoded form: bit i of [bitMask] is set when element i was present in the input; an element
     * whose bit is clear takes its default.
     */
    constructor(
        bitMask: Int,
        username: String?,
        password: String?,
        message: String?,
        auth: Int,
        status: String?,
        expDate: String?,
        isTrial: String?,
        activeCons: String?,
        createdAt: String?,
        maxConnections: String?,
        allowedOutputFormats: List<String>?
    ) : this(
        if (bitMask and 0x01 != 0) username!! else "",
        if (bitMask and 0x02 != 0) password!! else "",
        if (bitMask and 0x04 != 0) message!! else "",
        if (bitMask and 0x08 != 0) auth else 0,
        if (bitMask and 0x10 != 0) status!! else "",
        if (bitMask and 0x20 != 0) expDate else null,
        if (bitMask and 0x40 != 0) isTrial!! else "0",
        if (bitMask and 0x80 != 0) activeCons!! else "0",
        if (bitMask and 0x100 != 0) createdAt!! else "",
        if (bitMask and 0x200 != 0) maxConnections!! else "1",
        if (bitMask and 0x400 != 0) allowedOutputFormats.orEmpty() else emptyList()
    )

    /**
     * writeSelf relies on indices 0 to 10 following the property order, so the descriptor passed
     * in must list its elements in that same order.
     */
    companion object {
        // Elements still holding their default are written only when the encoder asks for defaults.
        @JvmStatic
        fun writeSelf(self: XtreamUserInfo, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.username != "") output.encodeStringElement(serialDesc, 0, self.username)
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.password != "") output.encodeStringElement(serialDesc, 1, self.password)
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.message != "") output.encodeStringElement(serialDesc, 2, self.message)
            // auth is written through LenientIntSerializer, the same serializer its property
            // annotation names, rather than through encodeIntElement.
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.auth != 0) {
                output.encodeSerializableElement(serialDesc, 3, LenientIntSerializer.INSTANCE, self.auth)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.status != "") output.encodeStringElement(serialDesc, 4, self.status)
            // expDate defaults to null, so it is written only when set or when defaults are
            // requested, and in the latter case it may go out as an explicit null.
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.expDate != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, String.serializer().nullable, self.expDate)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.isTrial != "0") output.encodeStringElement(serialDesc, 6, self.isTrial)
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.activeConnections != "0") output.encodeStringElement(serialDesc, 7, self.activeConnections)
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.createdAt != "") output.encodeStringElement(serialDesc, 8, self.createdAt)
            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.maxConnections != "1") output.encodeStringElement(serialDesc, 9, self.maxConnections)
            // An empty list counts as the default, so a list that is explicitly empty is skipped
            // just like an unset one.
            if (output.shouldEncodeElementDefault(serialDesc, 10) || self.allowedOutputFormats.isNotEmpty()) {
                output.encodeSerializableElement(serialDesc, 10, LenientStringListSerializer, self.allowedOutputFormats)
            }
        }
    }
}
