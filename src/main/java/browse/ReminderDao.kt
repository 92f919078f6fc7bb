package browse

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.brarevel.data.local.entity.ProgramReminderEntity

/** Programme reminders (program_reminders). */
@Dao
abstract class ReminderDao {
    @Query("DELETE FROM program_reminders WHERE program_end_time < :cutoff")
    abstract suspend fun deleteExpired(cutoff: Long): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(reminder: ProgramReminderEntity): Long

    @Query("DELETE FROM program_reminders WHERE id = :id")
    abstract suspend fun deleteById(id: Long): Int

    /** The reminder set for this programme of the channel, if there is one. */
    @Query("SELECT * FROM program_reminders WHERE provider_id = :providerId AND channel_id = :channelId AND program_title = :programTitle AND program_start_time = :programStartTime LIMIT 1")
    abstract suspend fun findByProgram(providerId: Long, channelId: String, programTitle: String, programStartTime: Long): ProgramReminderEntity?

    /** How many reminders are set for this programme of the channel. */
    @Query("SELECT COUNT(*) FROM program_reminders WHERE provider_id = :providerId AND channel_id = :channelId AND program_title = :programTitle AND program_start_time = :programStartTime")
    abstract suspend fun count(providerId: Long, channelId: String, programTitle: String, programStartTime: Long): Int

    /** The reminders whose alarm is still ahead of [now], soonest first. */
    @Query("SELECT * FROM program_reminders WHERE remind_at > :now ORDER BY remind_at ASC")
    abstract suspend fun getUpcoming(now: Long): List<ProgramReminderEntity>
}
