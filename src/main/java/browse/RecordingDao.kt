package browse

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update
import app.brarevel.data.local.entity.RecordingRunEntity

/** The runs of recording schedules (recording_runs). */
@Dao
abstract class RecordingDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertRun(run: RecordingRunEntity)

    @Update
    abstract suspend fun updateRun(run: RecordingRunEntity)
}
