package app.brarevel.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.brarevel.domain.model.ContentType

/**
 * What was watched, how far and how often; episodes carry their series, season and number.
 */
@Entity(tableName = "playback_history")
data class PlaybackHistoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo(name = "content_id") val contentId: Long = 0L,
    @ColumnInfo(name = "content_type") val contentType: ContentType,
    @ColumnInfo(name = "provider_id") val providerId: Long = 0L,
    val title: String,
    @ColumnInfo(name = "poster_url") val posterUrl: String? = null,
    @ColumnInfo(name = "stream_url") val streamUrl: String,
    @ColumnInfo(name = "resume_position_ms") val resumePositionMs: Long = 0L,
    @ColumnInfo(name = "total_duration_ms") val totalDurationMs: Long = 0L,
    @ColumnInfo(name = "last_watched_at") val lastWatchedAt: Long = 0L,
    @ColumnInfo(name = "watch_count") val watchCount: Int = 0,
    @ColumnInfo(name = "watched_status") val watchedStatus: String = "IN_PROGRESS",
    @ColumnInfo(name = "series_id") val seriesId: Long? = null,
    @ColumnInfo(name = "season_number") val seasonNumber: Int? = null,
    @ColumnInfo(name = "episode_number") val episodeNumber: Int? = null,
)
