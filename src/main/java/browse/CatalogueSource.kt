package browse

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.brarevel.data.local.entity.ProgramEntity
import kotlinx.coroutines.flow.Flow

/** The programmes of the providers' own guides (programs), keyed by each channel's guide id. */
@Dao
abstract class CatalogueSource {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertPrograms(programs: List<ProgramEntity>)

    @Query("SELECT * FROM programs WHERE provider_id = :providerId AND channel_id IN (:channelIds) AND end_time > :start AND start_time < :end ORDER BY start_time ASC")
    abstract suspend fun queryProgramsForChannels(providerId: Long, channelIds: List<String>, start: Long, end: Long): List<ProgramEntity>

    /** The programmes of one channel ([channelId] is its guide id) in the window, again whenever they change. */
    @Query("SELECT * FROM programs WHERE provider_id = :providerId AND channel_id = :channelId AND end_time > :start AND start_time < :end ORDER BY start_time ASC")
    abstract fun observePrograms(providerId: Long, channelId: String, start: Long, end: Long): Flow<List<ProgramEntity>>

    @Query("DELETE FROM programs WHERE end_time < :cutoff")
    abstract suspend fun deleteProgrammesBefore(cutoff: Long): Int

    /** The programmes of one channel ([channelId] is its guide id) of a provider. */
    @Query("DELETE FROM programs WHERE provider_id = :providerId AND channel_id = :channelId")
    abstract suspend fun deleteByKey(providerId: Long, channelId: String)

    /** Every programme of a provider's guide. */
    @Query("DELETE FROM programs WHERE provider_id = :providerId")
    abstract suspend fun deleteByProvider(providerId: Long)

    /** The same, as RefreshCoroutine names it. */
    suspend fun clearProvider(providerId: Long) = deleteByProvider(providerId)

    /** The programmes of one channel starting on day [dateKey] (yyyy-MM-dd, UTC) (ProgramChannelSync). */
    @Query("DELETE FROM programs WHERE channel_id = :channelId AND date(start_time / 1000, 'unixepoch') = :dateKey")
    abstract suspend fun deleteForChannelDate(channelId: Long, dateKey: String)

    /** [insertPrograms], as ProgramChannelSync names it. */
    suspend fun insertAll(programs: List<ProgramEntity>) = insertPrograms(programs)

    /** A source's cached programmes (CacheRefresher): the guide of the provider [sourceId], as [deleteByProvider]. */
    suspend fun deleteForSource(sourceId: Long) = deleteByProvider(sourceId)

    /** CacheRefresher's requeue of a source's prefetch: no prefetch queue is kept, the next sync reads the guide. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun requeueSourcePrefetch(sourceId: Long, now: Long) {
    }
}
