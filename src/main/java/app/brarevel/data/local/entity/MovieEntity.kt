package app.brarevel.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One movie of a provider's VOD catalog; `stream_id` is the provider's own id, `id` the local one.
 */
@Entity(tableName = "movies")
data class MovieEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo(name = "stream_id") val streamId: Long = 0L,
    val name: String,
    @ColumnInfo(name = "poster_url") val posterUrl: String? = null,
    @ColumnInfo(name = "backdrop_url") val backdropUrl: String? = null,
    @ColumnInfo(name = "category_id") val categoryId: Long? = null,
    @ColumnInfo(name = "category_name") val categoryName: String? = null,
    @ColumnInfo(name = "stream_url") val streamUrl: String,
    @ColumnInfo(name = "container_extension") val containerExtension: String? = null,
    val plot: String? = null,
    val cast: String? = null,
    val director: String? = null,
    val genre: String? = null,
    @ColumnInfo(name = "release_date") val releaseDate: String? = null,
    val duration: String? = null,
    @ColumnInfo(name = "duration_seconds") val durationSeconds: Int = 0,
    val rating: Float = 0f,
    val year: String? = null,
    @ColumnInfo(name = "tmdb_id") val tmdbId: Long? = null,
    @ColumnInfo(name = "youtube_trailer") val youtubeTrailer: String? = null,
    @ColumnInfo(name = "provider_id") val providerId: Long = 0L,
    @ColumnInfo(name = "watch_progress") val watchProgress: Long = 0L,
    @ColumnInfo(name = "watch_count") val watchCount: Int = 0,
    @ColumnInfo(name = "last_watched_at") val lastWatchedAt: Long = 0L,
    @ColumnInfo(name = "is_adult") val isAdult: Boolean = false,
    @ColumnInfo(name = "is_user_protected") val isUserProtected: Boolean = false,
    @ColumnInfo(name = "sync_fingerprint") val syncFingerprint: String,
    @ColumnInfo(name = "added_at") val addedAt: Long = 0L,
    @ColumnInfo(name = "cache_state") val cacheState: String,
    @ColumnInfo(name = "detail_hydrated_at") val detailHydratedAt: Long = 0L,
    @ColumnInfo(name = "remote_stale_at") val remoteStaleAt: Long = 0L,
)
