/*
 * Models one row of an Xtream live stream listing. Every property defaults to 0, an empty string
 * or null, so a row can be built from any subset of keys. Reading and writing go through
 * XtreamLiveStreamRowSerializer, whose descriptor supplies the snake_case key names. That
 * serializer calls the companion's write method, which emits the twelve properties as element
 * indexes 0 to 11 in constructor order and skips values still at their default unless the format
 * asks for defaults.
 */
package app.serialization

import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/**
 * The property-level serializer annotations are matched by the serializers named in
 * XtreamLiveStreamRowSerializer's deserialize and childSerializers and in write, so changing one
 * property's serializer means changing it in each of those places.
 */
@Serializable(with = XtreamLiveStreamRowSerializer::class)
data class XtreamLiveStreamRow(
    @Serializable(with = LenientIntSerializer::class)
    val num: Int = 0,
    @Serializable(with = LenientStringSerializer::class)
    val name: String = "",
    @Serializable(with = LenientLongSerializer::class)
    val streamId: Long = 0L,
    @Serializable(with = LenientNullableStringSerializer::class)
    val streamIcon: String? = null,
    @Serializable(with = LenientNullableStringSerializer::class)
    val epgChannelId: String? = null,
    @Serializable(with = LenientNullableStringSerializer::class)
    val categoryId: String? = null,
    @Serializable(with = LenientNullableStringSerializer::class)
    val categoryName: String? = null,
    @Serializable(with = LenientNullableStringListSerializer::class)
    val categoryIds: List<String>? = null,
    @Serializable(with = LenientIntSerializer::class)
    val tvArchive: Int = 0,
    @Serializable(with = LenientNullableIntSerializer::class)
    val tvArchiveDuration: Int? = null,
    @Serializable(with = LenientNullableStringSerializer::class)
    val containerExtension: String? = null,
    @Serializable(with = LenientNullableBooleanSerializer::class)
    val isAdult: Boolean? = null
) {
    /**
     * Element indexes here must match the order of addElement calls in
     * XtreamLiveStreamRowSerializer.descriptor; for example, index 2 is stream_id and index 11 is
     * is_adult.
     */
    companion object {
        // Writes an element unless it still holds its default and the format skips defaults.
        @JvmStatic
        fun write(self: XtreamLiveStreamRow, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.num != 0) {
                output.encodeSerializableElement(serialDesc, 0, LenientIntSerializer.INSTANCE, self.num)
            }
            // name defaults to the empty string. A row whose name is "" therefore omits the key
            // under a format that skips defaults, and decoding restores "".
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.name != "") {
                output.encodeSerializableElement(serialDesc, 1, LenientStringSerializer, self.name)
            }
            // streamId is compared against 0L because it is a Long, so a streamId of 0 is treated
            // as unset and may be left out.
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.streamId != 0L) {
                output.encodeSerializableElement(serialDesc, 2, LenientLongSerializer.INSTANCE, self.streamId)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.streamIcon != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, LenientNullableStringSerializer.INSTANCE, self.streamIcon)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.epgChannelId != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, LenientNullableStringSerializer.INSTANCE, self.epgChannelId)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.categoryId != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, LenientNullableStringSerializer.INSTANCE, self.categoryId)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.categoryName != null) {
                output.encodeNullableSerializableElement(serialDesc, 6, LenientNullableStringSerializer.INSTANCE, self.categoryName)
            }
            // categoryIds is compared only with null, so an empty list still counts as set and is
            // written.
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.categoryIds != null) {
                output.encodeNullableSerializableElement(serialDesc, 7, LenientNullableStringListSerializer.INSTANCE, self.categoryIds)
            }
            // tvArchive is a plain Int defaulting to 0. tvArchiveDuration below is nullable
            // instead, so it can tell a missing value apart from 0.
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.tvArchive != 0) {
                output.encodeSerializableElement(serialDesc, 8, LenientIntSerializer.INSTANCE, self.tvArchive)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.tvArchiveDuration != null) {
                output.encodeNullableSerializableElement(serialDesc, 9, LenientNullableIntSerializer.INSTANCE, self.tvArchiveDuration)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 10) || self.containerExtension != null) {
                output.encodeNullableSerializableElement(serialDesc, 10, LenientNullableStringSerializer.INSTANCE, self.containerExtension)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 11) || self.isAdult != null) {
                output.encodeNullableSerializableElement(serialDesc, 11, LenientNullableBooleanSerializer, self.isAdult)
            }
        }
    }
}
