/*
 * Reads scheduled runs with a pending start alarm through RecordingTimeDao, running a prepared
 * statement lambda on a read-only connection. The file also defines readRecordingRun, the row
 * mapper the recording stores share to turn one recording_runs row into a RecordingRunEntity. That
 * mapper finds every column by name, so it works with SELECT * in any column order. It throws when
 * a column it expects is absent from the result.
 */
package browse

import androidx.room.util.performSuspending
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import app.brarevel.data.local.entity.RecordingRunEntity

/** RecordingTimeDao on StreamVaultDatabase. */
class RecordingTimeStore(
    val database: RoomDatabase,
) : RecordingTimeDao() {
    /**
     * Runs on a read-only connection without a transaction, and casts the lambda's result to the
     * declared list type.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getRunsWithPendingAlarm(): List<RecordingRunEntity> =
        performSuspending(database, true, false, DaoStatementCases(6)) as List<RecordingRunEntity>
}

/** Reads one whole recording_runs row. */
internal fun readRecordingRun(s: SQLiteStatement): RecordingRunEntity {
    // Columns are looked up by name; text and long turn SQL NULL into null, while the direct
    // getText and getLong calls below are used for fields the entity requires and assume those
    // columns are not NULL.
    fun column(name: String) = getColumnIndexOrThrow(s, name)
    fun text(name: String) = column(name).let { if (s.isNull(it)) null else s.getText(it) }
    fun long(name: String) = column(name).let { if (s.isNull(it)) null else s.getLong(it) }
    // schedule_enabled is stored as an integer and reads true for any non-zero value. retry_count
    // and priority are read as Long and narrowed with toInt, which keeps only the low 32 bits of
    // larger values. The four enum columns are parsed through RecordingConverters, the same
    // mapping RecordingStore uses for writes.
    return RecordingRunEntity(
        id = s.getText(column("id")),
        scheduleId = s.getLong(column("schedule_id")),
        providerId = s.getLong(column("provider_id")),
        channelId = s.getLong(column("channel_id")),
        channelName = s.getText(column("channel_name")),
        streamUrl = s.getText(column("stream_url")),
        programTitle = text("program_title"),
        scheduledStartMs = s.getLong(column("scheduled_start_ms")),
        scheduledEndMs = s.getLong(column("scheduled_end_ms")),
        recurrence = RecordingConverters.parseRecurrence(s.getText(column("recurrence"))),
        recurringRuleId = text("recurring_rule_id"),
        status = RecordingConverters.parseStatus(s.getText(column("status"))),
        sourceType = RecordingConverters.parseSourceType(s.getText(column("source_type"))),
        resolvedUrl = text("resolved_url"),
        headersJson = s.getText(column("headers_json")),
        userAgent = text("user_agent"),
        expirationTime = long("expiration_time"),
        providerLabel = text("provider_label"),
        outputUri = text("output_uri"),
        outputDisplayPath = text("output_display_path"),
        bytesWritten = s.getLong(column("bytes_written")),
        averageThroughputBytesPerSecond = s.getLong(column("average_throughput_bps")),
        retryCount = s.getLong(column("retry_count")).toInt(),
        lastProgressAtMs = long("last_progress_at_ms"),
        failureCategory = RecordingConverters.parseFailureCategory(s.getText(column("failure_category"))),
        failureReason = text("failure_reason"),
        terminalAtMs = long("terminal_at_ms"),
        startedAtMs = long("started_at_ms"),
        endedAtMs = long("ended_at_ms"),
        scheduleEnabled = s.getLong(column("schedule_enabled")) != 0L,
        priority = s.getLong(column("priority")).toInt(),
        alarmStartAtMs = long("alarm_start_at_ms"),
        alarmStopAtMs = long("alarm_stop_at_ms"),
        createdAt = s.getLong(column("created_at")),
        updatedAt = s.getLong(column("updated_at")),
    )
}
