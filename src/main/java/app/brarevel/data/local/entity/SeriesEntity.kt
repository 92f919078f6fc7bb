package app.brarevel.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One series of a provider's catalog; episodes live in `episodes` under the local `id`.
 */
@Entity(tableName = "series")
data class SeriesEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo(name = "series_id") val seriesId: Long = 0L,
    @ColumnInfo(name = "provider_series_id") val providerSeriesId: String? = null,
    val name: String,
    @ColumnInfo(name = "poster_url") val posterUrl: String? = null,
    @ColumnInfo(name = "backdrop_url") val backdropUrl: String? = null,
    @ColumnInfo(name = "category_id") val categoryId: Long? = null,
    @ColumnInfo(name = "category_name") val categoryName: String? = null,
    val plot: String? = null,
    val cast: String? = null,
    val director: String? = null,
    val genre: String? = null,
    @ColumnInfo(name = "release_date") val releaseDate: String? = null,
    val rating: Float = 0f,
    @ColumnInfo(name = "tmdb_id") val tmdbId: Long? = null,
    @ColumnInfo(name = "youtube_trailer") val youtubeTrailer: String? = null,
    @ColumnInfo(name = "episode_run_time") val episodeRunTime: String? = null,
    @ColumnInfo(name = "last_modified") val lastModified: Long = 0L,
    @ColumnInfo(name = "provider_id") val providerId: Long = 0L,
    @ColumnInfo(name = "is_adult") val isAdult: Boolean = false,
    @ColumnInfo(name = "is_user_protected") val isUserProtected: Boolean = false,
    @ColumnInfo(name = "sync_fingerprint") val syncFingerprint: String,
    @ColumnInfo(name = "cache_state") val cacheState: String,
    @ColumnInfo(name = "detail_hydrated_at") val detailHydratedAt: Long = 0L,
    @ColumnInfo(name = "remote_stale_at") val remoteStaleAt: Long = 0L,
)
