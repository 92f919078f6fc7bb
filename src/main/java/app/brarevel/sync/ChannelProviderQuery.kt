package app.brarevel.sync

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.NetworkRequestCompat
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.playback2.CursorIcon

/**
 * Several single-argument callbacks sharing one class: [caseId] picks the callback,
 * [providerId] is the captured long value it works with.
 */
class ChannelProviderQuery(
    @JvmField val providerId: Long,
    @JvmField val caseId: Int,
) : (Any?) -> Any? {
    /**
     * Each branch casts its argument to the type that case expects, so passing the wrong type for
     * a caseId throws ClassCastException. Every caseId above 28 falls through to the aspect-ratio
     * lookup.
     */
    override fun invoke(o: Any?): Any? = when (caseId) {
        // cases 0, 1: moved to ChannelProviderQueryCases
        2 -> { val ds = o as CacheScope
            // The size is packed into one long with the width's float bits in the upper 32 bits,
            // so shifting right by 32 and reading those bits as a float gives the width. Halving
            // it gives w. For example, a packed width of 40f gives w = 20f.
            val w = Float.fromBits((ds.params.size() shr 32).toInt()) / 2f
            val p = ArrowIcons.createHandleImage(ds, w)
            val b = TintFilter(providerId, 5)
            ds.onDraw(Modifier2(w, p, b, 1)) }
        3 -> { val s = o as CanvasWriter
            s.set(SelectionHandleDefaults.LOG_TAG,
                HandleInfo(
                    CursorIcon.Cursor, providerId, HandleAnchor.Middle, true,
                )) }
        // case 4: moved to LutcQueryLambda
        // cases 5, 6: moved to ChannelProviderQueryCases
        7 -> { val conn = o as SQLiteConnection
            // The bound value is compared against last_enqueue_time, so here the captured long
            // acts as a lower time bound and not as a provider. Rows come back with the newest
            // enqueue first, and only states 2, 3 and 5 are included.
            val stmt = conn.prepare("SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC")
            try {
                stmt.bindLong(1, providerId)
                // The column lookups happen once, before the loop, and throw if the column is
                // missing, so a schema change fails here rather than inside a row read.
                val _cursorIndexOfId = getColumnIndexOrThrow(stmt, "id")
                val _cursorIndexOfState = getColumnIndexOrThrow(stmt, "state")
                val _cursorIndexOfWorkerClassName = getColumnIndexOrThrow(stmt, "worker_class_name")
                val _cursorIndexOfInputMergerClassName = getColumnIndexOrThrow(stmt, "input_merger_class_name")
                val _cursorIndexOfInput = getColumnIndexOrThrow(stmt, "input")
                val _cursorIndexOfOutput = getColumnIndexOrThrow(stmt, "output")
                val _cursorIndexOfInitialDelay = getColumnIndexOrThrow(stmt, "initial_delay")
                val _cursorIndexOfIntervalDuration = getColumnIndexOrThrow(stmt, "interval_duration")
                val _cursorIndexOfFlexDuration = getColumnIndexOrThrow(stmt, "flex_duration")
                val _cursorIndexOfRunAttemptCount = getColumnIndexOrThrow(stmt, "run_attempt_count")
                val _cursorIndexOfBackoffPolicy = getColumnIndexOrThrow(stmt, "backoff_policy")
                val _cursorIndexOfBackoffDelayDuration = getColumnIndexOrThrow(stmt, "backoff_delay_duration")
                val _cursorIndexOfLastEnqueueTime = getColumnIndexOrThrow(stmt, "last_enqueue_time")
                val _cursorIndexOfMinimumRetentionDuration = getColumnIndexOrThrow(stmt, "minimum_retention_duration")
                val _cursorIndexOfScheduleRequestedAt = getColumnIndexOrThrow(stmt, "schedule_requested_at")
                val _cursorIndexOfRunInForeground = getColumnIndexOrThrow(stmt, "run_in_foreground")
                val _cursorIndexOfOutOfQuotaPolicy = getColumnIndexOrThrow(stmt, "out_of_quota_policy")
                val _cursorIndexOfPeriodCount = getColumnIndexOrThrow(stmt, "period_count")
                val _cursorIndexOfGeneration = getColumnIndexOrThrow(stmt, "generation")
                val _cursorIndexOfNextScheduleTimeOverride = getColumnIndexOrThrow(stmt, "next_schedule_time_override")
                val _cursorIndexOfNextScheduleTimeOverrideGeneration = getColumnIndexOrThrow(stmt, "next_schedule_time_override_generation")
                val _cursorIndexOfStopReason = getColumnIndexOrThrow(stmt, "stop_reason")
                val _cursorIndexOfTraceTag = getColumnIndexOrThrow(stmt, "trace_tag")
                val _cursorIndexOfBackoffOnSystemInterruptions = getColumnIndexOrThrow(stmt, "backoff_on_system_interruptions")
                val _cursorIndexOfRequiredNetworkType = getColumnIndexOrThrow(stmt, "required_network_type")
                val _cursorIndexOfRequiredNetworkRequest = getColumnIndexOrThrow(stmt, "required_network_request")
                val _cursorIndexOfRequiresCharging = getColumnIndexOrThrow(stmt, "requires_charging")
                val _cursorIndexOfRequiresDeviceIdle = getColumnIndexOrThrow(stmt, "requires_device_idle")
                val _cursorIndexOfRequiresBatteryNotLow = getColumnIndexOrThrow(stmt, "requires_battery_not_low")
                val _cursorIndexOfRequiresStorageNotLow = getColumnIndexOrThrow(stmt, "requires_storage_not_low")
                val _cursorIndexOfTriggerContentUpdateDelay = getColumnIndexOrThrow(stmt, "trigger_content_update_delay")
                val _cursorIndexOfTriggerMaxContentDelay = getColumnIndexOrThrow(stmt, "trigger_max_content_delay")
                val _cursorIndexOfContentUriTriggers = getColumnIndexOrThrow(stmt, "content_uri_triggers")
                val _result = mutableListOf<WorkSpec>()
                while (stmt.step()) {
                    val _item: WorkSpec
                    val _tmpId: String
                    _tmpId = stmt.getText(_cursorIndexOfId)
                    val _tmpState: WorkInfo.State
                    // State, backoff policy, out-of-quota policy and network type are stored as
                    // integer codes. Each is turned back into its enum through FontFileMapper, so
                    // the stored codes must stay in step with that mapper.
                    _tmpState = FontFileMapper.toWorkState(stmt.getLong(_cursorIndexOfState).toInt())
                    val _tmpWorkerClassName: String
                    _tmpWorkerClassName = stmt.getText(_cursorIndexOfWorkerClassName)
                    val _tmpInputMergerClassName: String
                    _tmpInputMergerClassName = stmt.getText(_cursorIndexOfInputMergerClassName)
                    val _tmpInput: Data
                    val _tmp_2: ByteArray
                    _tmp_2 = stmt.getBlob(_cursorIndexOfInput)
                    _tmpInput = FontFileMapper.toData(_tmp_2)
                    val _tmpOutput: Data
                    val _tmp_3: ByteArray
                    _tmp_3 = stmt.getBlob(_cursorIndexOfOutput)
                    _tmpOutput = FontFileMapper.toData(_tmp_3)
                    val _tmpInitialDelay: Long
                    _tmpInitialDelay = stmt.getLong(_cursorIndexOfInitialDelay)
                    val _tmpIntervalDuration: Long
                    _tmpIntervalDuration = stmt.getLong(_cursorIndexOfIntervalDuration)
                    val _tmpFlexDuration: Long
                    _tmpFlexDuration = stmt.getLong(_cursorIndexOfFlexDuration)
                    val _tmpRunAttemptCount: Int
                    _tmpRunAttemptCount = stmt.getLong(_cursorIndexOfRunAttemptCount).toInt()
                    val _tmpBackoffPolicy: BackoffPolicy
                    _tmpBackoffPolicy = FontFileMapper.toBackoffPolicy(stmt.getLong(_cursorIndexOfBackoffPolicy).toInt())
                    val _tmpBackoffDelayDuration: Long
                    _tmpBackoffDelayDuration = stmt.getLong(_cursorIndexOfBackoffDelayDuration)
                    val _tmpLastEnqueueTime: Long
                    _tmpLastEnqueueTime = stmt.getLong(_cursorIndexOfLastEnqueueTime)
                    val _tmpMinimumRetentionDuration: Long
                    _tmpMinimumRetentionDuration = stmt.getLong(_cursorIndexOfMinimumRetentionDuration)
                    val _tmpScheduleRequestedAt: Long
                    _tmpScheduleRequestedAt = stmt.getLong(_cursorIndexOfScheduleRequestedAt)
                    val _tmpRunInForeground: Boolean
                    val _tmp_4: Int
                    _tmp_4 = stmt.getLong(_cursorIndexOfRunInForeground).toInt()
                    // SQLite has no boolean type, so flags are stored as integers and any nonzero
                    // value reads as true.
                    _tmpRunInForeground = _tmp_4 != 0
                    val _tmpOutOfQuotaPolicy: OutOfQuotaPolicy
                    _tmpOutOfQuotaPolicy = FontFileMapper.toOutOfQuotaPolicy(stmt.getLong(_cursorIndexOfOutOfQuotaPolicy).toInt())
                    val _tmpPeriodCount: Int
                    _tmpPeriodCount = stmt.getLong(_cursorIndexOfPeriodCount).toInt()
                    val _tmpGeneration: Int
                    _tmpGeneration = stmt.getLong(_cursorIndexOfGeneration).toInt()
                    val _tmpNextScheduleTimeOverride: Long
                    _tmpNextScheduleTimeOverride = stmt.getLong(_cursorIndexOfNextScheduleTimeOverride)
                    val _tmpNextScheduleTimeOverrideGeneration: Int
                    _tmpNextScheduleTimeOverrideGeneration = stmt.getLong(_cursorIndexOfNextScheduleTimeOverrideGeneration).toInt()
                    val _tmpStopReason: Int
                    _tmpStopReason = stmt.getLong(_cursorIndexOfStopReason).toInt()
                    val _tmpTraceTag: String?
                    if (stmt.isNull(_cursorIndexOfTraceTag)) {
                        _tmpTraceTag = null
                    } else {
                        _tmpTraceTag = stmt.getText(_cursorIndexOfTraceTag)
                    }
                    val _tmpBackoffOnSystemInterruptions: Boolean?
                    val _tmp_5: Int?
                    if (stmt.isNull(_cursorIndexOfBackoffOnSystemInterruptions)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = stmt.getLong(_cursorIndexOfBackoffOnSystemInterruptions).toInt()
                    }
                    // A NULL column stays null here, any nonzero value becomes true, and zero
                    // becomes false. The nullable Int step keeps "not set" apart from false.
                    _tmpBackoffOnSystemInterruptions = _tmp_5?.let { it != 0 }
                    val _tmpRequiredNetworkType: NetworkType
                    _tmpRequiredNetworkType = FontFileMapper.toNetworkType(stmt.getLong(_cursorIndexOfRequiredNetworkType).toInt())
                    val _tmpRequiredNetworkRequest: NetworkRequestCompat
                    val _tmp_6: ByteArray
                    _tmp_6 = stmt.getBlob(_cursorIndexOfRequiredNetworkRequest)
                    _tmpRequiredNetworkRequest = FontFileMapper.toNetworkRequest(_tmp_6)
                    val _tmpRequiresCharging: Boolean
                    val _tmp_7: Int
                    _tmp_7 = stmt.getLong(_cursorIndexOfRequiresCharging).toInt()
                    _tmpRequiresCharging = _tmp_7 != 0
                    val _tmpRequiresDeviceIdle: Boolean
                    val _tmp_8: Int
                    _tmp_8 = stmt.getLong(_cursorIndexOfRequiresDeviceIdle).toInt()
                    _tmpRequiresDeviceIdle = _tmp_8 != 0
                    val _tmpRequiresBatteryNotLow: Boolean
                    val _tmp_9: Int
                    _tmp_9 = stmt.getLong(_cursorIndexOfRequiresBatteryNotLow).toInt()
                    _tmpRequiresBatteryNotLow = _tmp_9 != 0
                    val _tmpRequiresStorageNotLow: Boolean
                    val _tmp_10: Int
                    _tmp_10 = stmt.getLong(_cursorIndexOfRequiresStorageNotLow).toInt()
                    _tmpRequiresStorageNotLow = _tmp_10 != 0
                    val _tmpTriggerContentUpdateDelay: Long
                    _tmpTriggerContentUpdateDelay = stmt.getLong(_cursorIndexOfTriggerContentUpdateDelay)
                    val _tmpTriggerMaxContentDelay: Long
                    _tmpTriggerMaxContentDelay = stmt.getLong(_cursorIndexOfTriggerMaxContentDelay)
                    val _tmpContentUriTriggers: Set<Constraints.ContentUriTrigger>
                    val _tmp_11: ByteArray
                    _tmp_11 = stmt.getBlob(_cursorIndexOfContentUriTriggers)
                    _tmpContentUriTriggers = FontFileMapper.toContentUriTriggers(_tmp_11)
                    val _tmpConstraints: Constraints
                    // The constraint columns are read one by one and then gathered into a single
                    // Constraints. The argument order must match the constructor's parameter
                    // order, because several of the neighbouring arguments share a type.
                    _tmpConstraints = Constraints(
                        _tmpRequiredNetworkRequest,
                        _tmpRequiredNetworkType,
                        _tmpRequiresCharging,
                        _tmpRequiresDeviceIdle,
                        _tmpRequiresBatteryNotLow,
                        _tmpRequiresStorageNotLow,
                        _tmpTriggerContentUpdateDelay,
                        _tmpTriggerMaxContentDelay,
                        _tmpContentUriTriggers,
                    )
                    // The argument order must follow WorkSpec's parameters exactly. Many
                    // neighbouring fields are Long or Int, so a swap would still compile while
                    // silently mixing up values.
                    _item =
                        WorkSpec(_tmpId,
                            _tmpState,
                            _tmpWorkerClassName,
                            _tmpInputMergerClassName,
                            _tmpInput,
                            _tmpOutput,
                            _tmpInitialDelay,
                            _tmpIntervalDuration,
                            _tmpFlexDuration,
                            _tmpConstraints,
                            _tmpRunAttemptCount,
                            _tmpBackoffPolicy,
                            _tmpBackoffDelayDuration,
                            _tmpLastEnqueueTime,
                            _tmpMinimumRetentionDuration,
                            _tmpScheduleRequestedAt,
                            _tmpRunInForeground,
                            _tmpOutOfQuotaPolicy,
                            _tmpPeriodCount,
                            _tmpGeneration,
                            _tmpNextScheduleTimeOverride,
                            _tmpNextScheduleTimeOverrideGeneration,
                            _tmpStopReason,
                            _tmpTraceTag,
                            _tmpBackoffOnSystemInterruptions)
                    _result.add(_item)
                }
                _result
            } finally { stmt.close() }
        }
        // cases 8, 9: moved to ChannelProviderQueryCases
        // cases 10-28 and else: moved to ChannelQuery
    }
}
