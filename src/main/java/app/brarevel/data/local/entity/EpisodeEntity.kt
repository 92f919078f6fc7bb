package app.brarevel.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One episode of a series; `series_id` is the local id of the series row.
 */
@Entity(tableName = "episodes")
data class EpisodeEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo(name = "episode_id") val episodeId: Long = 0L,
    val title: String,
    @ColumnInfo(name = "episode_number") val episodeNumber: Int = 0,
    @ColumnInfo(name = "season_number") val seasonNumber: Int = 0,
    @ColumnInfo(name = "stream_url") val streamUrl: String,
    @ColumnInfo(name = "container_extension") val containerExtension: String? = null,
    @ColumnInfo(name = "cover_url") val coverUrl: String? = null,
    val plot: String? = null,
    val duration: String? = null,
    @ColumnInfo(name = "duration_seconds") val durationSeconds: Int = 0,
    val rating: Float = 0f,
    @ColumnInfo(name = "release_date") val releaseDate: String? = null,
    @ColumnInfo(name = "series_id") val seriesId: Long = 0L,
    @ColumnInfo(name = "provider_id") val providerId: Long = 0L,
    @ColumnInfo(name = "watch_progress") val watchProgress: Long = 0L,
    @ColumnInfo(name = "last_watched_at") val lastWatchedAt: Long = 0L,
    @ColumnInfo(name = "is_adult") val isAdult: Boolean = false,
    @ColumnInfo(name = "is_user_protected") val isUserProtected: Boolean = false,
)
