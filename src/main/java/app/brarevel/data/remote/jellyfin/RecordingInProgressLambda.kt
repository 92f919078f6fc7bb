/*
 * Loads every recording_runs row whose status is RECORDING as RecordingRunEntity objects, on the
 * SQLiteConnection passed as the argument. The captured DAO supplies the converters that turn the
 * recurrence, status, source type and failure category texts into enums. All thirty-five column
 * positions are found once up front. Each stepped row is then decoded in turn, with optional
 * columns going through isNull checks, and appended to an ArrayList returned as Any?. The
 * statement is opened and closed within the call, and the query has no ORDER BY, so it does not
 * define the row order.
 */
package app.brarevel.data.remote.jellyfin

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.RecordingRunEntity
import app.brarevel.domain.model.RecordingFailureCategory
import app.brarevel.domain.model.RecordingRecurrence
import app.brarevel.domain.model.RecordingSourceType
import app.brarevel.domain.model.RecordingStatus
import browse.RecordingStore as RecordingDao_Impl

/**
 * Case 22 of [MultiCaseLambda], moved out of that bundle unchanged: the recording runs that were capturing when
 * last seen (`RecordingStore.getInProgress`), their enums through the DAO's converters; [captured] is the DAO.
 */
class RecordingInProgressLambda(@JvmField val captured: Any?) : (Any?) -> Any? {
    override fun invoke(o2: Any?): Any? = run {
                // The casts come before prepare, so a wrong captured object or argument throws
                // ClassCastException with no statement open.
                val dao = captured as RecordingDao_Impl
                val connection = o2 as SQLiteConnection
                // Only runs whose status text is exactly 'RECORDING' are returned.
                val statement = connection.prepare("SELECT * FROM recording_runs WHERE status = 'RECORDING'")
                try {
                    // Each name is resolved to a position once; getColumnIndexOrThrow throws for
                    // any of the thirty-five that is absent, before the first step, and the
                    // finally clause still closes the statement.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val scheduleIdIndex = getColumnIndexOrThrow(statement, "schedule_id")
                    val providerIdIndex = getColumnIndexOrThrow(statement, "provider_id")
                    val channelIdIndex = getColumnIndexOrThrow(statement, "channel_id")
                    val channelNameIndex = getColumnIndexOrThrow(statement, "channel_name")
                    val streamUrlIndex = getColumnIndexOrThrow(statement, "stream_url")
                    val programTitleIndex = getColumnIndexOrThrow(statement, "program_title")
                    val scheduledStartIndex = getColumnIndexOrThrow(statement, "scheduled_start_ms")
                    val scheduledEndIndex = getColumnIndexOrThrow(statement, "scheduled_end_ms")
                    val recurrenceIndex = getColumnIndexOrThrow(statement, "recurrence")
                    val recurringRuleIdIndex = getColumnIndexOrThrow(statement, "recurring_rule_id")
                    val statusIndex = getColumnIndexOrThrow(statement, "status")
                    val sourceTypeIndex = getColumnIndexOrThrow(statement, "source_type")
                    val resolvedUrlIndex = getColumnIndexOrThrow(statement, "resolved_url")
                    val headersJsonIndex = getColumnIndexOrThrow(statement, "headers_json")
                    val userAgentIndex = getColumnIndexOrThrow(statement, "user_agent")
                    val expirationTimeIndex = getColumnIndexOrThrow(statement, "expiration_time")
                    val providerLabelIndex = getColumnIndexOrThrow(statement, "provider_label")
                    val outputUriIndex = getColumnIndexOrThrow(statement, "output_uri")
                    val outputDisplayPathIndex = getColumnIndexOrThrow(statement, "output_display_path")
                    val bytesWrittenIndex = getColumnIndexOrThrow(statement, "bytes_written")
                    val averageThroughputIndex = getColumnIndexOrThrow(statement, "average_throughput_bps")
                    val retryCountIndex = getColumnIndexOrThrow(statement, "retry_count")
                    val lastProgressAtIndex = getColumnIndexOrThrow(statement, "last_progress_at_ms")
                    val failureCategoryIndex = getColumnIndexOrThrow(statement, "failure_category")
                    val failureReasonIndex = getColumnIndexOrThrow(statement, "failure_reason")
                    val terminalAtIndex = getColumnIndexOrThrow(statement, "terminal_at_ms")
                    val startedAtIndex = getColumnIndexOrThrow(statement, "started_at_ms")
                    val endedAtIndex = getColumnIndexOrThrow(statement, "ended_at_ms")
                    val scheduleEnabledIndex = getColumnIndexOrThrow(statement, "schedule_enabled")
                    val priorityIndex = getColumnIndexOrThrow(statement, "priority")
                    val alarmStartAtIndex = getColumnIndexOrThrow(statement, "alarm_start_at_ms")
                    val alarmStopAtIndex = getColumnIndexOrThrow(statement, "alarm_stop_at_ms")
                    val createdAtIndex = getColumnIndexOrThrow(statement, "created_at")
                    val updatedAtIndex = getColumnIndexOrThrow(statement, "updated_at")
                    // If no run is recording, the loop body never runs and an empty list comes
                    // back.
                    val list = ArrayList<RecordingRunEntity>()
                    while (statement.step()) {
                        // The run id is read as text, while the schedule, provider and channel ids
                        // are longs.
                        val id = statement.getText(idIndex)
                        val scheduleId = statement.getLong(scheduleIdIndex)
                        val providerId = statement.getLong(providerIdIndex)
                        val channelId = statement.getLong(channelIdIndex)
                        val channelName = statement.getText(channelNameIndex)
                        val streamUrl = statement.getText(streamUrlIndex)
                        val programTitle = if (statement.isNull(programTitleIndex)) null else statement.getText(programTitleIndex)
                        // Scheduled start and end are required longs, unlike the optional started,
                        // ended and terminal times read later.
                        val scheduledStartMs = statement.getLong(scheduledStartIndex)
                        val scheduledEndMs = statement.getLong(scheduledEndIndex)
                        // The four enum columns (recurrence, status, source type and failure
                        // category) are read as plain text with no NULL check and handed straight
                        // to the DAO's converters, which decide the enum value.
                        val recurrenceText = statement.getText(recurrenceIndex)
                        val recurrence: RecordingRecurrence = dao.toRecurrence(recurrenceText)
                        // recurring_rule_id is optional text, while the recurrence beside it is
                        // required.
                        val recurringRuleId = if (statement.isNull(recurringRuleIdIndex)) null else statement.getText(recurringRuleIdIndex)
                        // The WHERE clause already fixes the stored text to RECORDING, but the
                        // enum still comes from toStatus rather than being assumed.
                        val status: RecordingStatus = dao.toStatus(statement.getText(statusIndex))
                        val sourceType: RecordingSourceType = dao.toSourceType(statement.getText(sourceTypeIndex))
                        // resolved_url may be NULL; the branch form assigns the val exactly once
                        // either way.
                        val resolvedUrl: String?
                        if (statement.isNull(resolvedUrlIndex)) {
                            resolvedUrl = null
                        } else {
                            resolvedUrl = statement.getText(resolvedUrlIndex)
                        }
                        // headers_json is read without a NULL check, unlike user_agent and the
                        // other optional strings around it.
                        val headersJson = statement.getText(headersJsonIndex)
                        val userAgent = if (statement.isNull(userAgentIndex)) null else statement.getText(userAgentIndex)
                        // Each optional column is tested with isNull first, so a missing value
                        // becomes null instead of whatever getLong would return.
                        val expirationTime: Long? = if (statement.isNull(expirationTimeIndex)) null else statement.getLong(expirationTimeIndex)
                        val providerLabel = if (statement.isNull(providerLabelIndex)) null else statement.getText(providerLabelIndex)
                        val outputUri = if (statement.isNull(outputUriIndex)) null else statement.getText(outputUriIndex)
                        val outputDisplayPath = if (statement.isNull(outputDisplayPathIndex)) null else statement.getText(outputDisplayPathIndex)
                        // The byte and throughput counters stay Long and are not narrowed.
                        val bytesWritten = statement.getLong(bytesWrittenIndex)
                        val averageThroughputBps = statement.getLong(averageThroughputIndex)
                        // toInt keeps the low 32 bits of the stored long, so a retry count of
                        // 4294967298 (2^32 + 2) comes out as 2.
                        val retryCount = statement.getLong(retryCountIndex).toInt()
                        val lastProgressAtMs: Long? = if (statement.isNull(lastProgressAtIndex)) null else statement.getLong(lastProgressAtIndex)
                        val failureCategory: RecordingFailureCategory = dao.toFailureCategory(statement.getText(failureCategoryIndex))
                        val failureReason = if (statement.isNull(failureReasonIndex)) null else statement.getText(failureReasonIndex)
                        val terminalAtMs: Long? = if (statement.isNull(terminalAtIndex)) null else statement.getLong(terminalAtIndex)
                        val startedAtMs: Long? = if (statement.isNull(startedAtIndex)) null else statement.getLong(startedAtIndex)
                        val endedAtMs: Long?
                        if (statement.isNull(endedAtIndex)) {
                            endedAtMs = null
                        } else {
                            endedAtMs = statement.getLong(endedAtIndex)
                        }
                        // Any non-zero stored value counts as enabled.
                        val scheduleEnabled = statement.getLong(scheduleEnabledIndex).toInt() != 0
                        // Priority, like the retry count, is stored as a long and narrowed to Int
                        // the same way.
                        val priority = statement.getLong(priorityIndex).toInt()
                        val alarmStartAtMs: Long? = if (statement.isNull(alarmStartAtIndex)) null else statement.getLong(alarmStartAtIndex)
                        val alarmStopAtMs: Long? = if (statement.isNull(alarmStopAtIndex)) null else statement.getLong(alarmStopAtIndex)
                        // created_at and updated_at are required longs, read directly without a
                        // NULL check.
                        val createdAt = statement.getLong(createdAtIndex)
                        val updatedAt = statement.getLong(updatedAtIndex)
                        // All thirty-five values go in by position, so the argument order must
                        // match RecordingRunEntity's constructor; neighbouring Long? times such as
                        // terminalAtMs, startedAtMs and endedAtMs would swap silently.
                        list.add(
                            RecordingRunEntity(
                                id, scheduleId, providerId, channelId, channelName, streamUrl, programTitle,
                                scheduledStartMs, scheduledEndMs, recurrence, recurringRuleId, status, sourceType,
                                resolvedUrl, headersJson, userAgent, expirationTime, providerLabel, outputUri,
                                outputDisplayPath, bytesWritten, averageThroughputBps, retryCount, lastProgressAtMs,
                                failureCategory, failureReason, terminalAtMs, startedAtMs, endedAtMs, scheduleEnabled,
                                priority, alarmStartAtMs, alarmStopAtMs, createdAt, updatedAt
                            )
                        )
                    }
                    // The list is the try expression's value and the lambda's result; the finally
                    // clause closes the statement but leaves the result unchanged.
                    list
                } finally {
                    // The statement is closed even when a converter or column read throws.
                    statement.close()
                }
    }
}
