package browse

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.domain.model.ProviderType
import u4.PolicyConverters

/** ProviderDao on StreamVaultDatabase. */
class ProviderStore(
    val database: RoomDatabase,
) : ProviderDao() {
    val converters: PolicyConverters = PolicyConverters()

    override suspend fun getProviderById(id: Long): ProviderEntity? =
        performSuspending(database, true, false, ProviderRowsQuery("SELECT * FROM providers WHERE id = ?", listOf(id), converters)).firstOrNull()

    override suspend fun updateLastSyncTime(id: Long, syncedAt: Long) {
        database.writeRows("UPDATE providers SET last_synced_at = ? WHERE id = ?", syncedAt, id)
    }

    override suspend fun deleteById(id: Long) {
        database.writeRows("DELETE FROM providers WHERE id = ?", id)
    }

    override suspend fun getProvidersByType(type: ProviderType): List<ProviderEntity> =
        performSuspending(database, true, false, ProviderRowsQuery("SELECT * FROM providers WHERE type = ? ORDER BY id", listOf(type.name), converters))

    override suspend fun getAllProviders(): List<ProviderEntity> =
        performSuspending(database, true, false, ProviderRowsQuery("SELECT * FROM providers ORDER BY id", emptyList(), converters))

    // The providers' INSERT OR REPLACE adapter lives in the repository on the same database.
    override suspend fun insertProvider(provider: ProviderEntity): Long = ProviderConverterHolder(database).insertProvider(provider)

    override suspend fun setActiveProviderId(id: Long) {
        database.writeRows("UPDATE providers SET is_active = (id = ?)", id)
    }
}
