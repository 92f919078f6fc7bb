/*
 * Data class for the fourteen fields that VodInfoSerializer reads and writes. Every field has a
 * default, null or 0 for durationSecs and bitrate, so an instance can be built from any subset of
 * the input elements. The class-level annotation sends serialization through VodInfoSerializer,
 * which uses the same lenient serializers named on each property. The property order matches that
 * serializer's element indices and its positional constructor call, so reordering properties here
 * breaks decoding.
 */
package app.serialization

import kotlinx.serialization.Serializable

@Serializable(with = VodInfoSerializer::class)
data class XtreamVodInfo(
    @Serializable(with = LenientNullableStringSerializer::class)
    val movieImage: String? = null,
    @Serializable(with = LenientNullableLongSerializer::class)
    val tmdbId: Long? = null,
    @Serializable(with = LenientNullableStringSerializer::class)
    val plot: String? = null,
    @Serializable(with = LenientNullableStringSerializer::class)
    val cast: String? = null,
    @Serializable(with = LenientNullableStringSerializer::class)
    val director: String? = null,
    @Serializable(with = LenientNullableStringSerializer::class)
    val genre: String? = null,
    @Serializable(with = LenientNullableStringSerializer::class)
    val releaseDate: String? = null,
    @Serializable(with = LenientNullableStringSerializer::class)
    val rating: String? = null,
    @Serializable(with = LenientNullableStringSerializer::class)
    val rating5based: String? = null,
    @Serializable(with = LenientNullableStringSerializer::class)
    val youtubeTrailer: String? = null,
    @Serializable(with = LenientIntSerializer::class)
    val durationSecs: Int = 0,
    @Serializable(with = LenientNullableStringSerializer::class)
    val duration: String? = null,
    @Serializable(with = LenientNullableStringListSerializer::class)
    val backdropPath: List<String>? = null,
    @Serializable(with = LenientIntSerializer::class)
    val bitrate: Int = 0
)
