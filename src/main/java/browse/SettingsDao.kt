package browse

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import app.brarevel.data.local.entity.EpgProgrammeEntity

/** The programmes of the external XMLTV guides (epg_programmes). */
@Dao
abstract class SettingsDao {
    @Query("DELETE FROM epg_programmes WHERE end_time < :cutoff")
    abstract suspend fun deleteExternalProgrammesBefore(cutoff: Long): Int

    /** Replaces the programmes of one guide channel of source [epgSourceId] with [programmes]. */
    @Transaction
    abstract suspend fun replaceChannelProgrammes(epgSourceId: Long, xmltvChannelId: String, programmes: List<EpgProgrammeEntity>)

    @Insert
    abstract suspend fun insertProgrammes(programmes: List<EpgProgrammeEntity>)

    /** The programmes of guide source [sourceId] (CacheRefresher). */
    @Query("DELETE FROM epg_programmes WHERE epg_source_id = :sourceId")
    abstract suspend fun deleteForSource(sourceId: Long)

    /** CacheRefresher's requeue of a source's prefetch: no prefetch queue is kept, the next sync reads the guide. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun requeueSourcePrefetch(sourceId: Long, now: Long) {
    }

    /** The programmes ended before [cutoff], of every source (CacheRefresher), as [deleteExternalProgrammesBefore]. */
    suspend fun deleteBefore(cutoff: Long): Int = deleteExternalProgrammesBefore(cutoff)
}
