/*
 * Runs one of fourteen fixed SQL statements on a SQLiteConnection handed to invoke, chosen once by
 * the caseIndex given at construction. Cases 0 to 2 prune favorites whose content row is gone and
 * return the changed-row count. Cases 3, 4, 5, 10 and 11 are bulk writes returning Unit. Cases 6,
 * 7, 12 and 13 map every result row into an entity list, and cases 8 and 9 map the single storage
 * row or give null. Every branch prepares, steps and closes its own statement, while the
 * connection and any transaction around the call stay with the caller.
 */
package browse

import androidx.room.util.getTotalChangedRows
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import android.content.Context
import app.brarevel.data.local.entity.RecordingRunEntity
import app.brarevel.data.local.entity.RecordingRunWithSchedule
import app.brarevel.data.local.entity.RecordingStorageEntity
import app.brarevel.data.local.entity.XtreamIndexJobEntity
import app.brarevel.data.local.entity.XtreamLiveOnboardingStateEntity
import app.brarevel.data.remote.stalker.StalkerParamOverride

/**
 * The database cases (0-13) of the first commit's DatabaseStatementRunner, an R8-merged bundle whose other
 * cases are Compose lambdas of classes found nowhere; they run here unchanged. [caseIndex] selects which one
 * [invoke] runs with the connection it is handed.
 */
class DaoStatementCases(
    @JvmField val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * The converters argument is not stored. Only caseIndex decides behaviour, so both
     * constructors act the same way.
     */
    constructor(converters: RecordingConverters, caseIndex: Int) : this(caseIndex)

    /**
     * Each branch casts the argument to the type it expects. A caller passing the wrong type for
     * its caseIndex gets a ClassCastException, not a null result.
     */
    override operator fun invoke(o: Any?): Any? {
        // For branches that end in an expression, the when is the result of invoke. The mapping
        // branches leave invoke early through return, which hands back their value the same way.
        return when (caseIndex) {
            // Case 0 example: LIVE favorites point at content ids 5, 8 and 9, and channels holds
            // only id 8, so two rows are deleted and the branch returns 2. If channels is empty,
            // NOT IN over an empty set is true for every row, and all LIVE favorites go.
            0 -> {
                // A null argument fails this cast as well, so every branch needs a live
                // connection.
                val connection = o as SQLiteConnection
                // The subquery removes live-channel favorites whose content_id no longer matches
                // any channel id. Cases 1 and 2 do the same for series and movies.
                val statement = connection.prepare("DELETE FROM favorites WHERE content_type = 'LIVE' AND content_id NOT IN (SELECT id FROM channels)")
                // The try starts after prepare, so a failed prepare throws before there is any
                // statement to close.
                try {
                    // One step runs the DELETE to completion. It yields no result rows, so the
                    // Boolean that step returns is not needed.
                    statement.step()
                    // The value of getTotalChangedRows(connection) is the last expression in the try block,
                    // so it becomes the result of this branch. This differs from the delete
                    // branches further down, which return Unit.
                    getTotalChangedRows(connection)
                } finally {
                    // Closing in finally releases the statement even when step throws. The
                    // exception still reaches the caller, and no count is returned.
                    statement.close()
                }
            }
            // getTotalChangedRows reads SQLite's changes() for this connection, so it must run
            // right after this DELETE. Another write in between would make it report that write
            // instead.
            1 -> {
                // This case has the same shape as case 0 (prepare, one step, read the count,
                // close). Only the content type and the table checked differ.
                val connection = o as SQLiteConnection
                // An empty series table makes NOT IN true for every row, so every SERIES favorite
                // is deleted.
                val statement = connection.prepare("DELETE FROM favorites WHERE content_type = 'SERIES' AND content_id NOT IN (SELECT id FROM series)")
                try {
                    statement.step()
                    // The count covers SERIES favorites only, because the WHERE clause fixes the
                    // content type. LIVE and MOVIE rows are not touched by this case.
                    getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
            }
            // Case 2 matches MOVIE favorites against movies.id, and a favorite whose content_id
            // appears there stays.
            2 -> {
                // Case 3 resets watch fields but keeps movie ids, so favorites of reset movies
                // survive this prune.
                val connection = o as SQLiteConnection
                val statement = connection.prepare("DELETE FROM favorites WHERE content_type = 'MOVIE' AND content_id NOT IN (SELECT id FROM movies)")
                try {
                    statement.step()
                    // Returns 0, not null, when every MOVIE favorite still points at a movie.
                    getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
            }
            // Case 3 clears viewing state for all movies and leaves every other movie column as it
            // is. A table with no rows runs without error and changes nothing.
            3 -> {
                // Each of the three columns becomes the integer 0, not NULL, so readers see zero
                // progress and zero views rather than missing values.
                val connection = o as SQLiteConnection
                // Every movie row is reset in one statement, because there is no WHERE clause.
                // Progress, count and last-watched time all become 0 together.
                val statement = connection.prepare("UPDATE movies SET watch_progress = 0, watch_count = 0, last_watched_at = 0")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                // Write-only branches return Unit, so callers get no row count back.
                Unit
            }
            // Case 4 empties playback_history. The table and its schema stay, and only rows go.
            4 -> {
                val connection = o as SQLiteConnection
                // The statement has no WHERE clause, so it removes every playback history row.
                val statement = connection.prepare("DELETE FROM playback_history")
                try {
                    // Clearing playback_history does not touch the movies watch fields, which only
                    // case 3 resets.
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Case 5 writes is_active = 0 to every provider row, including rows already at 0, and
            // leaves all other provider columns unchanged. With no providers the UPDATE changes
            // nothing.
            5 -> {
                val connection = o as SQLiteConnection
                // Every provider is marked inactive. No row is left with is_active set.
                val statement = connection.prepare("UPDATE providers SET is_active = 0")
                // Running this twice leaves the same state as running it once.
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Case 6 returns full RecordingRunEntity rows for runs that are SCHEDULED and have an
            // alarm start. The query has no ORDER BY, so row order is whatever SQLite produces,
            // and nothing should rely on it.
            6 -> {
                // invoke hands the built list back as Any?, so the receiving code must cast it to
                // a list of RecordingRunEntity to use it.
                val connection = o as SQLiteConnection
                // Only scheduled runs that have an alarm start time are returned. Runs with a null
                // alarm_start_at_ms are left out, even if their status is SCHEDULED.
                val statement = connection.prepare("SELECT * FROM recording_runs WHERE alarm_start_at_ms IS NOT NULL AND status = 'SCHEDULED'")
                // Each getColumnIndexOrThrow call throws if the result lacks that column. A
                // renamed or dropped column therefore fails here, before any row is read.
                try {
                    // Column indices are looked up by name once, before the row loop. Because of
                    // this the mapping does not depend on the column order that SELECT * returns.
                    val columnIndex = getColumnIndexOrThrow(statement, "id")
                    val columnIndex2 = getColumnIndexOrThrow(statement, "schedule_id")
                    val columnIndex3 = getColumnIndexOrThrow(statement, "provider_id")
                    val columnIndex4 = getColumnIndexOrThrow(statement, "channel_id")
                    val columnIndex5 = getColumnIndexOrThrow(statement, "channel_name")
                    val columnIndex6 = getColumnIndexOrThrow(statement, "stream_url")
                    val columnIndex7 = getColumnIndexOrThrow(statement, "program_title")
                    val columnIndex8 = getColumnIndexOrThrow(statement, "scheduled_start_ms")
                    val columnIndex9 = getColumnIndexOrThrow(statement, "scheduled_end_ms")
                    // recurrence, status, source_type and failure_category are read as text and
                    // handed to the RecordingConverters parsers, which decide what an unexpected
                    // value becomes.
                    val columnIndex10 = getColumnIndexOrThrow(statement, "recurrence")
                    val columnIndex11 = getColumnIndexOrThrow(statement, "recurring_rule_id")
                    val columnIndex12 = getColumnIndexOrThrow(statement, "status")
                    val columnIndex13 = getColumnIndexOrThrow(statement, "source_type")
                    val columnIndex14 = getColumnIndexOrThrow(statement, "resolved_url")
                    // headers_json is read with getText and no null check, unlike resolved_url and
                    // user_agent beside it.
                    val columnIndex15 = getColumnIndexOrThrow(statement, "headers_json")
                    val columnIndex16 = getColumnIndexOrThrow(statement, "user_agent")
                    val columnIndex17 = getColumnIndexOrThrow(statement, "expiration_time")
                    val columnIndex18 = getColumnIndexOrThrow(statement, "provider_label")
                    val columnIndex19 = getColumnIndexOrThrow(statement, "output_uri")
                    val columnIndex20 = getColumnIndexOrThrow(statement, "output_display_path")
                    // bytes_written and average_throughput_bps stay Long, while retry_count and
                    // priority are narrowed to Int.
                    val columnIndex21 = getColumnIndexOrThrow(statement, "bytes_written")
                    val columnIndex22 = getColumnIndexOrThrow(statement, "average_throughput_bps")
                    val columnIndex23 = getColumnIndexOrThrow(statement, "retry_count")
                    val columnIndex24 = getColumnIndexOrThrow(statement, "last_progress_at_ms")
                    val columnIndex25 = getColumnIndexOrThrow(statement, "failure_category")
                    val columnIndex26 = getColumnIndexOrThrow(statement, "failure_reason")
                    val columnIndex27 = getColumnIndexOrThrow(statement, "terminal_at_ms")
                    val columnIndex28 = getColumnIndexOrThrow(statement, "started_at_ms")
                    val columnIndex29 = getColumnIndexOrThrow(statement, "ended_at_ms")
                    val columnIndex30 = getColumnIndexOrThrow(statement, "schedule_enabled")
                    val columnIndex31 = getColumnIndexOrThrow(statement, "priority")
                    // alarm_start_at_ms is mapped as nullable, but the WHERE clause lets only
                    // non-null values through, so alarmStartAtMs is never null in these results.
                    val columnIndex32 = getColumnIndexOrThrow(statement, "alarm_start_at_ms")
                    // alarm_stop_at_ms is not filtered, so a scheduled run can come back with a
                    // null stop time.
                    val columnIndex33 = getColumnIndexOrThrow(statement, "alarm_stop_at_ms")
                    val columnIndex34 = getColumnIndexOrThrow(statement, "created_at")
                    // updated_at is the thirty-fifth lookup, and the entity takes thirty-five
                    // arguments, one per looked-up column.
                    val columnIndex35 = getColumnIndexOrThrow(statement, "updated_at")
                    // The return inside try still runs the finally block, so the statement is
                    // closed before the list reaches the caller.
                    return ArrayList<RecordingRunEntity>().apply {
                        // The loop keeps adding one entity per row for as long as i0 returns true.
                        // When no run matches, the result is an empty list, never null.
                        while (statement.step()) {
                            // Nullable columns are checked with c0 before they are read, and those
                            // fields become null. Non-nullable columns are read directly.
                            add(
                                RecordingRunEntity(
                                    id = statement.getText(columnIndex),
                                    scheduleId = statement.getLong(columnIndex2),
                                    providerId = statement.getLong(columnIndex3),
                                    channelId = statement.getLong(columnIndex4),
                                    channelName = statement.getText(columnIndex5),
                                    streamUrl = statement.getText(columnIndex6),
                                    programTitle = if (statement.isNull(columnIndex7)) null else statement.getText(columnIndex7),
                                    scheduledStartMs = statement.getLong(columnIndex8),
                                    scheduledEndMs = statement.getLong(columnIndex9),
                                    recurrence = RecordingConverters.parseRecurrence(statement.getText(columnIndex10)),
                                    recurringRuleId = if (statement.isNull(columnIndex11)) null else statement.getText(columnIndex11),
                                    status = RecordingConverters.parseStatus(statement.getText(columnIndex12)),
                                    sourceType = RecordingConverters.parseSourceType(statement.getText(columnIndex13)),
                                    resolvedUrl = if (statement.isNull(columnIndex14)) null else statement.getText(columnIndex14),
                                    headersJson = statement.getText(columnIndex15),
                                    userAgent = if (statement.isNull(columnIndex16)) null else statement.getText(columnIndex16),
                                    expirationTime = if (statement.isNull(columnIndex17)) null else statement.getLong(columnIndex17),
                                    providerLabel = if (statement.isNull(columnIndex18)) null else statement.getText(columnIndex18),
                                    outputUri = if (statement.isNull(columnIndex19)) null else statement.getText(columnIndex19),
                                    outputDisplayPath = if (statement.isNull(columnIndex20)) null else statement.getText(columnIndex20),
                                    bytesWritten = statement.getLong(columnIndex21),
                                    averageThroughputBytesPerSecond = statement.getLong(columnIndex22),
                                    retryCount = statement.getLong(columnIndex23).toInt(),
                                    lastProgressAtMs = if (statement.isNull(columnIndex24)) null else statement.getLong(columnIndex24),
                                    failureCategory = RecordingConverters.parseFailureCategory(statement.getText(columnIndex25)),
                                    failureReason = if (statement.isNull(columnIndex26)) null else statement.getText(columnIndex26),
                                    terminalAtMs = if (statement.isNull(columnIndex27)) null else statement.getLong(columnIndex27),
                                    startedAtMs = if (statement.isNull(columnIndex28)) null else statement.getLong(columnIndex28),
                                    endedAtMs = if (statement.isNull(columnIndex29)) null else statement.getLong(columnIndex29),
                                    scheduleEnabled = statement.getLong(columnIndex30).toInt() != 0,
                                    priority = statement.getLong(columnIndex31).toInt(),
                                    alarmStartAtMs = if (statement.isNull(columnIndex32)) null else statement.getLong(columnIndex32),
                                    alarmStopAtMs = if (statement.isNull(columnIndex33)) null else statement.getLong(columnIndex33),
                                    createdAt = statement.getLong(columnIndex34),
                                    updatedAt = statement.getLong(columnIndex35),
                                ),
                            )
                        }
                    }
                } finally {
                    // The statement is closed whether the mapping finishes or throws partway
                    // through a row.
                    statement.close()
                }
            }
            // Case 7 returns every recording run, whatever its status, because the query has no
            // WHERE clause. Each row becomes a RecordingRunWithSchedule with 24 selected columns.
            // resolved_url, headers_json, user_agent, expiration_time, provider_label, the started
            // and ended times, both alarm times, created_at and updated_at are not selected.
            // created_at is used only for ordering.
            7 -> {
                // The leading newline and indentation in this multi-line string are whitespace to
                // SQLite and change nothing.
                val connection = o as SQLiteConnection
                // The SELECT names its columns instead of using *, so the positional reads below
                // can rely on a fixed order. Rows come back newest scheduled start first, and rows
                // with the same start come newest created first.
                val statement = connection.prepare(
                    "\n" +
                        "        SELECT\n" +
                        "            rr.id,\n" +
                        "            rr.schedule_id,\n" +
                        "            rr.provider_id,\n" +
                        "            rr.channel_id,\n" +
                        "            rr.channel_name,\n" +
                        "            rr.stream_url,\n" +
                        "            rr.program_title,\n" +
                        "            rr.scheduled_start_ms,\n" +
                        "            rr.scheduled_end_ms,\n" +
                        "            rr.recurrence,\n" +
                        "            rr.recurring_rule_id,\n" +
                        "            rr.status,\n" +
                        "            rr.source_type,\n" +
                        "            rr.output_uri,\n" +
                        "            rr.output_display_path,\n" +
                        "            rr.bytes_written,\n" +
                        "            rr.average_throughput_bps,\n" +
                        "            rr.retry_count,\n" +
                        "            rr.last_progress_at_ms,\n" +
                        "            rr.failure_category,\n" +
                        "            rr.failure_reason,\n" +
                        "            rr.terminal_at_ms,\n" +
                        "            rr.schedule_enabled,\n" +
                        "            rr.priority\n" +
                        "        FROM recording_runs rr\n" +
                        "        ORDER BY rr.scheduled_start_ms DESC, rr.created_at DESC\n" +
                        "        ",
                )
                // Columns are read by position here, not looked up by name. Index 0 is rr.id and
                // index 23 is rr.priority, following the SELECT list above. Adding, removing or
                // reordering a selected column shifts every later index, so the reads below must
                // change with it.
                try {
                    // Integer columns stored as Long are narrowed with toInt. A value outside the
                    // Int range would wrap, not fail. A value of 0 in schedule_enabled becomes
                    // false, and any other value becomes true.
                    return ArrayList<RecordingRunWithSchedule>().apply {
                        // With no rows at all, step returns false at once and the empty ArrayList
                        // is returned.
                        while (statement.step()) {
                            // Positions 13 and 14 are output_uri and output_display_path here,
                            // because resolved_url through provider_label are absent from this
                            // SELECT.
                            add(
                                RecordingRunWithSchedule(
                                    id = statement.getText(0),
                                    scheduleId = statement.getLong(1),
                                    providerId = statement.getLong(2),
                                    channelId = statement.getLong(3),
                                    channelName = statement.getText(4),
                                    streamUrl = statement.getText(5),
                                    programTitle = if (statement.isNull(6)) null else statement.getText(6),
                                    scheduledStartMs = statement.getLong(7),
                                    scheduledEndMs = statement.getLong(8),
                                    recurrence = RecordingConverters.parseRecurrence(statement.getText(9)),
                                    recurringRuleId = if (statement.isNull(10)) null else statement.getText(10),
                                    status = RecordingConverters.parseStatus(statement.getText(11)),
                                    sourceType = RecordingConverters.parseSourceType(statement.getText(12)),
                                    outputUri = if (statement.isNull(13)) null else statement.getText(13),
                                    outputDisplayPath = if (statement.isNull(14)) null else statement.getText(14),
                                    bytesWritten = statement.getLong(15),
                                    averageThroughputBytesPerSecond = statement.getLong(16),
                                    retryCount = statement.getLong(17).toInt(),
                                    lastProgressAtMs = if (statement.isNull(18)) null else statement.getLong(18),
                                    failureCategory = RecordingConverters.parseFailureCategory(statement.getText(19)),
                                    failureReason = if (statement.isNull(20)) null else statement.getText(20),
                                    terminalAtMs = if (statement.isNull(21)) null else statement.getLong(21),
                                    scheduleEnabled = statement.getLong(22).toInt() != 0,
                                    priority = statement.getLong(23).toInt(),
                                ),
                            )
                        }
                    }
                } finally {
                    // Because the statement is closed in finally, an exception from a parser
                    // midway through the loop still releases it, and the partial list is
                    // discarded.
                    statement.close()
                }
            }
            // Case 8 returns a RecordingStorageEntity or null. tree_uri, display_name,
            // output_directory, available_bytes and retention_days may map to null. is_writable,
            // file_name_pattern, max_simultaneous_recordings and updated_at are read without a
            // null check.
            8 -> {
                val connection = o as SQLiteConnection
                // The storage settings live in the single row with id 1. Other ids are never read.
                val statement = connection.prepare("SELECT * FROM recording_storage WHERE id = 1")
                try {
                    // id is read back even though the WHERE clause fixes it to 1, so a found
                    // entity carries id 1.
                    val columnIndex = getColumnIndexOrThrow(statement, "id")
                    val columnIndex2 = getColumnIndexOrThrow(statement, "tree_uri")
                    val columnIndex3 = getColumnIndexOrThrow(statement, "display_name")
                    val columnIndex4 = getColumnIndexOrThrow(statement, "output_directory")
                    // A NULL in available_bytes stays null instead of being read as zero bytes.
                    val columnIndex5 = getColumnIndexOrThrow(statement, "available_bytes")
                    // is_writable is stored as an integer: 0 maps to false, and any other value,
                    // such as 1 or 2, maps to true.
                    val columnIndex6 = getColumnIndexOrThrow(statement, "is_writable")
                    val columnIndex7 = getColumnIndexOrThrow(statement, "file_name_pattern")
                    // retention_days is narrowed to Int only when present, so a NULL stays null
                    // rather than becoming 0.
                    val columnIndex8 = getColumnIndexOrThrow(statement, "retention_days")
                    val columnIndex9 = getColumnIndexOrThrow(statement, "max_simultaneous_recordings")
                    val columnIndex10 = getColumnIndexOrThrow(statement, "updated_at")
                    // Only the first row is mapped. If no row with id 1 exists, the result is null
                    // rather than an exception.
                    return if (statement.step()) {
                        RecordingStorageEntity(
                            id = statement.getLong(columnIndex),
                            treeUri = if (statement.isNull(columnIndex2)) null else statement.getText(columnIndex2),
                            displayName = if (statement.isNull(columnIndex3)) null else statement.getText(columnIndex3),
                            outputDirectory = if (statement.isNull(columnIndex4)) null else statement.getText(columnIndex4),
                            availableBytes = if (statement.isNull(columnIndex5)) null else statement.getLong(columnIndex5),
                            isWritable = statement.getLong(columnIndex6).toInt() != 0,
                            fileNamePattern = statement.getText(columnIndex7),
                            retentionDays = if (statement.isNull(columnIndex8)) null else statement.getLong(columnIndex8).toInt(),
                            maxSimultaneousRecordings = statement.getLong(columnIndex9).toInt(),
                            updatedAt = statement.getLong(columnIndex10),
                        )
                    } else {
                        // A null result means storage has not been set up yet. Callers must handle
                        // this case.
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            // Case 9 repeats case 8 statement for statement, so a change to the storage mapping
            // has to be made in both branches to keep their results equal.
            9 -> {
                val connection = o as SQLiteConnection
                // This branch runs the same query and mapping as case 8 and gives the same result
                // for the same database state.
                val statement = connection.prepare("SELECT * FROM recording_storage WHERE id = 1")
                try {
                    val columnIndex = getColumnIndexOrThrow(statement, "id")
                    val columnIndex2 = getColumnIndexOrThrow(statement, "tree_uri")
                    val columnIndex3 = getColumnIndexOrThrow(statement, "display_name")
                    val columnIndex4 = getColumnIndexOrThrow(statement, "output_directory")
                    val columnIndex5 = getColumnIndexOrThrow(statement, "available_bytes")
                    val columnIndex6 = getColumnIndexOrThrow(statement, "is_writable")
                    val columnIndex7 = getColumnIndexOrThrow(statement, "file_name_pattern")
                    val columnIndex8 = getColumnIndexOrThrow(statement, "retention_days")
                    val columnIndex9 = getColumnIndexOrThrow(statement, "max_simultaneous_recordings")
                    val columnIndex10 = getColumnIndexOrThrow(statement, "updated_at")
                    return if (statement.step()) {
                        RecordingStorageEntity(
                            id = statement.getLong(columnIndex),
                            treeUri = if (statement.isNull(columnIndex2)) null else statement.getText(columnIndex2),
                            displayName = if (statement.isNull(columnIndex3)) null else statement.getText(columnIndex3),
                            outputDirectory = if (statement.isNull(columnIndex4)) null else statement.getText(columnIndex4),
                            availableBytes = if (statement.isNull(columnIndex5)) null else statement.getLong(columnIndex5),
                            isWritable = statement.getLong(columnIndex6).toInt() != 0,
                            fileNamePattern = statement.getText(columnIndex7),
                            retentionDays = if (statement.isNull(columnIndex8)) null else statement.getLong(columnIndex8).toInt(),
                            maxSimultaneousRecordings = statement.getLong(columnIndex9).toInt(),
                            updatedAt = statement.getLong(columnIndex10),
                        )
                    } else {
                        // A null here means no row with id 1 exists, and this branch does not
                        // create one.
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            // Case 10 leaves search_history with no rows on every call, and the table itself stays
            // in the schema.
            10 -> {
                val connection = o as SQLiteConnection
                // Clears all search history rows without a filter.
                val statement = connection.prepare("DELETE FROM search_history")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Case 11 example: there are MOVIE identity rows for tmdb 10 and tmdb 20, and only one
            // movie, with tmdb_id 10. The row for 10 stays and the row for 20 is deleted.
            11 -> {
                val connection = o as SQLiteConnection
                // NOT EXISTS removes movie identity rows whose tmdb_id no longer matches any
                // movie. Identity rows of other content types are not touched.
                val statement = connection.prepare(
                    "\n" +
                        "        DELETE FROM tmdb_identity\n" +
                        "        WHERE content_type = 'MOVIE'\n" +
                        "          AND NOT EXISTS (\n" +
                        "              SELECT 1 FROM movies\n" +
                        "              WHERE movies.tmdb_id = tmdb_identity.tmdb_id\n" +
                        "          )\n" +
                        "        ",
                )
                // A MOVIE identity row whose tmdb_id is NULL matches no movie under =, so NOT
                // EXISTS is true and that row is deleted too.
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Case 12 lists every index job of every provider, with no WHERE clause. provider_id
            // orders the rows numerically, and section breaks ties within one provider.
            12 -> {
                // When xtream_index_jobs has no rows, this case returns an empty ArrayList rather
                // than null.
                val connection = o as SQLiteConnection
                // The order by provider, then section, gives callers a stable sequence that does
                // not change with insertion order.
                val statement = connection.prepare("SELECT * FROM xtream_index_jobs ORDER BY provider_id ASC, section ASC")
                try {
                    // Integer fields here are Long columns narrowed to Int with toInt.
                    // priority_requested_at, last_attempt_at and last_success_at are read as
                    // non-null Long values.
                    val columnIndex = getColumnIndexOrThrow(statement, "provider_id")
                    // state is kept as raw text with no parser, unlike the recording status in
                    // cases 6 and 7.
                    val columnIndex2 = getColumnIndexOrThrow(statement, "section")
                    val columnIndex3 = getColumnIndexOrThrow(statement, "state")
                    val columnIndex4 = getColumnIndexOrThrow(statement, "total_categories")
                    val columnIndex5 = getColumnIndexOrThrow(statement, "completed_categories")
                    val columnIndex6 = getColumnIndexOrThrow(statement, "next_category_index")
                    val columnIndex7 = getColumnIndexOrThrow(statement, "failed_categories")
                    val columnIndex8 = getColumnIndexOrThrow(statement, "indexed_rows")
                    val columnIndex9 = getColumnIndexOrThrow(statement, "skipped_malformed_rows")
                    val columnIndex10 = getColumnIndexOrThrow(statement, "deleted_pruned_rows")
                    // priority_category_id is the only nullable Long in this mapping, and
                    // last_error is the only nullable text.
                    val columnIndex11 = getColumnIndexOrThrow(statement, "priority_category_id")
                    val columnIndex12 = getColumnIndexOrThrow(statement, "priority_requested_at")
                    val columnIndex13 = getColumnIndexOrThrow(statement, "last_error")
                    val columnIndex14 = getColumnIndexOrThrow(statement, "last_attempt_at")
                    val columnIndex15 = getColumnIndexOrThrow(statement, "last_success_at")
                    // Sixteen columns are looked up, and each feeds one constructor argument in
                    // the order of the lookups.
                    val columnIndex16 = getColumnIndexOrThrow(statement, "updated_at")
                    return ArrayList<XtreamIndexJobEntity>().apply {
                        // Each row becomes one XtreamIndexJobEntity, so list position follows
                        // provider, then section.
                        while (statement.step()) {
                            add(
                                XtreamIndexJobEntity(
                                    providerId = statement.getLong(columnIndex),
                                    section = statement.getText(columnIndex2),
                                    state = statement.getText(columnIndex3),
                                    totalCategories = statement.getLong(columnIndex4).toInt(),
                                    completedCategories = statement.getLong(columnIndex5).toInt(),
                                    nextCategoryIndex = statement.getLong(columnIndex6).toInt(),
                                    failedCategories = statement.getLong(columnIndex7).toInt(),
                                    indexedRows = statement.getLong(columnIndex8).toInt(),
                                    skippedMalformedRows = statement.getLong(columnIndex9).toInt(),
                                    deletedPrunedRows = statement.getLong(columnIndex10).toInt(),
                                    priorityCategoryId = if (statement.isNull(columnIndex11)) null else statement.getLong(columnIndex11),
                                    priorityRequestedAt = statement.getLong(columnIndex12),
                                    lastError = if (statement.isNull(columnIndex13)) null else statement.getText(columnIndex13),
                                    lastAttemptAt = statement.getLong(columnIndex14),
                                    lastSuccessAt = statement.getLong(columnIndex15),
                                    updatedAt = statement.getLong(columnIndex16),
                                ),
                            )
                        }
                    }
                } finally {
                    statement.close()
                }
            }
            // Case 13 example: incomplete states updated at 500 and 200 come back as 200, then
            // 500. A third state with completed_at 900 is left out.
            13 -> {
                val connection = o as SQLiteConnection
                // Only onboarding states that are not completed are returned, oldest update first.
                // A state that has a completed_at value never appears here.
                val statement = connection.prepare("SELECT * FROM xtream_live_onboarding_state WHERE completed_at IS NULL ORDER BY updated_at ASC")
                // Rows with equal updated_at have no tie-breaker, so their relative order is not
                // fixed.
                try {
                    val columnIndex = getColumnIndexOrThrow(statement, "provider_id")
                    // provider_type, content_type and phase are read as raw text with no null
                    // check.
                    val columnIndex2 = getColumnIndexOrThrow(statement, "provider_type")
                    val columnIndex3 = getColumnIndexOrThrow(statement, "content_type")
                    // The query does not filter on phase, so a row in any phase appears as long as
                    // completed_at is NULL.
                    val columnIndex4 = getColumnIndexOrThrow(statement, "phase")
                    // staged_session_id and import_strategy may be NULL and map to null.
                    // next_category_index, accepted_row_count and staged_flush_count are read as
                    // non-null and narrowed to Int.
                    val columnIndex5 = getColumnIndexOrThrow(statement, "staged_session_id")
                    val columnIndex6 = getColumnIndexOrThrow(statement, "import_strategy")
                    val columnIndex7 = getColumnIndexOrThrow(statement, "next_category_index")
                    val columnIndex8 = getColumnIndexOrThrow(statement, "accepted_row_count")
                    val columnIndex9 = getColumnIndexOrThrow(statement, "staged_flush_count")
                    // The sync_profile columns mix types. Tier and strategy are nullable text,
                    // batch size and memory class become Int, low memory becomes a Boolean with 0
                    // as false, and available memory stays Long.
                    val columnIndex10 = getColumnIndexOrThrow(statement, "sync_profile_tier")
                    val columnIndex11 = getColumnIndexOrThrow(statement, "sync_profile_batch_size")
                    val columnIndex12 = getColumnIndexOrThrow(statement, "sync_profile_strategy")
                    val columnIndex13 = getColumnIndexOrThrow(statement, "sync_profile_low_memory")
                    val columnIndex14 = getColumnIndexOrThrow(statement, "sync_profile_memory_class_mb")
                    val columnIndex15 = getColumnIndexOrThrow(statement, "sync_profile_available_mem_mb")
                    val columnIndex16 = getColumnIndexOrThrow(statement, "last_error")
                    val columnIndex17 = getColumnIndexOrThrow(statement, "created_at")
                    // Nineteen name lookups here match the nineteen constructor arguments, with
                    // completed_at last.
                    val columnIndex18 = getColumnIndexOrThrow(statement, "updated_at")
                    // completed_at is still mapped even though the query filters out non-null
                    // values. So in these results completedAt is always null.
                    val columnIndex19 = getColumnIndexOrThrow(statement, "completed_at")
                    return ArrayList<XtreamLiveOnboardingStateEntity>().apply {
                        // The loop stops at the first false from step, so an empty match set gives
                        // an empty list.
                        while (statement.step()) {
                            add(
                                XtreamLiveOnboardingStateEntity(
                                    providerId = statement.getLong(columnIndex),
                                    providerType = statement.getText(columnIndex2),
                                    contentType = statement.getText(columnIndex3),
                                    phase = statement.getText(columnIndex4),
                                    stagedSessionId = if (statement.isNull(columnIndex5)) null else statement.getLong(columnIndex5),
                                    importStrategy = if (statement.isNull(columnIndex6)) null else statement.getText(columnIndex6),
                                    nextCategoryIndex = statement.getLong(columnIndex7).toInt(),
                                    acceptedRowCount = statement.getLong(columnIndex8).toInt(),
                                    stagedFlushCount = statement.getLong(columnIndex9).toInt(),
                                    syncProfileTier = if (statement.isNull(columnIndex10)) null else statement.getText(columnIndex10),
                                    syncProfileBatchSize = statement.getLong(columnIndex11).toInt(),
                                    syncProfileStrategy = if (statement.isNull(columnIndex12)) null else statement.getText(columnIndex12),
                                    syncProfileLowMemory = statement.getLong(columnIndex13).toInt() != 0,
                                    syncProfileMemoryClassMb = statement.getLong(columnIndex14).toInt(),
                                    syncProfileAvailableMemMb = statement.getLong(columnIndex15),
                                    lastError = if (statement.isNull(columnIndex16)) null else statement.getText(columnIndex16),
                                    createdAt = statement.getLong(columnIndex17),
                                    updatedAt = statement.getLong(columnIndex18),
                                    completedAt = if (statement.isNull(columnIndex19)) null else statement.getLong(columnIndex19),
                                ),
                            )
                        }
                    }
                } finally {
                    statement.close()
                }
            }
            else -> throw IllegalArgumentException("No database statement $caseIndex")
        }
    }
}
