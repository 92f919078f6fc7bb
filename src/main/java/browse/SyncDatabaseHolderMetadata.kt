/*
 * Reads and writes the sync_metadata row of each provider, looked up by the provider's id.
 */
package browse

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.brarevel.data.local.entity.SyncMetadataEntity

/** The VOD index state of each provider (sync_metadata). */
@Dao
abstract class SyncDatabaseHolderMetadata {
    /**
     * Returns null when no row holds this provider id; upsert replaces a conflicting row rather
     * than adding a second one.
     */
    @Query("SELECT * FROM sync_metadata WHERE provider_id = :providerId")
    abstract suspend fun get(providerId: Long): SyncMetadataEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun upsert(metadata: SyncMetadataEntity)
}
