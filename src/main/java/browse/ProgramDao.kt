package browse

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.brarevel.data.local.entity.ProviderEpgSourceEntity

/** The external guide sources assigned to a provider (provider_epg_sources). */
@Dao
abstract class ProgramDao {
    @Query("SELECT * FROM provider_epg_sources WHERE provider_id = :providerId ORDER BY priority ASC")
    abstract suspend fun getSourcesForProvider(providerId: Long): List<ProviderEpgSourceEntity>

    /** Assigns a source to a provider, or replaces the assignment's priority and state. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun upsertProviderSource(source: ProviderEpgSourceEntity)
}
