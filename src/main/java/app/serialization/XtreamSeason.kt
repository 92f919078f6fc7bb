package app.serialization

import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/**
 * One season entry of a series info response; every key may be missing, and the lenient
 * serializers accept numbers sent as strings.
 */
@Serializable(with = XtreamSeasonSerializer::class)
data class XtreamSeason(
    val seasonNumber: Int = 0,
    val name: String = "",
    val cover: String? = null,
    val airDate: String? = null,
    val episodeCount: Int = 0
) {
    companion object {
        // Writes an element unless it still holds its default and the format skips defaults.
        @JvmStatic
        fun write(self: XtreamSeason, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.seasonNumber != 0) {
                output.encodeSerializableElement(serialDesc, 0, LenientIntSerializer.INSTANCE, self.seasonNumber)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.name != "") {
                output.encodeSerializableElement(serialDesc, 1, LenientStringSerializer, self.name)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.cover != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, LenientNullableStringSerializer.INSTANCE, self.cover)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.airDate != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, LenientNullableStringSerializer.INSTANCE, self.airDate)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.episodeCount != 0) {
                output.encodeSerializableElement(serialDesc, 4, LenientIntSerializer.INSTANCE, self.episodeCount)
            }
        }
    }
}
