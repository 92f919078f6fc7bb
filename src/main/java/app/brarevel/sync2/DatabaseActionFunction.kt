/*
 * Runs one of three actions chosen by codeIndex, with errorIndex as that action's only integer
 * input. Code 0 passes errorIndex to v8.i and ignores the argument. Code 1 treats the argument as
 * a SQLiteConnection, reads waiting work specs up to a slot limit, and maps each row to a WorkSpec
 * with its Constraints. Any other code deletes all but the newest playback compatibility records
 * and returns the changed row count. Both database branches prepare one statement and close it in
 * finally, so a failing lookup or step still releases it.
 */
package app.brarevel.sync2

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.work.Constraints
import androidx.work.impl.model.WorkSpec

internal class DatabaseActionFunction(
  private val errorIndex: Int,
  private val codeIndex: Int
) : Function1<Any?, Any?> {
  public override operator fun invoke(it: Any?): Any? = when (codeIndex) {
    0 -> v8.i(errorIndex)
    1 -> {
      // Work specs waiting to be scheduled, limited by the free scheduler slots.
      val connection = it as SQLiteConnection
      // The limit is errorIndex minus the number of rows already scheduled that have empty
      // content_uri_triggers and a state outside 2, 3 and 5, floored at 0. With errorIndex 20 and
      // 15 such rows, at most 5 rows with state 0 and schedule_requested_at -1 come back, oldest
      // last_enqueue_time first. With 25 such rows the limit is 0 and the list is empty.
      val statement = connection.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT (SELECT MAX(?-COUNT(*), 0) FROM workspec WHERE schedule_requested_at<>-1 AND LENGTH(content_uri_triggers)=0 AND state NOT IN (2, 3, 5))")
      try {
        // Binds the single placeholder, which sits inside the LIMIT subquery.
        statement.bindLong(1, errorIndex.toLong())
        // Indices are looked up by name once, before the loop, so the column order of SELECT *
        // does not matter. A missing column throws here, before any row is read.
        val idColumn = getColumnIndexOrThrow(statement, "id")
        val stateColumn = getColumnIndexOrThrow(statement, "state")
        val workerClassNameColumn = getColumnIndexOrThrow(statement, "worker_class_name")
        val inputMergerClassNameColumn = getColumnIndexOrThrow(statement, "input_merger_class_name")
        val inputColumn = getColumnIndexOrThrow(statement, "input")
        val outputColumn = getColumnIndexOrThrow(statement, "output")
        val initialDelayColumn = getColumnIndexOrThrow(statement, "initial_delay")
        val intervalDurationColumn = getColumnIndexOrThrow(statement, "interval_duration")
        val flexDurationColumn = getColumnIndexOrThrow(statement, "flex_duration")
        val runAttemptCountColumn = getColumnIndexOrThrow(statement, "run_attempt_count")
        val backoffPolicyColumn = getColumnIndexOrThrow(statement, "backoff_policy")
        val backoffDelayDurationColumn = getColumnIndexOrThrow(statement, "backoff_delay_duration")
        val lastEnqueueTimeColumn = getColumnIndexOrThrow(statement, "last_enqueue_time")
        val minimumRetentionDurationColumn = getColumnIndexOrThrow(statement, "minimum_retention_duration")
        val scheduleRequestedAtColumn = getColumnIndexOrThrow(statement, "schedule_requested_at")
        val runInForegroundColumn = getColumnIndexOrThrow(statement, "run_in_foreground")
        val outOfQuotaPolicyColumn = getColumnIndexOrThrow(statement, "out_of_quota_policy")
        val periodCountColumn = getColumnIndexOrThrow(statement, "period_count")
        val generationColumn = getColumnIndexOrThrow(statement, "generation")
        val nextScheduleTimeOverrideColumn = getColumnIndexOrThrow(statement, "next_schedule_time_override")
        val nextScheduleTimeOverrideGenerationColumn = getColumnIndexOrThrow(statement, "next_schedule_time_override_generation")
        val stopReasonColumn = getColumnIndexOrThrow(statement, "stop_reason")
        val traceTagColumn = getColumnIndexOrThrow(statement, "trace_tag")
        val backoffOnSystemInterruptionsColumn = getColumnIndexOrThrow(statement, "backoff_on_system_interruptions")
        val requiredNetworkTypeColumn = getColumnIndexOrThrow(statement, "required_network_type")
        val requiredNetworkRequestColumn = getColumnIndexOrThrow(statement, "required_network_request")
        val requiresChargingColumn = getColumnIndexOrThrow(statement, "requires_charging")
        val requiresDeviceIdleColumn = getColumnIndexOrThrow(statement, "requires_device_idle")
        val requiresBatteryNotLowColumn = getColumnIndexOrThrow(statement, "requires_battery_not_low")
        val requiresStorageNotLowColumn = getColumnIndexOrThrow(statement, "requires_storage_not_low")
        val triggerContentUpdateDelayColumn = getColumnIndexOrThrow(statement, "trigger_content_update_delay")
        val triggerMaxContentDelayColumn = getColumnIndexOrThrow(statement, "trigger_max_content_delay")
        val contentUriTriggersColumn = getColumnIndexOrThrow(statement, "content_uri_triggers")
        val workSpecs = ArrayList<WorkSpec>()
        // step() moves to the next row and returns false after the last one.
        while (statement.step()) {
          val id = statement.getText(idColumn)
          val state = d8.a_2.s(statement.getLong(stateColumn).toInt())
          val workerClassName = statement.getText(workerClassNameColumn)
          val inputMergerClassName = statement.getText(inputMergerClassNameColumn)
          val input = d8.a_2.k(statement.getBlob(inputColumn))
          val output = d8.a_2.k(statement.getBlob(outputColumn))
          val initialDelay = statement.getLong(initialDelayColumn)
          val intervalDuration = statement.getLong(intervalDurationColumn)
          val flexDuration = statement.getLong(flexDurationColumn)
          // Long columns are narrowed with toInt(), which keeps only the low 32 bits of the stored
          // value.
          val runAttemptCount = statement.getLong(runAttemptCountColumn).toInt()
          val backoffPolicy = d8.a_2.p(statement.getLong(backoffPolicyColumn).toInt())
          val backoffDelayDuration = statement.getLong(backoffDelayDurationColumn)
          val lastEnqueueTime = statement.getLong(lastEnqueueTimeColumn)
          val minimumRetentionDuration = statement.getLong(minimumRetentionDurationColumn)
          val scheduleRequestedAt = statement.getLong(scheduleRequestedAtColumn)
          // Any nonzero stored value counts as true.
          val runInForeground = statement.getLong(runInForegroundColumn).toInt() != 0
          val outOfQuotaPolicy = d8.a_2.r(statement.getLong(outOfQuotaPolicyColumn).toInt())
          val periodCount = statement.getLong(periodCountColumn).toInt()
          val generation = statement.getLong(generationColumn).toInt()
          val nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideColumn)
          val nextScheduleTimeOverrideGeneration = statement.getLong(nextScheduleTimeOverrideGenerationColumn).toInt()
          val stopReason = statement.getLong(stopReasonColumn).toInt()
          // The column is checked with isNull first, so a NULL trace tag stays null instead of
          // being read as text.
          val traceTag = if (statement.isNull(traceTagColumn)) null else statement.getText(traceTagColumn)
          // This column has three states: NULL gives null, 0 gives false, and any other value
          // gives true.
          val backoffOnSystemInterruptionsValue: Int? =
              if (statement.isNull(backoffOnSystemInterruptionsColumn)) null
              else statement.getLong(backoffOnSystemInterruptionsColumn).toInt()
          val backoffOnSystemInterruptions = backoffOnSystemInterruptionsValue?.let { flag -> flag != 0 }
          val requiredNetworkType = d8.a_2.q(statement.getLong(requiredNetworkTypeColumn).toInt())
          val requiredNetworkRequest = d8.a_2.K(statement.getBlob(requiredNetworkRequestColumn))
          val requiresCharging = statement.getLong(requiresChargingColumn).toInt() != 0
          val requiresDeviceIdle = statement.getLong(requiresDeviceIdleColumn).toInt() != 0
          val requiresBatteryNotLow = statement.getLong(requiresBatteryNotLowColumn).toInt() != 0
          val requiresStorageNotLow = statement.getLong(requiresStorageNotLowColumn).toInt() != 0
          val triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayColumn)
          val triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayColumn)
          val contentUriTriggers = d8.a_2.g(statement.getBlob(contentUriTriggersColumn))
          // The arguments are positional, so their order must match the Constraints constructor.
          // Swapping two Long delays or two Boolean flags would still compile, but it would mix up
          // the values.
          val constraints = Constraints(
              requiredNetworkRequest,
              requiredNetworkType,
              requiresCharging,
              requiresDeviceIdle,
              requiresBatteryNotLow,
              requiresStorageNotLow,
              triggerContentUpdateDelay,
              triggerMaxContentDelay,
              contentUriTriggers
          )
          // The WorkSpec arguments are also positional, and many of them share a type. Reordering
          // them would silently assign durations or counts to the wrong fields.
          workSpecs.add(
              WorkSpec(
                  id, state, workerClassName, inputMergerClassName, input, output, initialDelay,
                  intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy,
                  backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt,
                  runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride,
                  nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions
              )
          )
        }
        // Rows stay in query order. When nothing qualifies, the list is empty.
        workSpecs
      } finally {
        // Runs on both normal return and exception, so the statement is never left open.
        statement.close()
      }
    }
    else -> {
      // Keeps only the most recent playback compatibility records; returns the deleted row count.
      val connection = it as SQLiteConnection
      // Keeps the errorIndex rows whose later timestamp is greatest and deletes the rest. With 120
      // rows and errorIndex 100, 20 are deleted. With errorIndex 0 the subquery is empty and every
      // row is deleted. A negative value means no limit in SQLite, so nothing is deleted. The
      // two-argument MAX gives NULL if either timestamp is NULL, and under DESC those rows sort
      // last, so they are dropped first.
      val statement = connection.prepare("\n        DELETE FROM playback_compatibility_records\n        WHERE id NOT IN (\n            SELECT id FROM playback_compatibility_records\n            ORDER BY MAX(last_failed_at, last_succeeded_at) DESC\n            LIMIT ?\n        )\n        ")
      try {
        statement.bindLong(1, errorIndex.toLong())
        // A single step runs the whole DELETE.
        statement.step()
        // Reads the change count of the last statement on this connection. It must run before any
        // other statement uses the connection, or the count would belong to that statement.
        getTotalChangedRows(connection)
      } finally {
        statement.close()
      }
    }
  }
}
