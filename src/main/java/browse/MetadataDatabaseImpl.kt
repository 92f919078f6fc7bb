/*
 * Reads and writes the per-provider sync_metadata row on a RoomDatabase. get decodes columns by
 * name and yields null when the provider has no row. upsert writes all four fields in one INSERT
 * OR REPLACE.
 */
package browse

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import app.brarevel.data.local.entity.SyncMetadataEntity

/** SyncDatabaseHolderMetadata on StreamVaultDatabase. */
class MetadataDatabaseImpl(
    val database: RoomDatabase,
) : SyncDatabaseHolderMetadata() {
    /**
     * readRows collects every matching row and firstOrNull keeps the first, or null when there is
     * none. vod_index_rebuild_pending becomes true for any nonzero stored value.
     */
    override suspend fun get(providerId: Long): SyncMetadataEntity? =
        database.readRows("SELECT * FROM sync_metadata WHERE provider_id = ?", listOf(providerId)) { s ->
            SyncMetadataEntity(
                providerId = s.getLong(getColumnIndexOrThrow(s, "provider_id")),
                lastVodIndexRebuildAt = s.getLong(getColumnIndexOrThrow(s, "last_vod_index_rebuild_at")),
                vodSyncMode = s.getText(getColumnIndexOrThrow(s, "vod_sync_mode")),
                vodIndexRebuildPending = s.getLong(getColumnIndexOrThrow(s, "vod_index_rebuild_pending")) != 0L,
            )
        }.firstOrNull()

    override suspend fun upsert(metadata: SyncMetadataEntity) {
        // INSERT OR REPLACE deletes any row that conflicts on a unique key before inserting. Every
        // column is rewritten from metadata, so fields the caller leaves unchanged must still be
        // filled in.
        database.writeRows(
            "INSERT OR REPLACE INTO sync_metadata (provider_id, last_vod_index_rebuild_at, vod_sync_mode, vod_index_rebuild_pending) VALUES (?, ?, ?, ?)",
            metadata.providerId, metadata.lastVodIndexRebuildAt, metadata.vodSyncMode, metadata.vodIndexRebuildPending,
        )
    }
}
