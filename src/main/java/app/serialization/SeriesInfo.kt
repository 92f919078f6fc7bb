package app.serialization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "info" object of an Xtream `get_series_info` response: the series' own details beside its
 * seasons and episodes. Every key may be missing, and the lenient serializers accept numbers sent
 * as strings (and the reverse), blank text as absent and a single backdrop as a one-entry list.
 */
@Serializable
data class SeriesInfo(
    @Serializable(with = LenientStringSerializer::class)
    val name: String = "",
    @Serializable(with = LenientNullableStringSerializer::class)
    val cover: String? = null,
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
    @SerialName("last_modified")
    val lastModified: String? = null,
    @Serializable(with = LenientNullableStringSerializer::class)
    val rating: String? = null,
    @Serializable(with = LenientNullableStringSerializer::class)
    @SerialName("rating_5based")
    val rating5based: String? = null,
    @Serializable(with = LenientNullableStringListSerializer::class)
    @SerialName("backdrop_path")
    val backdropPath: List<String>? = null,
    @Serializable(with = LenientNullableStringSerializer::class)
    @SerialName("youtube_trailer")
    val youtubeTrailer: String? = null,
    @Serializable(with = LenientNullableStringSerializer::class)
    @SerialName("episode_run_time")
    val episodeRunTime: String? = null,
    @Serializable(with = LenientNullableStringSerializer::class)
    @SerialName("category_id")
    val categoryId: String? = null,
    @Serializable(with = LenientNullableLongSerializer::class)
    @SerialName("tmdb")
    val tmdbId: Long? = null,
    // The series' id, where the panel sends one (SeriesInfoParsers.parseInfoIfNotEmpty reads it).
    @Serializable(with = LenientLongSerializer::class)
    val id: Long = 0L,
)
