package browse

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.brarevel.data.local.entity.RecordingRunEntity
import app.brarevel.domain.model.RecordingStatus
import kotlinx.coroutines.flow.Flow

/** The runs of recording schedules (recording_runs). */
@Dao
abstract class RecordingDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertRun(run: RecordingRunEntity)

    @Update
    abstract suspend fun updateRun(run: RecordingRunEntity)

    @Query("SELECT * FROM recording_runs WHERE id = :id")
    abstract suspend fun findRunById(id: String): RecordingRunEntity?

    /** The runs of one recurring rule still to come (SCHEDULED), earliest first: those a cancelled series cancels. */
    @Query("SELECT * FROM recording_runs WHERE recurring_rule_id = :ruleId AND status = :status ORDER BY scheduled_start_ms ASC")
    abstract suspend fun findRunsByRecurringRuleId(ruleId: String, status: RecordingStatus = RecordingStatus.SCHEDULED): List<RecordingRunEntity>

    /** Every run of one recurring rule, earliest first. */
    @Query("SELECT * FROM recording_runs WHERE recurring_rule_id = :ruleId ORDER BY scheduled_start_ms ASC")
    abstract suspend fun findRunsByRule(ruleId: String): List<RecordingRunEntity>

    /**
     * Every run as the recording lists show it, the latest scheduled start first (runs starting together: the latest
     * created first), again on each change (the first commit's query, DaoStatementCases 7).
     */
    abstract fun observeRuns(): Flow<List<app.brarevel.data.local.entity.RecordingRunWithSchedule>>

    @Query("DELETE FROM recording_runs WHERE id = :id")
    abstract suspend fun deleteRunById(id: String)

    @Query("SELECT * FROM recording_runs ORDER BY scheduled_start_ms ASC")
    abstract suspend fun getAll(): List<RecordingRunEntity>

    /** The runs whose window overlaps [startMs, endMs) (touching ends don't), earliest first. */
    @Query("SELECT * FROM recording_runs WHERE scheduled_start_ms < :endMs AND scheduled_end_ms > :startMs ORDER BY scheduled_start_ms ASC")
    abstract suspend fun getRunsInTimeRange(endMs: Long, startMs: Long): List<RecordingRunEntity>

    /** The runs that were capturing when last seen. */
    @Query("SELECT * FROM recording_runs WHERE status = 'RECORDING'")
    abstract suspend fun getInProgress(): List<RecordingRunEntity>

    /**
     * Stores the progress of a capture: the bytes written so far, the average throughput over
     * [durationMs] (kept as it was while no time has passed) and the time of the last write.
     */
    @Query("UPDATE recording_runs SET bytes_written = :bytesWritten, average_throughput_bps = CASE WHEN :durationMs > 0 THEN :bytesWritten * 1000 / :durationMs ELSE average_throughput_bps END, last_progress_at_ms = :lastWriteAt, updated_at = :updatedAt WHERE id = :id")
    abstract suspend fun updateProgress(bytesWritten: Long, durationMs: Long, segmentCount: Int, lastWriteAt: Long, updatedAt: Long, id: String)
}
