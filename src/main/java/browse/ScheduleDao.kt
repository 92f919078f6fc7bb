package browse

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.brarevel.data.local.entity.XtreamIndexJobEntity
import kotlinx.coroutines.flow.Flow

/** The Xtream index jobs of each provider section (xtream_index_jobs). */
@Dao
abstract class ScheduleDao {
    @Query("SELECT * FROM xtream_index_jobs ORDER BY provider_id ASC, section ASC")
    abstract suspend fun getJobs(): List<XtreamIndexJobEntity>

    /** [getJobs], read again whenever the jobs change. */
    abstract fun observeJobs(): Flow<List<XtreamIndexJobEntity>>

    /** The index job of one provider section, or null. */
    @Query("SELECT * FROM xtream_index_jobs WHERE provider_id = :providerId AND section = :section")
    abstract suspend fun getJob(providerId: Long, section: String): XtreamIndexJobEntity?

    /** Writes the index job of one provider section, replacing the stored one. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveJob(job: XtreamIndexJobEntity)

    /** Asks the index job of one provider section to do [categoryId] next. */
    @Query("UPDATE xtream_index_jobs SET priority_category_id = :categoryId, priority_requested_at = :requestedAt WHERE provider_id = :providerId AND section = :section")
    abstract suspend fun requestPriorityCategory(providerId: Long, section: String, categoryId: Long, requestedAt: Long)
}
