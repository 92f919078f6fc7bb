/*
 * Converts XtreamUserInfo to and from kotlinx.serialization formats, describing eleven optional
 * elements keyed by snake_case names. The init block builds the descriptor, and its element order
 * must match both childSerializers and the index cases in deserialize. Encoding hands every field
 * to XtreamUserInfo.writeSelf inside one structure. Decoding loops over element indices, keeps
 * each value in a local, and records which indices appeared in a bit set that goes to the
 * constructor with the values. The file-level suppression lets this code reach kotlinx internals
 * such as PluginGeneratedSerialDescriptor and StringSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serialization

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object XtreamUserInfoSerializer : GeneratedSerializer<XtreamUserInfo> {
    /**
     * Has no initializer here; the init block builds the descriptor and assigns it once, when the
     * object is first used.
     */
    override val descriptor: SerialDescriptor


    override fun serialize(encoder: Encoder, value: XtreamUserInfo) {
        // beginStructure and endStructure must bracket writeSelf, because formats that write
        // opening and closing tokens emit them only in these calls.
        val compositeEncoder = encoder.beginStructure(descriptor)
        XtreamUserInfo.writeSelf(self = value, output = compositeEncoder, serialDesc = descriptor)
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * The array is indexed like the descriptor: index 3 uses LenientIntSerializer.INSTANCE, index
     * 5 is the only nullable string, and index 10 uses LenientStringListSerializer. Reordering
     * either side pairs elements with the wrong serializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer, StringSerializer, StringSerializer,
            LenientIntSerializer.INSTANCE, StringSerializer, StringSerializer.nullable,
            StringSerializer, StringSerializer, StringSerializer,
            StringSerializer, LenientStringListSerializer
        )
    }

    override fun deserialize(decoder: Decoder): XtreamUserInfo {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var flag = true
        var username: String? = null
        var password: String? = null
        var message: String? = null
        // auth is the only local with a non-null start value, so input without auth yields 0,
        // while every other absent field stays null.
        var auth = 0
        var status: String? = null
        var expDate: String? = null
        var isTrial: String? = null
        var activeCons: String? = null
        var createdAt: String? = null
        var maxConnections: String? = null
        var allowedOutputFormats: List<String>? = null
        var bitMask: Int
        // Each index i that is read sets bit 1 shl i. For example, reading username, auth and
        // exp_date gives 1 or 8 or 32 = 41. A repeated key overwrites the local and leaves its bit
        // as it was.
        var bitMask0 = 0
        while (flag) {
            val decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor)
            // Any index outside 0 to 10, other than the end signal, throws UnknownFieldException
            // and stops decoding.
            when (decodeElementIndex) {
                -1 -> flag = false
                0 -> {
                    username = compositeDecoder.decodeStringElement(descriptor, decodeElementIndex)
                    bitMask = 1
                    bitMask0 = bitMask0 or bitMask
                }
                1 -> {
                    password = compositeDecoder.decodeStringElement(descriptor, decodeElementIndex)
                    bitMask = 2
                    bitMask0 = bitMask0 or bitMask
                }
                2 -> {
                    message = compositeDecoder.decodeStringElement(descriptor, decodeElementIndex)
                    bitMask = 4
                    bitMask0 = bitMask0 or bitMask
                }
                3 -> {
                    // The current auth is passed as the previous value, and the result is read as
                    // a Number before toInt, so whatever numeric type LenientIntSerializer.INSTANCE yields
                    // is narrowed to Int.
                    auth = (compositeDecoder.decodeSerializableElement(descriptor, decodeElementIndex, LenientIntSerializer.INSTANCE, auth) as Number).toInt()
                    bitMask = 8
                    bitMask0 = bitMask0 or bitMask
                }
                4 -> {
                    status = compositeDecoder.decodeStringElement(descriptor, decodeElementIndex)
                    bitMask = 16
                    bitMask0 = bitMask0 or bitMask
                }
                5 -> {
                    // The earlier expDate is passed as the previous value. An explicit null is
                    // stored as null but still sets bit 32, which sets it apart from a key that is
                    // absent.
                    expDate = compositeDecoder.decodeNullableSerializableElement(descriptor, decodeElementIndex, StringSerializer, expDate)
                    bitMask = 32
                    bitMask0 = bitMask0 or bitMask
                }
                6 -> {
                    isTrial = compositeDecoder.decodeStringElement(descriptor, decodeElementIndex)
                    bitMask = 64
                    bitMask0 = bitMask0 or bitMask
                }
                7 -> {
                    activeCons = compositeDecoder.decodeStringElement(descriptor, decodeElementIndex)
                    bitMask = 128
                    bitMask0 = bitMask0 or bitMask
                }
                8 -> {
                    createdAt = compositeDecoder.decodeStringElement(descriptor, decodeElementIndex)
                    bitMask = 256
                    bitMask0 = bitMask0 or bitMask
                }
                9 -> {
                    maxConnections = compositeDecoder.decodeStringElement(descriptor, decodeElementIndex)
                    bitMask = 512
                    bitMask0 = bitMask0 or bitMask
                }
                10 -> {
                    // The earlier list is passed as the previous value, so a repeated key goes
                    // through LenientStringListSerializer with that list in hand.
                    allowedOutputFormats = compositeDecoder.decodeSerializableElement(descriptor, decodeElementIndex, LenientStringListSerializer, allowedOutputFormats)
                    bitMask = 1024
                    bitMask0 = bitMask0 or bitMask
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // bitMask0 travels with the decoded values so the constructor receives which elements were
        // actually read. The nullable locals are passed on without any check.
        return XtreamUserInfo(
            bitMask = bitMask0,
            username = username,
            password = password,
            message = message,
            auth = auth,
            status = status,
            expDate = expDate,
            isTrial = isTrial,
            activeCons = activeCons,
            createdAt = createdAt,
            maxConnections = maxConnections,
            allowedOutputFormats = allowedOutputFormats
        )
    }

    init {
        val descriptor = PluginGeneratedSerialDescriptor(
            serialName = "app.brarevel.data.remote.dto.XtreamUserInfo",
            generatedSerializer = this,
            elementsCount = 11
        )
        // The second argument marks each element optional, so the decoder does not reject input
        // that omits a key. The eleven calls must equal elementsCount.
        descriptor.addElement("username", true)
        descriptor.addElement("password", true)
        descriptor.addElement("message", true)
        descriptor.addElement("auth", true)
        descriptor.addElement("status", true)
        descriptor.addElement("exp_date", true)
        descriptor.addElement("is_trial", true)
        descriptor.addElement("active_cons", true)
        descriptor.addElement("created_at", true)
        descriptor.addElement("max_connections", true)
        descriptor.addElement("allowed_output_formats", true)
        // Assigning the finished local to the property here means serialize and deserialize only
        // ever see a descriptor with all eleven elements.
        this.descriptor = descriptor
    }
}
