package browse

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.RecordingRunEntity
import app.brarevel.domain.model.RecordingFailureCategory
import app.brarevel.domain.model.RecordingRecurrence
import app.brarevel.domain.model.RecordingSourceType
import app.brarevel.domain.model.RecordingStatus

/**
 * RecordingDao on StreamVaultDatabase: runs are written by insert adapter kind 5 and update
 * adapter kind 4, which store the run's enums through the converters below.
 */
class RecordingStore(
    val database: RoomDatabase,
) : RecordingDao() {
    val insertAdapter: MultiEntityInsertAdapter = MultiEntityInsertAdapter(5, this)
    val updateAdapter: EntityUpdateAdapter = EntityUpdateAdapter(4, this)

    fun recurrenceToString(value: RecordingRecurrence): String = RecordingConverters.recurrenceToString(value)

    fun statusToString(value: RecordingStatus): String = RecordingConverters.statusToString(value)

    fun sourceTypeToString(value: RecordingSourceType): String = RecordingConverters.sourceTypeToString(value)

    fun failureCategoryToString(value: RecordingFailureCategory): String = RecordingConverters.failureCategoryToString(value)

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
}
