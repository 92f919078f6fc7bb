package app.serialization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/**
 * Decoding and encoding go through the hand-listed serializer, so a new property needs entries in
 * its descriptor, deserialize and writeSelf.
 */
@Serializable(with = XtreamVodInfoResponseSerializer::class)
data class XtreamVodInfoResponse(
    val info: XtreamVodInfo? = null,
    @SerialName("movie_data") val movieData: XtreamVodMovieData? = null
){ companion object {
    // Elements still holding their default value are written only when the encoder asks for defaults
    @JvmStatic
    fun writeSelf(self: XtreamVodInfoResponse, output: CompositeEncoder, serialDesc: SerialDescriptor) {
        // A null info is skipped unless defaults are requested; then it is written as an explicit
        // null.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.info != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, VodInfoSerializer, self.info)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.movieData != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, XtreamVodMovieDataSerializer, self.movieData)
        }
    }
} }
