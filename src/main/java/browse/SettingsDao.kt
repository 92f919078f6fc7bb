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
}
