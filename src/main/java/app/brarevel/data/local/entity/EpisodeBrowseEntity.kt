package app.brarevel.data.local.entity

import androidx.room.ColumnInfo

/**
 * Episode row as the browse queries read it.
 */
data class EpisodeBrowseEntity(
    val id: Long,
    @ColumnInfo(name = "episode_id") val episodeId: Long,
    val title: String,
    @ColumnInfo(name = "episode_number") val episodeNumber: Int,
    @ColumnInfo(name = "season_number") val seasonNumber: Int,
    @ColumnInfo(name = "stream_url") val streamUrl: String,
    @ColumnInfo(name = "container_extension") val containerExtension: String?,
    @ColumnInfo(name = "cover_url") val coverUrl: String?,
    val plot: String?,
    val duration: String?,
    @ColumnInfo(name = "duration_seconds") val durationSeconds: Int,
    val rating: Float,
    @ColumnInfo(name = "release_date") val releaseDate: String?,
    @ColumnInfo(name = "series_id") val seriesId: Long,
    @ColumnInfo(name = "provider_id") val providerId: Long,
    @ColumnInfo(name = "watch_progress") val watchProgress: Long,
    @ColumnInfo(name = "last_watched_at") val lastWatchedAt: Long,
    @ColumnInfo(name = "is_adult") val isAdult: Boolean,
    @ColumnInfo(name = "is_user_protected") val isUserProtected: Boolean,
)
