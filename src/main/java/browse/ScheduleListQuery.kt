/*
 * Wraps, as a function object, the read of every recording schedule from an open connection. Rows
 * come back by requested start, with id breaking ties, and each is mapped by column name. Since it
 * is a plain function from connection to list, the caller decides which connection it runs on and
 * whether a transaction surrounds it. The function itself neither opens nor commits one.
 */
package browse

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.brarevel.data.local.entity.RecordingScheduleEntity

/** Reads every row of recording_schedules, by requested start, on the given connection. */
class ScheduleListQuery : (SQLiteConnection) -> List<RecordingScheduleEntity> {
    override fun invoke(connection: SQLiteConnection): List<RecordingScheduleEntity> =
        queryRows(connection, "SELECT * FROM recording_schedules ORDER BY requested_start_ms, id", emptyList(), ::scheduleRow)

    private fun scheduleRow(s: SQLiteStatement): RecordingScheduleEntity {
        // text returns null for SQL NULL; the other columns are read directly and assumed present.
        // enabled and is_manual read true for any non-zero integer. recurrence is parsed through
        // RecordingScheduleRepository, not RecordingConverters.
        fun column(name: String) = getColumnIndexOrThrow(s, name)
        fun text(name: String): String? = column(name).let { if (s.isNull(it)) null else s.getText(it) }
        return RecordingScheduleEntity(
            id = s.getLong(column("id")),
            providerId = s.getLong(column("provider_id")),
            channelId = s.getLong(column("channel_id")),
            channelName = s.getText(column("channel_name")),
            streamUrl = s.getText(column("stream_url")),
            programTitle = text("program_title"),
            requestedStartMs = s.getLong(column("requested_start_ms")),
            requestedEndMs = s.getLong(column("requested_end_ms")),
            recurrence = RecordingScheduleRepository.recurrenceFromString(s.getText(column("recurrence"))),
            recurringRuleId = text("recurring_rule_id"),
            enabled = s.getLong(column("enabled")) != 0L,
            isManual = s.getLong(column("is_manual")) != 0L,
            priority = s.getLong(column("priority")).toInt(),
            createdAt = s.getLong(column("created_at")),
            updatedAt = s.getLong(column("updated_at")),
        )
    }
}
