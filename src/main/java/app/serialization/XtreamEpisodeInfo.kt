/*
 * Holds the per-episode info block of an Xtream response. JSON keys such as movie_image,
 * releasedate and duration_secs are mapped onto camelCase properties, each bound to the Lenient
 * serializer named in its annotation. Every property defaults to null or 0, so any key may be
 * absent on input. The companion's write method emits the eight properties in constructor order as
 * element indexes 0 to 7, so values still at those defaults can be left out.
 */
package app.serialization

import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.descriptors.SerialDescriptor

// ── Xtream episode info ─────────────────────────────────────────────────────

@Serializable
data class XtreamEpisodeInfo(
    @kotlinx.serialization.SerialName("movie_image")
    @Serializable(with = app.serialization.LenientNullableStringSerializer::class) val movieImage: String? = null,
    @Serializable(with = app.serialization.LenientNullableStringSerializer::class) val plot: String? = null,
    @kotlinx.serialization.SerialName("releasedate")
    @Serializable(with = app.serialization.LenientNullableStringSerializer::class) val releaseDate: String? = null,
    @Serializable(with = app.serialization.LenientNullableStringSerializer::class) val rating: String? = null,
    @kotlinx.serialization.SerialName("duration_secs")
    @Serializable(with = LenientIntSerializer::class) val durationSecs: Int = 0,
    @Serializable(with = app.serialization.LenientNullableStringSerializer::class) val duration: String? = null,
    @Serializable(with = app.serialization.LenientNullableStringSerializer::class) val name: String? = null,
    @Serializable(with = LenientIntSerializer::class) val bitrate: Int = 0
) {
    /**
     * Each index below must match the descriptor passed in. Index 0 is movieImage and index 7 is
     * bitrate, following constructor order, so reordering properties without updating write would
     * put values under the wrong keys.
     */
    companion object {
        // Writes an element unless it still holds its default and the format skips defaults.
        @JvmStatic
        fun write(self: XtreamEpisodeInfo, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Nullable strings default to null, so a non-null value is always written, while null
            // is written as an explicit null only when shouldEncodeElementDefault allows it.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.movieImage != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, LenientNullableStringSerializer.INSTANCE, self.movieImage)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.plot != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, LenientNullableStringSerializer.INSTANCE, self.plot)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.releaseDate != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, LenientNullableStringSerializer.INSTANCE, self.releaseDate)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.rating != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, LenientNullableStringSerializer.INSTANCE, self.rating)
            }
            // Ints are compared against 0. A durationSecs of 1500 is always written, while 0 is
            // dropped under a format that skips defaults, and on reading the missing key falls
            // back to 0 again.
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.durationSecs != 0) {
                output.encodeSerializableElement(serialDesc, 4, LenientIntSerializer.INSTANCE, self.durationSecs)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.duration != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, LenientNullableStringSerializer.INSTANCE, self.duration)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.name != null) {
                output.encodeNullableSerializableElement(serialDesc, 6, LenientNullableStringSerializer.INSTANCE, self.name)
            }
            // bitrate follows the same rule as durationSecs and uses the non-null element call
            // because the property is a plain Int.
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.bitrate != 0) {
                output.encodeSerializableElement(serialDesc, 7, LenientIntSerializer.INSTANCE, self.bitrate)
            }
        }
    }
}
