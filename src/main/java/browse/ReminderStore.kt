/*
 * Stores programme reminders in program_reminders for the ReminderDao contract, using hand-written
 * SQL through the database's readRows, writeRows and insertRow helpers. A reminder is reached
 * either by its id or by the four-part key of provider, channel, programme title and start time
 * that findByProgram and count share. readReminder maps each row by column name and reads every
 * column as non-null.
 */
package browse

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import app.brarevel.data.local.entity.ProgramReminderEntity

/** ReminderDao on StreamVaultDatabase. */
class ReminderStore(
    val database: RoomDatabase,
) : ReminderDao() {
    /**
     * The comparison is strict: a reminder whose programme ends exactly at cutoff is kept.
     */
    override suspend fun deleteExpired(cutoff: Long): Int =
        database.writeRows("DELETE FROM program_reminders WHERE program_end_time < ?", cutoff)

    /**
     * nullif(?, 0) turns an id of 0 into NULL, so a reminder not yet saved, with id 0, is stored
     * without an explicit id. A non-zero id together with OR REPLACE overwrites the reminder
     * already stored under that id or any conflicting key. The id is bound first to match the
     * column list.
     */
    override suspend fun insert(reminder: ProgramReminderEntity): Long =
        database.insertRow(
            "INSERT OR REPLACE INTO `program_reminders` (`id`,`provider_id`,`channel_id`,`channel_name`,`program_title`,`program_start_time`,`program_end_time`,`remind_at`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)",
            reminder.id, reminder.providerId, reminder.channelId, reminder.channelName, reminder.programTitle,
            reminder.programStartTime, reminder.programEndTime, reminder.remindAt, reminder.createdAt,
        )

    override suspend fun deleteById(id: Long): Int =
        database.writeRows("DELETE FROM program_reminders WHERE id = ?", id)

    override suspend fun findByProgram(providerId: Long, channelId: String, programTitle: String, programStartTime: Long): ProgramReminderEntity? =
        database.readRows(
            "SELECT * FROM program_reminders WHERE provider_id = ? AND channel_id = ? AND program_title = ? AND program_start_time = ? LIMIT 1",
            listOf(providerId, channelId, programTitle, programStartTime),
            ::readReminder,
        ).firstOrNull()

    /**
     * COUNT(*) yields exactly one row even when nothing matches, so first() always has a value.
     * The count is read from column 0 and narrowed to Int.
     */
    override suspend fun count(providerId: Long, channelId: String, programTitle: String, programStartTime: Long): Int =
        database.readRows(
            "SELECT COUNT(*) FROM program_reminders WHERE provider_id = ? AND channel_id = ? AND program_title = ? AND program_start_time = ?",
            listOf(providerId, channelId, programTitle, programStartTime),
        ) { statement -> statement.getLong(0).toInt() }.first()

    /**
     * Only reminders strictly after now are returned; one due at exactly now is left out.
     */
    override suspend fun getUpcoming(now: Long): List<ProgramReminderEntity> =
        database.readRows("SELECT * FROM program_reminders WHERE remind_at > ? ORDER BY remind_at ASC", listOf(now), ::readReminder)

    /**
     * Looking columns up by name keeps the mapping valid whatever column order SELECT * returns.
     */
    private fun readReminder(statement: SQLiteStatement): ProgramReminderEntity =
        ProgramReminderEntity(
            id = statement.getLong(getColumnIndexOrThrow(statement, "id")),
            providerId = statement.getLong(getColumnIndexOrThrow(statement, "provider_id")),
            channelId = statement.getText(getColumnIndexOrThrow(statement, "channel_id")),
            channelName = statement.getText(getColumnIndexOrThrow(statement, "channel_name")),
            programTitle = statement.getText(getColumnIndexOrThrow(statement, "program_title")),
            programStartTime = statement.getLong(getColumnIndexOrThrow(statement, "program_start_time")),
            programEndTime = statement.getLong(getColumnIndexOrThrow(statement, "program_end_time")),
            remindAt = statement.getLong(getColumnIndexOrThrow(statement, "remind_at")),
            createdAt = statement.getLong(getColumnIndexOrThrow(statement, "created_at")),
        )
}
