package browse

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.domain.model.ProviderType

/** Single-provider reads and writes on providers. */
@Dao
abstract class ProviderDao {
    @Query("SELECT * FROM providers WHERE id = :id")
    abstract suspend fun getProviderById(id: Long): ProviderEntity?

    /** The same read, as the index rebuild names it (sync2/RebuildIndexTask). */
    suspend fun getById(id: Long): ProviderEntity? = getProviderById(id)
    suspend fun findEntity(id: Long): ProviderEntity? = getProviderById(id)

    @Query("UPDATE providers SET last_synced_at = :syncedAt WHERE id = :id")
    abstract suspend fun updateLastSyncTime(id: Long, syncedAt: Long)

    @Query("DELETE FROM providers WHERE id = :id")
    abstract suspend fun deleteById(id: Long)

    @Query("SELECT * FROM providers WHERE type = :type ORDER BY id")
    abstract suspend fun getProvidersByType(type: ProviderType): List<ProviderEntity>

    @Query("SELECT * FROM providers ORDER BY id")
    abstract suspend fun getAllProviders(): List<ProviderEntity>

    /** Inserts [provider], replacing the row with the same id (id 0 gives a new row); returns its row id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertProvider(provider: ProviderEntity): Long

    /** Makes [id] the only active provider. */
    @Query("UPDATE providers SET is_active = (id = :id)")
    abstract suspend fun setActiveProviderId(id: Long)

    /** The stored providers (the backup import's list). */
    suspend fun loadStoredProviders(): List<ProviderEntity> = getAllProviders()

    /** CacheRefresher's clearing of a guide source's cache: a provider row caches nothing of a source, so nothing goes. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun deleteForSource(sourceId: Long) {
    }

    /** CacheRefresher's requeue of a source's prefetch: no prefetch queue is kept, the next sync reads the guide. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun requeueSourcePrefetch(sourceId: Long, now: Long) {
    }
}
