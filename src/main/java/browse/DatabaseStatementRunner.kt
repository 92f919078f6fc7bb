/*
 * Runs one of 29 numbered branches plus a fallback on a single untyped argument, with the branch
 * chosen once by caseIndex. Branches 0 through 13 cast the argument to a connection and run one
 * fixed SQL statement. These statements delete orphaned rows, clear tables, reset columns in bulk,
 * or read rows of recording runs, recording storage, index jobs and onboarding state into entity
 * objects. Every SQL branch closes its statement in a finally block, so the statement is closed on
 * a normal end, on an early return and when an exception is thrown. Branches 14 and above cast the
 * argument and then either return Unit or return a value built from calls on the argument or on
 * other types.
 */
package browse

import android.content.Context
import app.brarevel.data.local.entity.RecordingRunEntity
import app.brarevel.data.local.entity.RecordingRunWithSchedule
import app.brarevel.data.local.entity.RecordingStorageEntity
import app.brarevel.data.local.entity.XtreamIndexJobEntity
import app.brarevel.data.local.entity.XtreamLiveOnboardingStateEntity
import app.brarevel.data.remote.stalker.StalkerParamOverride

/**
 * Groups several single-argument callbacks; [caseIndex] selects which one [invoke] runs.
 */
class DatabaseStatementRunner(
    @JvmField val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * Passes only caseIndex to the primary constructor, so two runners built with different
     * converters but the same index behave the same way.
     */
    constructor(converters: RecordingConverters, caseIndex: Int) : this(caseIndex)

    /**
     * The argument is typed Any? and is cast inside the chosen branch, so passing the wrong type
     * for an index fails at run time in that cast, not at compile time. The result is also Any?,
     * and callers must cast it to that branch's type: an ArrayList of entities, one entity or
     * null, Unit, or another object.
     */
    override operator fun invoke(o: Any?): Any? {
        // caseIndex never changes after construction, so an instance always runs the same branch.
        // Any index outside 0..28, including a negative one, goes to the else branch.
        return when (caseIndex) {
            // Deletes LIVE favorites whose content_id matches no id in channels; for example, a
            // favorite pointing at channel 42 goes once channel 42 is gone. The try block's value,
            // and so this branch's result, is whatever R3.q_2.i(connection) returns, not Unit as
            // in branches 3 to 5.
            0 -> {
                // The cast throws before any SQL runs if the argument is null or not a W3.a_2.
                val connection = o as W3.a_2
                val statement = connection.r0("DELETE FROM favorites WHERE content_type = 'LIVE' AND content_id NOT IN (SELECT id FROM channels)")
                try {
                    // The result of this call is ignored for a DELETE, and R3.q_2.i runs only if
                    // it returns without throwing.
                    statement.i0()
                    R3.q_2.i(connection)
                } finally {
                    // Runs even when i0 or R3.q_2.i throws; the exception still reaches the caller
                    // after the statement is closed.
                    statement.close()
                }
            }
            // Same steps as branch 0, for SERIES favorites checked against the ids in series.
            1 -> {
                val connection = o as W3.a_2
                val statement = connection.r0("DELETE FROM favorites WHERE content_type = 'SERIES' AND content_id NOT IN (SELECT id FROM series)")
                try {
                    statement.i0()
                    R3.q_2.i(connection)
                } finally {
                    statement.close()
                }
            }
            // Same steps as branch 0, for MOVIE favorites checked against the ids in movies.
            2 -> {
                val connection = o as W3.a_2
                val statement = connection.r0("DELETE FROM favorites WHERE content_type = 'MOVIE' AND content_id NOT IN (SELECT id FROM movies)")
                try {
                    statement.i0()
                    R3.q_2.i(connection)
                } finally {
                    statement.close()
                }
            }
            // Sets watch_progress, watch_count and last_watched_at to 0 on every movies row, since
            // the UPDATE has no WHERE clause. Unlike branches 0 to 2, no further call is made with
            // the connection.
            3 -> {
                val connection = o as W3.a_2
                val statement = connection.r0("UPDATE movies SET watch_progress = 0, watch_count = 0, last_watched_at = 0")
                try {
                    statement.i0()
                } finally {
                    statement.close()
                }
                // The try/finally above runs only for its effect, so the branch states Unit as its
                // result.
                Unit
            }
            // Removes every row of playback_history and returns Unit.
            4 -> {
                val connection = o as W3.a_2
                val statement = connection.r0("DELETE FROM playback_history")
                try {
                    statement.i0()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Sets is_active to 0 on every provider row, so afterwards no provider is marked
            // active.
            5 -> {
                val connection = o as W3.a_2
                val statement = connection.r0("UPDATE providers SET is_active = 0")
                try {
                    statement.i0()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Loads runs that have a non-null alarm_start_at_ms and the status SCHEDULED; a row
            // missing either condition is left out, and when none match the result is an empty
            // list.
            6 -> {
                val connection = o as W3.a_2
                val statement = connection.r0("SELECT * FROM recording_runs WHERE alarm_start_at_ms IS NOT NULL AND status = 'SCHEDULED'")
                try {
                    // Each of the 35 indices is computed once, before any row is read, from a
                    // column name passed to R3.q_2.g, and is reused for every row. Branch 7 uses
                    // literal positions instead.
                    val columnIndex = R3.q_2.g(statement, "id")
                    val columnIndex2 = R3.q_2.g(statement, "schedule_id")
                    val columnIndex3 = R3.q_2.g(statement, "provider_id")
                    val columnIndex4 = R3.q_2.g(statement, "channel_id")
                    val columnIndex5 = R3.q_2.g(statement, "channel_name")
                    val columnIndex6 = R3.q_2.g(statement, "stream_url")
                    val columnIndex7 = R3.q_2.g(statement, "program_title")
                    val columnIndex8 = R3.q_2.g(statement, "scheduled_start_ms")
                    val columnIndex9 = R3.q_2.g(statement, "scheduled_end_ms")
                    val columnIndex10 = R3.q_2.g(statement, "recurrence")
                    val columnIndex11 = R3.q_2.g(statement, "recurring_rule_id")
                    val columnIndex12 = R3.q_2.g(statement, "status")
                    val columnIndex13 = R3.q_2.g(statement, "source_type")
                    val columnIndex14 = R3.q_2.g(statement, "resolved_url")
                    val columnIndex15 = R3.q_2.g(statement, "headers_json")
                    val columnIndex16 = R3.q_2.g(statement, "user_agent")
                    val columnIndex17 = R3.q_2.g(statement, "expiration_time")
                    val columnIndex18 = R3.q_2.g(statement, "provider_label")
                    val columnIndex19 = R3.q_2.g(statement, "output_uri")
                    val columnIndex20 = R3.q_2.g(statement, "output_display_path")
                    val columnIndex21 = R3.q_2.g(statement, "bytes_written")
                    val columnIndex22 = R3.q_2.g(statement, "average_throughput_bps")
                    val columnIndex23 = R3.q_2.g(statement, "retry_count")
                    val columnIndex24 = R3.q_2.g(statement, "last_progress_at_ms")
                    val columnIndex25 = R3.q_2.g(statement, "failure_category")
                    val columnIndex26 = R3.q_2.g(statement, "failure_reason")
                    val columnIndex27 = R3.q_2.g(statement, "terminal_at_ms")
                    val columnIndex28 = R3.q_2.g(statement, "started_at_ms")
                    val columnIndex29 = R3.q_2.g(statement, "ended_at_ms")
                    val columnIndex30 = R3.q_2.g(statement, "schedule_enabled")
                    val columnIndex31 = R3.q_2.g(statement, "priority")
                    val columnIndex32 = R3.q_2.g(statement, "alarm_start_at_ms")
                    val columnIndex33 = R3.q_2.g(statement, "alarm_stop_at_ms")
                    val columnIndex34 = R3.q_2.g(statement, "created_at")
                    val columnIndex35 = R3.q_2.g(statement, "updated_at")
                    // A return inside try still runs the finally block, so the statement is closed
                    // only after the whole list is built.
                    return ArrayList<RecordingRunEntity>().apply {
                        // Each true result of i0 adds exactly one entity, and the loop stops at
                        // the first false result.
                        while (statement.i0()) {
                            // Nullable fields use a c0 check that gives null instead of reading
                            // the column; other fields are read directly. schedule_enabled is true
                            // for any nonzero value, so 1 or 5 gives true and only 0 gives false.
                            // retry_count and priority are narrowed with Long.toInt, which keeps
                            // the low 32 bits, so a stored 4294967298 becomes 2. recurrence,
                            // status, source_type and failure_category text passes through the
                            // RecordingConverters parse functions.
                            add(
                                RecordingRunEntity(
                                    id = statement.q(columnIndex),
                                    scheduleId = statement.N(columnIndex2),
                                    providerId = statement.N(columnIndex3),
                                    channelId = statement.N(columnIndex4),
                                    channelName = statement.q(columnIndex5),
                                    streamUrl = statement.q(columnIndex6),
                                    programTitle = if (statement.c0(columnIndex7)) null else statement.q(columnIndex7),
                                    scheduledStartMs = statement.N(columnIndex8),
                                    scheduledEndMs = statement.N(columnIndex9),
                                    recurrence = RecordingConverters.parseRecurrence(statement.q(columnIndex10)),
                                    recurringRuleId = if (statement.c0(columnIndex11)) null else statement.q(columnIndex11),
                                    status = RecordingConverters.parseStatus(statement.q(columnIndex12)),
                                    sourceType = RecordingConverters.parseSourceType(statement.q(columnIndex13)),
                                    resolvedUrl = if (statement.c0(columnIndex14)) null else statement.q(columnIndex14),
                                    headersJson = statement.q(columnIndex15),
                                    userAgent = if (statement.c0(columnIndex16)) null else statement.q(columnIndex16),
                                    expirationTime = if (statement.c0(columnIndex17)) null else statement.N(columnIndex17),
                                    providerLabel = if (statement.c0(columnIndex18)) null else statement.q(columnIndex18),
                                    outputUri = if (statement.c0(columnIndex19)) null else statement.q(columnIndex19),
                                    outputDisplayPath = if (statement.c0(columnIndex20)) null else statement.q(columnIndex20),
                                    bytesWritten = statement.N(columnIndex21),
                                    averageThroughputBps = statement.N(columnIndex22),
                                    retryCount = statement.N(columnIndex23).toInt(),
                                    lastProgressAtMs = if (statement.c0(columnIndex24)) null else statement.N(columnIndex24),
                                    failureCategory = RecordingConverters.parseFailureCategory(statement.q(columnIndex25)),
                                    failureReason = if (statement.c0(columnIndex26)) null else statement.q(columnIndex26),
                                    terminalAtMs = if (statement.c0(columnIndex27)) null else statement.N(columnIndex27),
                                    startedAtMs = if (statement.c0(columnIndex28)) null else statement.N(columnIndex28),
                                    endedAtMs = if (statement.c0(columnIndex29)) null else statement.N(columnIndex29),
                                    scheduleEnabled = statement.N(columnIndex30).toInt() != 0,
                                    priority = statement.N(columnIndex31).toInt(),
                                    alarmStartAtMs = if (statement.c0(columnIndex32)) null else statement.N(columnIndex32),
                                    alarmStopAtMs = if (statement.c0(columnIndex33)) null else statement.N(columnIndex33),
                                    createdAt = statement.N(columnIndex34),
                                    updatedAt = statement.N(columnIndex35),
                                ),
                            )
                        }
                    }
                } finally {
                    statement.close()
                }
            }
            // Lists every recording run, latest scheduled_start_ms first, with ties ordered by
            // created_at, newest first. Only 24 columns are selected, so the resolved URL,
            // headers, user agent, expiry, provider label, start and end times, alarm times and
            // row timestamps are not read into RecordingRunWithSchedule.
            7 -> {
                val connection = o as W3.a_2
                // The leading newlines and indentation inside the SQL text are whitespace and do
                // not change the query.
                val statement = connection.r0(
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
                // The try opens only after the statement exists, so if r0 throws there is nothing
                // to close.
                try {
                    return ArrayList<RecordingRunWithSchedule>().apply {
                        // Positions 0 to 23 follow the SELECT list exactly; for example, 11 is
                        // rr.status and 22 is rr.schedule_enabled. Adding, removing or reordering
                        // a selected column shifts every later position and must be mirrored in
                        // these reads.
                        while (statement.i0()) {
                            // Uses the same conversions as branch 6: c0 guards on nullable fields,
                            // schedule_enabled true for any nonzero value, and retry_count and
                            // priority narrowed to Int. The row's id is stored as runId.
                            add(
                                RecordingRunWithSchedule(
                                    runId = statement.q(0),
                                    scheduleId = statement.N(1),
                                    providerId = statement.N(2),
                                    channelId = statement.N(3),
                                    channelName = statement.q(4),
                                    streamUrl = statement.q(5),
                                    programTitle = if (statement.c0(6)) null else statement.q(6),
                                    scheduledStartMs = statement.N(7),
                                    scheduledEndMs = statement.N(8),
                                    recurrence = RecordingConverters.parseRecurrence(statement.q(9)),
                                    recurringRuleId = if (statement.c0(10)) null else statement.q(10),
                                    status = RecordingConverters.parseStatus(statement.q(11)),
                                    sourceType = RecordingConverters.parseSourceType(statement.q(12)),
                                    outputUri = if (statement.c0(13)) null else statement.q(13),
                                    outputDisplayPath = if (statement.c0(14)) null else statement.q(14),
                                    bytesWritten = statement.N(15),
                                    averageThroughputBps = statement.N(16),
                                    retryCount = statement.N(17).toInt(),
                                    lastProgressAtMs = if (statement.c0(18)) null else statement.N(18),
                                    failureCategory = RecordingConverters.parseFailureCategory(statement.q(19)),
                                    failureReason = if (statement.c0(20)) null else statement.q(20),
                                    terminalAtMs = if (statement.c0(21)) null else statement.N(21),
                                    scheduleEnabled = statement.N(22).toInt() != 0,
                                    priority = statement.N(23).toInt(),
                                ),
                            )
                        }
                    }
                } finally {
                    statement.close()
                }
            }
            // Reads the storage settings row whose id is 1 and returns it as a
            // RecordingStorageEntity, or null when the query gives no row.
            8 -> {
                val connection = o as W3.a_2
                // The WHERE clause fixes the query to the single id 1.
                val statement = connection.r0("SELECT * FROM recording_storage WHERE id = 1")
                try {
                    val columnIndex = R3.q_2.g(statement, "id")
                    val columnIndex2 = R3.q_2.g(statement, "tree_uri")
                    val columnIndex3 = R3.q_2.g(statement, "display_name")
                    val columnIndex4 = R3.q_2.g(statement, "output_directory")
                    val columnIndex5 = R3.q_2.g(statement, "available_bytes")
                    val columnIndex6 = R3.q_2.g(statement, "is_writable")
                    val columnIndex7 = R3.q_2.g(statement, "file_name_pattern")
                    val columnIndex8 = R3.q_2.g(statement, "retention_days")
                    val columnIndex9 = R3.q_2.g(statement, "max_simultaneous_recordings")
                    val columnIndex10 = R3.q_2.g(statement, "updated_at")
                    // Only the first result of i0 is checked, so at most one entity is built.
                    return if (statement.i0()) {
                        // is_writable is true for any nonzero value. retention_days may be null
                        // and is otherwise narrowed to Int, while max_simultaneous_recordings and
                        // file_name_pattern are read without a null guard.
                        RecordingStorageEntity(
                            id = statement.N(columnIndex),
                            treeUri = if (statement.c0(columnIndex2)) null else statement.q(columnIndex2),
                            displayName = if (statement.c0(columnIndex3)) null else statement.q(columnIndex3),
                            outputDirectory = if (statement.c0(columnIndex4)) null else statement.q(columnIndex4),
                            availableBytes = if (statement.c0(columnIndex5)) null else statement.N(columnIndex5),
                            isWritable = statement.N(columnIndex6).toInt() != 0,
                            fileNamePattern = statement.q(columnIndex7),
                            retentionDays = if (statement.c0(columnIndex8)) null else statement.N(columnIndex8).toInt(),
                            maxSimultaneousRecordings = statement.N(columnIndex9).toInt(),
                            updatedAt = statement.N(columnIndex10),
                        )
                    } else {
                        // Returned when the first i0 result is false, meaning no row with id 1 was
                        // found.
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            // Runs the same query and mapping as branch 8, so indices 8 and 9 give the same row
            // data for the same database contents.
            9 -> {
                val connection = o as W3.a_2
                val statement = connection.r0("SELECT * FROM recording_storage WHERE id = 1")
                try {
                    val columnIndex = R3.q_2.g(statement, "id")
                    val columnIndex2 = R3.q_2.g(statement, "tree_uri")
                    val columnIndex3 = R3.q_2.g(statement, "display_name")
                    val columnIndex4 = R3.q_2.g(statement, "output_directory")
                    val columnIndex5 = R3.q_2.g(statement, "available_bytes")
                    val columnIndex6 = R3.q_2.g(statement, "is_writable")
                    val columnIndex7 = R3.q_2.g(statement, "file_name_pattern")
                    val columnIndex8 = R3.q_2.g(statement, "retention_days")
                    val columnIndex9 = R3.q_2.g(statement, "max_simultaneous_recordings")
                    val columnIndex10 = R3.q_2.g(statement, "updated_at")
                    return if (statement.i0()) {
                        RecordingStorageEntity(
                            id = statement.N(columnIndex),
                            treeUri = if (statement.c0(columnIndex2)) null else statement.q(columnIndex2),
                            displayName = if (statement.c0(columnIndex3)) null else statement.q(columnIndex3),
                            outputDirectory = if (statement.c0(columnIndex4)) null else statement.q(columnIndex4),
                            availableBytes = if (statement.c0(columnIndex5)) null else statement.N(columnIndex5),
                            isWritable = statement.N(columnIndex6).toInt() != 0,
                            fileNamePattern = statement.q(columnIndex7),
                            retentionDays = if (statement.c0(columnIndex8)) null else statement.N(columnIndex8).toInt(),
                            maxSimultaneousRecordings = statement.N(columnIndex9).toInt(),
                            updatedAt = statement.N(columnIndex10),
                        )
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            // Removes every row of search_history and returns Unit.
            10 -> {
                val connection = o as W3.a_2
                val statement = connection.r0("DELETE FROM search_history")
                try {
                    statement.i0()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Deletes MOVIE identity rows whose tmdb_id matches no movies.tmdb_id and leaves rows
            // of other content types alone. For example, a MOVIE row with tmdb_id 550 survives
            // only while some movie still has tmdb_id 550.
            11 -> {
                val connection = o as W3.a_2
                val statement = connection.r0(
                    "\n" +
                        "        DELETE FROM tmdb_identity\n" +
                        "        WHERE content_type = 'MOVIE'\n" +
                        "          AND NOT EXISTS (\n" +
                        "              SELECT 1 FROM movies\n" +
                        "              WHERE movies.tmdb_id = tmdb_identity.tmdb_id\n" +
                        "          )\n" +
                        "        ",
                )
                try {
                    statement.i0()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Lists every index job sorted by provider_id and then section, both ascending;
            // provider 1 comes before provider 2, and one provider's sections appear in text
            // order.
            12 -> {
                val connection = o as W3.a_2
                val statement = connection.r0("SELECT * FROM xtream_index_jobs ORDER BY provider_id ASC, section ASC")
                try {
                    val columnIndex = R3.q_2.g(statement, "provider_id")
                    val columnIndex2 = R3.q_2.g(statement, "section")
                    val columnIndex3 = R3.q_2.g(statement, "state")
                    val columnIndex4 = R3.q_2.g(statement, "total_categories")
                    val columnIndex5 = R3.q_2.g(statement, "completed_categories")
                    val columnIndex6 = R3.q_2.g(statement, "next_category_index")
                    val columnIndex7 = R3.q_2.g(statement, "failed_categories")
                    val columnIndex8 = R3.q_2.g(statement, "indexed_rows")
                    val columnIndex9 = R3.q_2.g(statement, "skipped_malformed_rows")
                    val columnIndex10 = R3.q_2.g(statement, "deleted_pruned_rows")
                    val columnIndex11 = R3.q_2.g(statement, "priority_category_id")
                    val columnIndex12 = R3.q_2.g(statement, "priority_requested_at")
                    val columnIndex13 = R3.q_2.g(statement, "last_error")
                    val columnIndex14 = R3.q_2.g(statement, "last_attempt_at")
                    val columnIndex15 = R3.q_2.g(statement, "last_success_at")
                    val columnIndex16 = R3.q_2.g(statement, "updated_at")
                    // The finally block below closes the statement after this return has built the
                    // full list.
                    return ArrayList<XtreamIndexJobEntity>().apply {
                        while (statement.i0()) {
                            // Counters are narrowed from Long to Int. priority_category_id and
                            // last_error may be null, while priority_requested_at, last_attempt_at
                            // and last_success_at are read without a null guard.
                            add(
                                XtreamIndexJobEntity(
                                    providerId = statement.N(columnIndex),
                                    section = statement.q(columnIndex2),
                                    state = statement.q(columnIndex3),
                                    totalCategories = statement.N(columnIndex4).toInt(),
                                    completedCategories = statement.N(columnIndex5).toInt(),
                                    nextCategoryIndex = statement.N(columnIndex6).toInt(),
                                    failedCategories = statement.N(columnIndex7).toInt(),
                                    indexedRows = statement.N(columnIndex8).toInt(),
                                    skippedMalformedRows = statement.N(columnIndex9).toInt(),
                                    deletedPrunedRows = statement.N(columnIndex10).toInt(),
                                    priorityCategoryId = if (statement.c0(columnIndex11)) null else statement.N(columnIndex11),
                                    priorityRequestedAt = statement.N(columnIndex12),
                                    lastError = if (statement.c0(columnIndex13)) null else statement.q(columnIndex13),
                                    lastAttemptAt = statement.N(columnIndex14),
                                    lastSuccessAt = statement.N(columnIndex15),
                                    updatedAt = statement.N(columnIndex16),
                                ),
                            )
                        }
                    }
                } finally {
                    statement.close()
                }
            }
            // Lists onboarding rows whose completed_at is null, ordered so the row with the oldest
            // updated_at comes first.
            13 -> {
                val connection = o as W3.a_2
                val statement = connection.r0("SELECT * FROM xtream_live_onboarding_state WHERE completed_at IS NULL ORDER BY updated_at ASC")
                try {
                    val columnIndex = R3.q_2.g(statement, "provider_id")
                    val columnIndex2 = R3.q_2.g(statement, "provider_type")
                    val columnIndex3 = R3.q_2.g(statement, "content_type")
                    val columnIndex4 = R3.q_2.g(statement, "phase")
                    val columnIndex5 = R3.q_2.g(statement, "staged_session_id")
                    val columnIndex6 = R3.q_2.g(statement, "import_strategy")
                    val columnIndex7 = R3.q_2.g(statement, "next_category_index")
                    val columnIndex8 = R3.q_2.g(statement, "accepted_row_count")
                    val columnIndex9 = R3.q_2.g(statement, "staged_flush_count")
                    val columnIndex10 = R3.q_2.g(statement, "sync_profile_tier")
                    val columnIndex11 = R3.q_2.g(statement, "sync_profile_batch_size")
                    val columnIndex12 = R3.q_2.g(statement, "sync_profile_strategy")
                    val columnIndex13 = R3.q_2.g(statement, "sync_profile_low_memory")
                    val columnIndex14 = R3.q_2.g(statement, "sync_profile_memory_class_mb")
                    val columnIndex15 = R3.q_2.g(statement, "sync_profile_available_mem_mb")
                    val columnIndex16 = R3.q_2.g(statement, "last_error")
                    val columnIndex17 = R3.q_2.g(statement, "created_at")
                    val columnIndex18 = R3.q_2.g(statement, "updated_at")
                    val columnIndex19 = R3.q_2.g(statement, "completed_at")
                    return ArrayList<XtreamLiveOnboardingStateEntity>().apply {
                        while (statement.i0()) {
                            // completedAt still goes through the c0 guard even though the WHERE
                            // clause already limits rows to null completed_at.
                            // sync_profile_low_memory is true for any nonzero value.
                            // sync_profile_available_mem_mb stays a Long, while the counters and
                            // the memory class are narrowed to Int.
                            add(
                                XtreamLiveOnboardingStateEntity(
                                    providerId = statement.N(columnIndex),
                                    providerType = statement.q(columnIndex2),
                                    contentType = statement.q(columnIndex3),
                                    phase = statement.q(columnIndex4),
                                    stagedSessionId = if (statement.c0(columnIndex5)) null else statement.N(columnIndex5),
                                    importStrategy = if (statement.c0(columnIndex6)) null else statement.q(columnIndex6),
                                    nextCategoryIndex = statement.N(columnIndex7).toInt(),
                                    acceptedRowCount = statement.N(columnIndex8).toInt(),
                                    stagedFlushCount = statement.N(columnIndex9).toInt(),
                                    syncProfileTier = if (statement.c0(columnIndex10)) null else statement.q(columnIndex10),
                                    syncProfileBatchSize = statement.N(columnIndex11).toInt(),
                                    syncProfileStrategy = if (statement.c0(columnIndex12)) null else statement.q(columnIndex12),
                                    syncProfileLowMemory = statement.N(columnIndex13).toInt() != 0,
                                    syncProfileMemoryClassMb = statement.N(columnIndex14).toInt(),
                                    syncProfileAvailableMemMb = statement.N(columnIndex15),
                                    lastError = if (statement.c0(columnIndex16)) null else statement.q(columnIndex16),
                                    createdAt = statement.N(columnIndex17),
                                    updatedAt = statement.N(columnIndex18),
                                    completedAt = if (statement.c0(columnIndex19)) null else statement.N(columnIndex19),
                                ),
                            )
                        }
                    }
                } finally {
                    statement.close()
                }
            }
            // Casts the argument to Z4.a_2 and returns its d.b chain; a null or differently typed
            // argument throws in the cast.
            14 -> (o as Z4.a_2).d.b

            // Casts the argument to R0.J_2, calls a() on it, drops that call's result and returns
            // Unit.
            15 -> {
                (o as R0.J_2).a()
                Unit
            }

            // Branches 16 and 17 only cast the argument and return Unit, so the cast's type check
            // is their only effect; a null or mismatched argument throws.
            16 -> {
                o as P0.e0_2
                Unit
            }
            17 -> {
                o as Long
                Unit
            }
            // Reads three values from the argument through d0.r_2.C, each under its own key, and
            // casts them to Context, o1.c_2 and a nullable w.F0_2.
            18 -> {
                val locals = o as d0.m0_2
                w.s_2.a
                val context = d0.r_2.C(locals, S0.O_2.b) as Context
                val density = d0.r_2.C(locals, S0.p0_2.h) as o1.c_2
                val channelSpec = d0.r_2.C(locals, w.G0_2.a) as w.F0_2?
                if (channelSpec == null) {
                    // Returns null when the third lookup gives null, before any w.r_2 is built.
                    null
                } else {
                    // Otherwise builds a w.r_2 from the Context, the o1.c_2 value, and the a and b
                    // fields of the w.F0_2.
                    w.r_2(context, density, channelSpec.a, channelSpec.b)
                }
            }

            // Calls c on the argument with Z0.u_2.c and then Z0.h_2.c as its two arguments, and
            // returns Unit.
            19 -> {
                (o as Z0.y_2).c(Z0.u_2.c, Z0.h_2.c)
                Unit
            }
            // Wraps the Int argument in a new w.P0_2 and returns that object, unlike the branches
            // that only cast.
            20 -> w.P0_2(o as Int)
            // Branches 21 to 24 and 26 to 28 cast to String or Boolean and return Unit with no
            // further work; a null or mismatched argument throws.
            21 -> {
                o as String
                Unit
            }
            22 -> {
                o as String
                Unit
            }
            23 -> {
                o as String
                Unit
            }
            24 -> {
                o as Boolean
                Unit
            }
            // Passes the override's name, the literal "=" and its value, in that order, to
            // n2.f_2.k and returns whatever that call returns.
            25 -> {
                val param = o as StalkerParamOverride
                n2.f_2.k(param.name, "=", param.value)
            }

            26 -> {
                o as String
                Unit
            }
            27 -> {
                o as String
                Unit
            }
            28 -> {
                o as String
                Unit
            }
            else -> {
                // Fallback for any caseIndex above 28 or below 0: casts the argument to Int and
                // returns Unit, and a non-Int argument throws.
                o as Int
                Unit
            }
        }
    }
}
