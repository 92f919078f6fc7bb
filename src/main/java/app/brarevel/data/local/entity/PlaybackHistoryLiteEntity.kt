package app.brarevel.data.local.entity

import androidx.room.ColumnInfo
import app.brarevel.domain.model.ContentType

/**
 * The playback_history columns that lists read.
 */
data class PlaybackHistoryLiteEntity(
    val id: Long,
    @ColumnInfo(name = "content_id") val contentId: Long,
    @ColumnInfo(name = "content_type") val contentType: ContentType,
    @ColumnInfo(name = "provider_id") val providerId: Long,
    val title: String,
    @ColumnInfo(name = "poster_url") val posterUrl: String?,
    @ColumnInfo(name = "stream_url") val streamUrl: String,
    @ColumnInfo(name = "resume_position_ms") val resumePositionMs: Long,
    @ColumnInfo(name = "total_duration_ms") val totalDurationMs: Long,
    @ColumnInfo(name = "last_watched_at") val lastWatchedAt: Long,
    @ColumnInfo(name = "watch_count") val watchCount: Int,
    @ColumnInfo(name = "watched_status") val watchedStatus: String,
    @ColumnInfo(name = "series_id") val seriesId: Long?,
    @ColumnInfo(name = "season_number") val seasonNumber: Int?,
    @ColumnInfo(name = "episode_number") val episodeNumber: Int?,
)
