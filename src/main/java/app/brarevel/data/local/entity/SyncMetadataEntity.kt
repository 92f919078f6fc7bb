package app.brarevel.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * When each part of a provider's catalogue was last synced, and its VOD index state.
 */
@Entity(tableName = "sync_metadata")
data class SyncMetadataEntity(
    @PrimaryKey @ColumnInfo(name = "provider_id") val providerId: Long = 0L,
    @ColumnInfo(name = "last_live_sync") val lastLiveSync: Long = 0L,
    @ColumnInfo(name = "last_movie_sync") val lastMovieSync: Long = 0L,
    @ColumnInfo(name = "last_series_sync") val lastSeriesSync: Long = 0L,
    @ColumnInfo(name = "last_epg_sync") val lastEpgSync: Long = 0L,
    @ColumnInfo(name = "last_vod_index_rebuild_at") val lastVodIndexRebuildAt: Long = 0L,
    @ColumnInfo(name = "vod_sync_mode") val vodSyncMode: String,
    @ColumnInfo(name = "vod_index_rebuild_pending") val vodIndexRebuildPending: Boolean = false,
)
