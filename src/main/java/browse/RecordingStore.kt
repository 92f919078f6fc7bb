/*
 * Stores recording runs in recording_runs for the RecordingDao contract. Inserts and updates go
 * through adapters, each call in its own write transaction. Most reads map rows with
 * readRecordingRun, while observeRuns and getInProgress hand prepared lambdas to Room. Enum
 * columns hold the strings produced by RecordingConverters, so any query that filters on an enum
 * must bind the converted text, as findRunsByRecurringRuleId does with statusToString. The list
 * queries return runs by scheduled_start_ms, earliest first.
 */
package browse

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.RecordingRunEntity
import app.brarevel.data.remote.jellyfin.RecordingInProgressLambda
import app.brarevel.domain.model.RecordingFailureCategory
import app.brarevel.domain.model.RecordingRecurrence
import app.brarevel.domain.model.RecordingSourceType
import app.brarevel.domain.model.RecordingStatus
import kotlinx.coroutines.flow.Flow

/**
 * RecordingDao on StreamVaultDatabase: runs are written by insert adapter kind 5 and update
 * adapter kind 4, which store the run's enums through the converters below.
 */
class RecordingStore(
    val database: RoomDatabase,
) : RecordingDao() {
    val insertAdapter: MultiEntityInsertAdapter = MultiEntityInsertAdapter(5, this)
    val updateAdapter: EntityUpdateAdapter = EntityUpdateAdapter(4, this)

    /**
     * Each wrapper only forwards to RecordingConverters, so stored text and parsed enums share one
     * mapping; changing a converter changes how existing rows read back.
     */
    fun recurrenceToString(value: RecordingRecurrence): String = RecordingConverters.recurrenceToString(value)

    fun statusToString(value: RecordingStatus): String = RecordingConverters.statusToString(value)

    fun sourceTypeToString(value: RecordingSourceType): String = RecordingConverters.sourceTypeToString(value)

    fun failureCategoryToString(value: RecordingFailureCategory): String = RecordingConverters.failureCategoryToString(value)

    /** A run's stored enums read back (RecordingInProgressLambda). */
    fun toRecurrence(value: String): RecordingRecurrence = RecordingConverters.parseRecurrence(value)

    fun toStatus(value: String): RecordingStatus = RecordingConverters.parseStatus(value)

    fun toSourceType(value: String): RecordingSourceType = RecordingConverters.parseSourceType(value)

    fun toFailureCategory(value: String): RecordingFailureCategory = RecordingConverters.parseFailureCategory(value)

    /**
     * Writes happen on a writable connection inside a transaction, so a failing adapter leaves the
     * table unchanged.
     */
    override suspend fun insertRun(run: RecordingRunEntity) {
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            insertAdapter.insert(connection, run)
        }
    }

    override suspend fun updateRun(run: RecordingRunEntity) {
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            updateAdapter.handle(connection, run)
        }
    }

    /**
     * Every matching row is mapped but only the first is returned; the result is null when no run
     * has this id.
     */
    override suspend fun findRunById(id: String): RecordingRunEntity? =
        database.readRows("SELECT * FROM recording_runs WHERE id = ?", listOf(id), ::readRecordingRun).firstOrNull()

    /**
     * The status column holds the converter's string, so the enum is bound as that text and not as
     * an ordinal or name of its own.
     */
    override suspend fun findRunsByRecurringRuleId(ruleId: String, status: RecordingStatus): List<RecordingRunEntity> =
        database.readRows(
            "SELECT * FROM recording_runs WHERE recurring_rule_id = ? AND status = ? ORDER BY scheduled_start_ms ASC",
            listOf(ruleId, statusToString(status)), ::readRecordingRun,
        )

    override suspend fun findRunsByRule(ruleId: String): List<RecordingRunEntity> =
        database.readRows("SELECT * FROM recording_runs WHERE recurring_rule_id = ? ORDER BY scheduled_start_ms ASC", listOf(ruleId), ::readRecordingRun)

    // Every run for the recording lists, through the first commit's query (DatabaseStatementRunner's case 7, DaoStatementCases).
    @Suppress("UNCHECKED_CAST")
    override fun observeRuns(): Flow<List<app.brarevel.data.local.entity.RecordingRunWithSchedule>> =
        createFlow(database, false, arrayOf("recording_runs"), DaoStatementCases(7)) as Flow<List<app.brarevel.data.local.entity.RecordingRunWithSchedule>>

    override suspend fun deleteRunById(id: String) {
        database.writeRows("DELETE FROM recording_runs WHERE id = ?", id)
    }

    override suspend fun getAll(): List<RecordingRunEntity> =
        database.readRows("SELECT * FROM recording_runs ORDER BY scheduled_start_ms ASC", emptyList(), ::readRecordingRun)

    /**
     * Returns runs that overlap the window: a run qualifies when it starts before endMs and ends
     * after startMs. With startMs 1000 and endMs 2000, a run from 1500 to 2500 matches, while one
     * from 2000 to 3000 does not, since its start is not before 2000. endMs is the first parameter
     * and is bound first.
     */
    override suspend fun getRunsInTimeRange(endMs: Long, startMs: Long): List<RecordingRunEntity> =
        database.readRows(
            "SELECT * FROM recording_runs WHERE scheduled_start_ms < ? AND scheduled_end_ms > ? ORDER BY scheduled_start_ms ASC",
            listOf(endMs, startMs), ::readRecordingRun,
        )

    // The runs still capturing, read by the first commit's query (jellyfin/RecordingInProgressLambda, a case of its MultiCaseLambda).
    @Suppress("UNCHECKED_CAST")
    override suspend fun getInProgress(): List<RecordingRunEntity> =
        performSuspending(database, true, false, RecordingInProgressLambda(this)) as List<RecordingRunEntity>

    /**
     * The average becomes bytesWritten * 1000 / durationMs in SQLite integer arithmetic, that is,
     * bytes per second from a millisecond duration. For example, 5,000,000 bytes over 2,000 ms
     * gives 2,500,000. When durationMs is zero or negative, the stored average is kept, which
     * avoids a division by zero. durationMs and bytesWritten are passed twice because each
     * placeholder takes its own argument, in order.
     */
    override suspend fun updateProgress(bytesWritten: Long, durationMs: Long, segmentCount: Int, lastWriteAt: Long, updatedAt: Long, id: String) {
        database.writeRows(
            "UPDATE recording_runs SET bytes_written = ?, average_throughput_bps = CASE WHEN ? > 0 THEN ? * 1000 / ? ELSE average_throughput_bps END, " +
                "last_progress_at_ms = ?, updated_at = ? WHERE id = ?",
            bytesWritten, durationMs, bytesWritten, durationMs, lastWriteAt, updatedAt, id,
        )
    }
}
