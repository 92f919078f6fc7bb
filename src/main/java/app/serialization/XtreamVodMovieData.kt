package app.serialization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/**
 * Keep the default values here equal to the starting values in deserialize, or a missing key would
 * decode differently from a constructed default.
 */
@Serializable(with = XtreamVodMovieDataSerializer::class)
data class XtreamVodMovieData(
    @SerialName("stream_id") val streamId: Long = 0L,
    val name: String = "",
    val added: String? = null,
    @SerialName("category_id") val categoryId: String? = null,
    @SerialName("container_extension") val containerExtension: String? = null,
    @SerialName("custom_sid") val customSid: String? = null,
    @SerialName("direct_source") val directSource: String? = null,
    val tmdb: String? = null,
    val trailer: String? = null,
    @SerialName("youtube_trailer") val youtubeTrailer: String? = null,
    @SerialName("is_adult") @Serializable(with = LenientNullableBooleanSerializer::class) val isAdult: Boolean? = null
){ companion object {
    // Elements still holding their default value are written only when the encoder asks for defaults
    @JvmStatic
    fun writeSelf(self: XtreamVodMovieData, output: CompositeEncoder, serialDesc: SerialDescriptor) {
        // A streamId of 0 counts as the default and is left out unless defaults are encoded, so an
        // explicit zero is not written.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.streamId != 0L) {
            output.encodeSerializableElement(serialDesc, 0, LenientLongSerializer.INSTANCE, self.streamId)
        }
        // An empty name is treated as the default in the same way.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.name != "") {
            output.encodeSerializableElement(serialDesc, 1, LenientStringSerializer, self.name)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.added != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, LenientNullableStringSerializer.INSTANCE, self.added)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.categoryId != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, LenientNullableStringSerializer.INSTANCE, self.categoryId)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || self.containerExtension != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, LenientNullableStringSerializer.INSTANCE, self.containerExtension)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || self.customSid != null) {
            output.encodeNullableSerializableElement(serialDesc, 5, LenientNullableStringSerializer.INSTANCE, self.customSid)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 6) || self.directSource != null) {
            output.encodeNullableSerializableElement(serialDesc, 6, LenientNullableStringSerializer.INSTANCE, self.directSource)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 7) || self.tmdb != null) {
            output.encodeNullableSerializableElement(serialDesc, 7, LenientNullableStringSerializer.INSTANCE, self.tmdb)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 8) || self.trailer != null) {
            output.encodeNullableSerializableElement(serialDesc, 8, LenientNullableStringSerializer.INSTANCE, self.trailer)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 9) || self.youtubeTrailer != null) {
            output.encodeNullableSerializableElement(serialDesc, 9, LenientNullableStringSerializer.INSTANCE, self.youtubeTrailer)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 10) || self.isAdult != null) {
            // When isAdult is null it is skipped; if written, it uses true or false, not the text
            // forms.
            output.encodeNullableSerializableElement(serialDesc, 10, LenientNullableBooleanSerializer, self.isAdult)
        }
    }
} }
