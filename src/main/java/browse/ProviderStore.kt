package browse

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.domain.model.ProviderType
import app.brarevel.playback3.ProviderRowsLambda

/** ProviderDao on StreamVaultDatabase; its rows are read through the first commit's reader (playback3/ProviderRowsLambda). */
@Suppress("UNCHECKED_CAST")
class ProviderStore(
    val database: RoomDatabase,
) : ProviderDao() {
    // The reader takes its enum converters from the providers repository on the same database.
    private val providers by lazy { ProviderConverterHolder(database) }

    // The provider by id is the repository's lookup (the first commit's findProviderById).
    override suspend fun getProviderById(id: Long): ProviderEntity? = providers.findProviderById(id)

    override suspend fun updateLastSyncTime(id: Long, syncedAt: Long) {
        database.writeRows("UPDATE providers SET last_synced_at = ? WHERE id = ?", syncedAt, id)
    }

    override suspend fun deleteById(id: Long) {
        database.writeRows("DELETE FROM providers WHERE id = ?", id)
    }

    override suspend fun getProvidersByType(type: ProviderType): List<ProviderEntity> =
        performSuspending(database, true, false, ProviderRowsLambda("SELECT * FROM providers WHERE type = ? ORDER BY id", listOf(type.name), providers)) as List<ProviderEntity>

    override suspend fun getAllProviders(): List<ProviderEntity> =
        performSuspending(database, true, false, ProviderRowsLambda("SELECT * FROM providers ORDER BY id", emptyList<Long>(), providers)) as List<ProviderEntity>

    // The providers' INSERT OR REPLACE adapter lives in the repository on the same database.
    override suspend fun insertProvider(provider: ProviderEntity): Long = providers.insertProvider(provider)

    override suspend fun setActiveProviderId(id: Long) {
        database.writeRows("UPDATE providers SET is_active = (id = ?)", id)
    }
}
