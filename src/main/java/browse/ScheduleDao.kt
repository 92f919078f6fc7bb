package browse

import androidx.room.Dao
import androidx.room.Query
import app.brarevel.data.local.entity.XtreamIndexJobEntity

/** The Xtream index jobs of each provider section (xtream_index_jobs). */
@Dao
abstract class ScheduleDao {
    @Query("SELECT * FROM xtream_index_jobs ORDER BY provider_id ASC, section ASC")
    abstract suspend fun getJobs(): List<XtreamIndexJobEntity>
}
