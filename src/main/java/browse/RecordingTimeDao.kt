package browse

import androidx.room.Dao
import androidx.room.Query
import app.brarevel.data.local.entity.RecordingRunEntity

/** Scheduled recording runs whose start alarm is set, to re-arm the alarms. */
@Dao
abstract class RecordingTimeDao {
    @Query("SELECT * FROM recording_runs WHERE alarm_start_at_ms IS NOT NULL AND status = 'SCHEDULED'")
    abstract suspend fun getRunsWithPendingAlarm(): List<RecordingRunEntity>
}
