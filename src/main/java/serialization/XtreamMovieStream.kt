package serialization

import app.serialization.LenientIntSerializer
import app.serialization.LenientLongSerializer
import app.serialization.LenientNullableBooleanSerializer
import app.serialization.LenientNullableIntSerializer
import app.serialization.LenientNullableStringListSerializer
import app.serialization.LenientNullableStringSerializer
import app.serialization.LenientStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One row of an Xtream stream list (`get_vod_streams`, and `get_live_streams` on panels whose live
 * rows carry the same keys). Every key is optional and read leniently, since panels send numbers
 * as text and leave keys out.
 */
@Serializable
data class XtreamMovieStream(
    @SerialName("num") @Serializable(LenientIntSerializer::class) val num: Int = 0,
    @SerialName("name") @Serializable(LenientStringSerializer::class) val name: String = "",
    @SerialName("stream_type") @Serializable(LenientNullableStringSerializer::class) val streamType: String? = null,
    @SerialName("stream_id") @Serializable(LenientLongSerializer::class) val streamId: Long = 0L,
    @SerialName("stream_icon") @Serializable(LenientNullableStringSerializer::class) val streamIcon: String? = null,
    @SerialName("epg_channel_id") @Serializable(LenientNullableStringSerializer::class) val epgChannelId: String? = null,
    @SerialName("rating") @Serializable(LenientNullableStringSerializer::class) val rating: String? = null,
    @SerialName("rating_5based") @Serializable(LenientNullableStringSerializer::class) val rating5Based: String? = null,
    @SerialName("added") @Serializable(LenientNullableStringSerializer::class) val added: String? = null,
    @SerialName("category_id") @Serializable(LenientNullableStringSerializer::class) val categoryId: String? = null,
    @SerialName("category_ids") @Serializable(LenientNullableStringListSerializer::class) val categoryIds: List<String>? = null,
    @SerialName("container_extension") @Serializable(LenientNullableStringSerializer::class) val containerExtension: String? = null,
    @SerialName("direct_source") @Serializable(LenientNullableStringSerializer::class) val directSource: String? = null,
    @SerialName("tv_archive") @Serializable(LenientIntSerializer::class) val tvArchive: Int = 0,
    @SerialName("tv_archive_duration") @Serializable(LenientNullableIntSerializer::class) val tvArchiveDuration: Int? = null,
    @SerialName("tmdb") @Serializable(LenientNullableStringSerializer::class) val tmdb: String? = null,
    @SerialName("year") @Serializable(LenientNullableStringSerializer::class) val year: String? = null,
    @SerialName("is_adult") @Serializable(LenientNullableBooleanSerializer::class) val isAdult: Boolean? = null,
)
