package browse

import androidx.room.Dao
import androidx.room.Query

/** Programme reminders (program_reminders). */
@Dao
abstract class ReminderDao {
    @Query("DELETE FROM program_reminders WHERE program_end_time < :cutoff")
    abstract suspend fun deleteExpired(cutoff: Long): Int
}
