package browse

import androidx.room.Dao
import androidx.room.Query

/** The programmes of the external XMLTV guides (epg_programmes). */
@Dao
abstract class SettingsDao {
    @Query("DELETE FROM epg_programmes WHERE end_time < :cutoff")
    abstract suspend fun deleteExternalProgrammesBefore(cutoff: Long): Int
}
