package serialization

import app.serialization.LenientIntSerializer
import app.serialization.LenientLongSerializer
import app.serialization.LenientNullableBooleanSerializer
import app.serialization.LenientNullableStringListSerializer
import app.serialization.LenientNullableStringSerializer
import app.serialization.LenientStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One row of the Xtream `get_series` list, read leniently like [XtreamMovieStream]. */
@Serializable
data class XtreamSeriesItem(
    @SerialName("num") @Serializable(LenientIntSerializer::class) val num: Int = 0,
    @SerialName("name") @Serializable(LenientStringSerializer::class) val name: String = "",
    @SerialName("series_id") @Serializable(LenientLongSerializer::class) val seriesId: Long = 0L,
    @SerialName("cover") @Serializable(LenientNullableStringSerializer::class) val cover: String? = null,
    @SerialName("plot") @Serializable(LenientNullableStringSerializer::class) val plot: String? = null,
    @SerialName("cast") @Serializable(LenientNullableStringSerializer::class) val cast: String? = null,
    @SerialName("director") @Serializable(LenientNullableStringSerializer::class) val director: String? = null,
    @SerialName("genre") @Serializable(LenientNullableStringSerializer::class) val genre: String? = null,
    @SerialName("releaseDate") @Serializable(LenientNullableStringSerializer::class) val releaseDate: String? = null,
    @SerialName("last_modified") @Serializable(LenientNullableStringSerializer::class) val lastModified: String? = null,
    @SerialName("rating") @Serializable(LenientNullableStringSerializer::class) val rating: String? = null,
    @SerialName("rating_5based") @Serializable(LenientNullableStringSerializer::class) val rating5Based: String? = null,
    @SerialName("backdrop_path") @Serializable(LenientNullableStringListSerializer::class) val backdropPath: List<String>? = null,
    @SerialName("youtube_trailer") @Serializable(LenientNullableStringSerializer::class) val youtubeTrailer: String? = null,
    @SerialName("episode_run_time") @Serializable(LenientNullableStringSerializer::class) val episodeRunTime: String? = null,
    @SerialName("category_id") @Serializable(LenientNullableStringSerializer::class) val categoryId: String? = null,
    @SerialName("category_ids") @Serializable(LenientNullableStringListSerializer::class) val categoryIds: List<String>? = null,
    @SerialName("tmdb") @Serializable(LenientNullableStringSerializer::class) val tmdb: String? = null,
    @SerialName("is_adult") @Serializable(LenientNullableBooleanSerializer::class) val isAdult: Boolean? = null,
)
