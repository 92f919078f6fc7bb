package browse

import androidx.room.RoomDatabase

/** ReminderDao on StreamVaultDatabase. */
class ReminderStore(
    val database: RoomDatabase,
) : ReminderDao() {
    override suspend fun deleteExpired(cutoff: Long): Int =
        database.writeRows("DELETE FROM program_reminders WHERE program_end_time < ?", cutoff)
}
