package app.brarevel.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The VOD index state of one provider: when it was last rebuilt, the sync mode and a pending rebuild.
 */
@Entity(tableName = "sync_metadata")
data class SyncMetadataEntity(
    @PrimaryKey @ColumnInfo(name = "provider_id") val providerId: Long = 0L,
    @ColumnInfo(name = "last_vod_index_rebuild_at") val lastVodIndexRebuildAt: Long = 0L,
    @ColumnInfo(name = "vod_sync_mode") val vodSyncMode: String = "UNKNOWN",
    @ColumnInfo(name = "vod_index_rebuild_pending") val vodIndexRebuildPending: Boolean = false,
)
