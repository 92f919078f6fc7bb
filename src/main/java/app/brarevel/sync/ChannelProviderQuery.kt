/*
 * Runs one of many small single-argument operations, chosen by caseId, each working with the one
 * captured long. Cases 0, 1 and 5 are predicates over playback records. Cases 2, 3 and 9 build
 * drawing or handle state. Case 4 rewrites a regex match and case 6 completes a pending callback.
 * Most other cases run one prepared SQLite statement against channel, staging, EPG-mapping,
 * preference or work tables and map the rows into entity objects. Depending on the case, the long
 * is bound as a provider id, a channel id, a lower bound on last_enqueue_time or a packed color.
 */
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
import app.brarevel.data.local.entity.CategoryCount
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.ChannelEpgMappingEntity
import app.brarevel.data.local.entity.ChannelGuideSyncEntity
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
     * Each branch casts the argument to the type that branch expects, so passing the wrong type
     * for a caseId throws ClassCastException before any work is done. Return types differ by
     * branch (Boolean, Unit, String, Int, a list, a nullable entity), so callers must know which
     * case they built. Any caseId outside 0..28, including negatives, falls through to the
     * aspect-ratio lookup at the end.
     */
    override fun invoke(o: Any?): Any? = when (caseId) {
        // True only when the history record belongs to the captured provider. Case 5 applies the
        // same test, so the two are interchangeable.
        0 -> { val h = o as PlaybackHistory
            h.providerId == providerId }
        // Both conditions must hold: a record from the right provider whose content type is not
        // LIVE gives false. For example, provider 7 with a LIVE item gives true, and provider 7
        // with any other type gives false.
        1 -> { val i = o as PlaybackItem
            i.providerId == providerId && i.contentType == ContentType.LIVE }
        2 -> { val ds = o as CacheScope
            // Takes the upper 32 bits of the long returned by size(), reinterprets them as raw
            // float bits (not a numeric conversion), and halves the result. The same half value is
            // used for both the handle image and the modifier.
            val w = Float.fromBits((ds.params.size() shr 32).toInt()) / 2f
            val p = ArrowIcons.createHandleImage(ds, w)
            // The captured long is passed as the first argument of the tint filter. The second
            // argument is fixed.
            val b = TintFilter(providerId, 5)
            // The result of this case is whatever onDraw returns for the modifier built from the
            // half value, the handle image and the tint filter.
            ds.onDraw(Modifier2(w, p, b, 1)) }
        3 -> { val s = o as CanvasWriter
            // Stores a HandleInfo under the key SelectionHandleDefaults.LOG_TAG. The captured long
            // is its second argument, together with the Cursor icon, the Middle anchor and a true
            // flag. The branch returns whatever set returns.
            s.set(SelectionHandleDefaults.LOG_TAG,
                HandleInfo(
                    CursorIcon.Cursor, providerId, HandleAnchor.Middle, true,
                )) }
        // Builds a replacement string from a regex match: capture group 1 followed by the literal
        // text and the captured number.
        4 -> { val mr = o as MatchResult
            val full = mr.groupValues
            // groupValues[0] is the whole match, so index 1 is the first capture group. A pattern
            // with no group throws IndexOutOfBoundsException. An optional group that did not take
            // part gives an empty string. Example: group 1 "abc" and value 42 give "abclutc=42".
            full[1] + "lutc=" + providerId }
        // Same provider test as case 0, but the argument is named it.
        5 -> { val it = o as PlaybackHistory
            it.providerId == providerId }
        // Completes a pending request by calling its callback with the captured value and resuming
        // the waiting continuation with the outcome.
        6 -> { val d = o as DeferredRequest
            val callback = d.callback
            // When either the callback or the continuation is null, nothing runs and the branch
            // still returns Unit.
            if (callback != null) {
                val continuation = d.continuation
                // runCatching wraps the callback result, or any exception it throws, in a Result.
                // A failing callback therefore resumes the continuation with a failure instead of
                // propagating out of invoke.
                if (continuation != null) continuation.resumeWith(runCatching { callback.invoke(providerId) })
            }
            Unit }
        // Loads work rows enqueued at or after the captured value, newest first, and only those
        // whose integer state is in the listed set.
        7 -> { val conn = o as SQLiteConnection
            // The captured long is bound as a lower bound on last_enqueue_time, not as a provider
            // id. The comparison is >=, so a row whose time equals the bound is included.
            val stmt = conn.prepare("SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC")
            try {
                stmt.bindLong(1, providerId)
                // Column positions are resolved by name once, before stepping.
                // getColumnIndexOrThrow fails immediately if the result set lacks a column, and
                // each row then reads by index.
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
                // Each step() moves to the next row and returns false after the last one. An empty
                // result gives an empty list, not null.
                while (stmt.step()) {
                    val _item: WorkSpec
                    val _tmpId: String
                    _tmpId = stmt.getText(_cursorIndexOfId)
                    val _tmpState: WorkInfo.State
                    // The stored integer state is converted back to a WorkInfo.State by the shared
                    // converter. Backoff policy, out-of-quota policy and network type are
                    // converted the same way further down.
                    _tmpState = FontFileMapper.toWorkState(stmt.getLong(_cursorIndexOfState).toInt())
                    val _tmpWorkerClassName: String
                    _tmpWorkerClassName = stmt.getText(_cursorIndexOfWorkerClassName)
                    val _tmpInputMergerClassName: String
                    _tmpInputMergerClassName = stmt.getText(_cursorIndexOfInputMergerClassName)
                    val _tmpInput: Data
                    val _tmp_2: ByteArray
                    // input and output are stored as blobs and decoded into Data objects by the
                    // converter. The network request and content URI triggers below follow the
                    // same path.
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
                    // SQLite has no boolean type, so flags are stored as integers and any non-zero
                    // value reads as true. For example, 0 gives false, and 1 or 2 gives true.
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
                    // The constraint columns are collected into one Constraints object first,
                    // because WorkSpec takes them as a single argument rather than as separate
                    // fields.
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
                    // The WorkSpec arguments are positional, so their order must match the
                    // constructor exactly. The constraints object sits between flex duration and
                    // run attempt count.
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
        // Ignores the argument and returns the captured long as is.
        8 -> providerId
        9 -> {
            // Draws a figure sized from the canvas: a circle, a vertical line starting inside it,
            // and a horizontal bar. All strokes use one color.
            val s = o as DrawScope
            // The radius scales with the smaller side, so the figure keeps its proportions on
            // non-square canvases. On a 100 by 100 canvas, r = 18, and the circle center is (45,
            // 26).
            val r = s.size.minDimension * 0.18f
            val tx = s.size.width * 0.45f
            val ty = s.size.height * 0.26f
            // The long is reinterpreted as Compose's packed ULong color value, not used as an ARGB
            // int. Its bits must therefore already hold a valid packed color.
            val color = Color(providerId.toULong())
            s.drawCircle(color, r, Offset(tx, ty))
            // The vertical stroke starts at ty + 0.6r (36.8 on a 100 by 100 canvas), which is
            // inside the circle whose bottom is at 44, and runs down to 80% of the height. Its
            // width is 12% of the smaller side.
            s.drawLine(color,
                Offset(tx, r * 0.6f + ty),
                Offset(tx, s.size.height * 0.8f),
                s.size.minDimension * 0.12f)
            // The horizontal bar sits at 38% of the height and spans 18% to 72% of the width (18
            // to 72 on a 100-wide canvas). It is slightly thicker than the vertical stroke, at 14%
            // of the smaller side.
            s.drawLine(color,
                Offset(s.size.width * 0.18f, s.size.height * 0.38f),
                Offset(s.size.width * 0.72f, s.size.height * 0.38f),
                s.size.minDimension * 0.14f) }
        // Clears this provider's rows from the category staging table.
        10 -> {
            val connection = o as SQLiteConnection
            val _sql = "DELETE FROM category_import_stage WHERE provider_id = ?"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                // A single step() executes the DELETE. Having no matching rows is not an error,
                // and the branch returns Unit either way.
                _stmt.step()
            } finally {
                // The statement is closed in finally, so it is released even when binding or
                // executing throws. Every SQL branch in this class follows this pattern.
                _stmt.close()
            }
            Unit
        }
        // Clears this provider's rows from the series staging table, following the same pattern as
        // the category staging delete.
        11 -> {
            val connection = o as SQLiteConnection
            val _sql = "DELETE FROM series_import_stage WHERE provider_id = ?"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        // Clears this provider's rows from the channel staging table.
        12 -> {
            val connection = o as SQLiteConnection
            val _sql = "DELETE FROM channel_import_stage WHERE provider_id = ?"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        // Clears this provider's rows from the movie staging table.
        13 -> {
            val connection = o as SQLiteConnection
            val _sql = "DELETE FROM movie_import_stage WHERE provider_id = ?"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        // Adds one to the error counter of a single channel. Here the captured long is bound as
        // the channel's id, not a provider id.
        14 -> {
            val connection = o as SQLiteConnection
            // The increment happens inside SQL, so the read and the write happen in one statement.
            // A missing id updates nothing, silently.
            val _sql = "UPDATE channels SET error_count = error_count + 1 WHERE id = ?"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        // Returns, for each category of the provider, the number of distinct logical groups. A
        // channel with no logical group counts on its own.
        15 -> {
            val connection = o as SQLiteConnection
            // A NULL or empty logical_group_id falls back to the row id as text. Example: channels
            // (id 10, group "A"), (id 11, group "A") and (id 12, group "") in one category count
            // as {"A", "12"}, giving 2. Channels with a NULL category_id are left out entirely.
            val _sql: String = """
        SELECT
            category_id,
            COUNT(
                DISTINCT CASE
                    WHEN logical_group_id IS NOT NULL AND logical_group_id != '' THEN logical_group_id
                    ELSE CAST(id AS TEXT)
                END
            ) AS item_count
        FROM channels
        WHERE provider_id = ?
          AND category_id IS NOT NULL
        GROUP BY category_id
        """
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                val _result = mutableListOf<CategoryCount>()
                while (_stmt.step()) {
                    val _item: CategoryCount
                    val _tmpCategoryId: Long
                    // Columns are read by position, because the SELECT lists exactly category_id
                    // and then item_count.
                    _tmpCategoryId = _stmt.getLong(0)
                    val _tmpItemCount: Int
                    // COUNT returns a 64-bit integer. It is narrowed to Int here.
                    _tmpItemCount = _stmt.getLong(1).toInt()
                    _item = CategoryCount(_tmpCategoryId,_tmpItemCount)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        // Loads every channel row of the provider as a ChannelEntity list, in whatever order
        // SQLite returns them.
        16 -> {
            val connection = o as SQLiteConnection
            val _sql = "SELECT * FROM channels WHERE provider_id = ?"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfStreamId = getColumnIndexOrThrow(_stmt, "stream_id")
                val _cursorIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                val _cursorIndexOfLogoUrl = getColumnIndexOrThrow(_stmt, "logo_url")
                val _cursorIndexOfGroupTitle = getColumnIndexOrThrow(_stmt, "group_title")
                val _cursorIndexOfCategoryId = getColumnIndexOrThrow(_stmt, "category_id")
                val _cursorIndexOfCategoryName = getColumnIndexOrThrow(_stmt, "category_name")
                val _cursorIndexOfStreamUrl = getColumnIndexOrThrow(_stmt, "stream_url")
                val _cursorIndexOfEpgChannelId = getColumnIndexOrThrow(_stmt, "epg_channel_id")
                val _cursorIndexOfChannelNumber = getColumnIndexOrThrow(_stmt, "number")
                val _cursorIndexOfCatchUpSupported = getColumnIndexOrThrow(_stmt, "catch_up_supported")
                val _cursorIndexOfCatchUpDays = getColumnIndexOrThrow(_stmt, "catch_up_days")
                // This column is looked up as catchUpSource. Unlike its neighbours, the name is
                // not in snake case, so the lookup string must match the schema exactly.
                val _cursorIndexOfCatchUpSource = getColumnIndexOrThrow(_stmt, "catchUpSource")
                val _cursorIndexOfProviderId = getColumnIndexOrThrow(_stmt, "provider_id")
                val _cursorIndexOfIsAdult = getColumnIndexOrThrow(_stmt, "is_adult")
                val _cursorIndexOfIsUserProtected = getColumnIndexOrThrow(_stmt, "is_user_protected")
                val _cursorIndexOfLogicalGroupId = getColumnIndexOrThrow(_stmt, "logical_group_id")
                val _cursorIndexOfErrorCount = getColumnIndexOrThrow(_stmt, "error_count")
                val _cursorIndexOfQualityOptionsJson = getColumnIndexOrThrow(_stmt, "quality_options_json")
                val _cursorIndexOfSyncFingerprint = getColumnIndexOrThrow(_stmt, "sync_fingerprint")
                val _result = mutableListOf<ChannelEntity>()
                while (_stmt.step()) {
                    val _item: ChannelEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    val _tmpStreamId: Long
                    _tmpStreamId = _stmt.getLong(_cursorIndexOfStreamId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_cursorIndexOfName)
                    // Nullable columns are checked with isNull before reading. This keeps absent
                    // values as null rather than the empty string or zero the getters would give.
                    val _tmpLogoUrl: String?
                    if (_stmt.isNull(_cursorIndexOfLogoUrl)) {
                        _tmpLogoUrl = null
                    } else {
                        _tmpLogoUrl = _stmt.getText(_cursorIndexOfLogoUrl)
                    }
                    val _tmpGroupTitle: String?
                    if (_stmt.isNull(_cursorIndexOfGroupTitle)) {
                        _tmpGroupTitle = null
                    } else {
                        _tmpGroupTitle = _stmt.getText(_cursorIndexOfGroupTitle)
                    }
                    val _tmpCategoryId: Long?
                    if (_stmt.isNull(_cursorIndexOfCategoryId)) {
                        _tmpCategoryId = null
                    } else {
                        _tmpCategoryId = _stmt.getLong(_cursorIndexOfCategoryId)
                    }
                    val _tmpCategoryName: String?
                    if (_stmt.isNull(_cursorIndexOfCategoryName)) {
                        _tmpCategoryName = null
                    } else {
                        _tmpCategoryName = _stmt.getText(_cursorIndexOfCategoryName)
                    }
                    val _tmpStreamUrl: String
                    _tmpStreamUrl = _stmt.getText(_cursorIndexOfStreamUrl)
                    val _tmpEpgChannelId: String?
                    if (_stmt.isNull(_cursorIndexOfEpgChannelId)) {
                        _tmpEpgChannelId = null
                    } else {
                        _tmpEpgChannelId = _stmt.getText(_cursorIndexOfEpgChannelId)
                    }
                    val _tmpChannelNumber: Int
                    _tmpChannelNumber = _stmt.getLong(_cursorIndexOfChannelNumber).toInt()
                    val _tmpCatchUpSupported: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_cursorIndexOfCatchUpSupported).toInt()
                    _tmpCatchUpSupported = _tmp != 0
                    val _tmpCatchUpDays: Int
                    _tmpCatchUpDays = _stmt.getLong(_cursorIndexOfCatchUpDays).toInt()
                    val _tmpCatchUpSource: String?
                    if (_stmt.isNull(_cursorIndexOfCatchUpSource)) {
                        _tmpCatchUpSource = null
                    } else {
                        _tmpCatchUpSource = _stmt.getText(_cursorIndexOfCatchUpSource)
                    }
                    val _tmpProviderId: Long
                    _tmpProviderId = _stmt.getLong(_cursorIndexOfProviderId)
                    val _tmpIsAdult: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_cursorIndexOfIsAdult).toInt()
                    _tmpIsAdult = _tmp_1 != 0
                    val _tmpIsUserProtected: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_cursorIndexOfIsUserProtected).toInt()
                    _tmpIsUserProtected = _tmp_2 != 0
                    val _tmpLogicalGroupId: String
                    // logical_group_id is read without a null check, although the grouping queries
                    // treat NULL and empty values as possible.
                    _tmpLogicalGroupId = _stmt.getText(_cursorIndexOfLogicalGroupId)
                    val _tmpErrorCount: Int
                    _tmpErrorCount = _stmt.getLong(_cursorIndexOfErrorCount).toInt()
                    val _tmpQualityOptionsJson: String?
                    if (_stmt.isNull(_cursorIndexOfQualityOptionsJson)) {
                        _tmpQualityOptionsJson = null
                    } else {
                        _tmpQualityOptionsJson = _stmt.getText(_cursorIndexOfQualityOptionsJson)
                    }
                    val _tmpSyncFingerprint: String
                    _tmpSyncFingerprint = _stmt.getText(_cursorIndexOfSyncFingerprint)
                    // The constructor arguments are positional. Adding or reordering columns means
                    // updating this call and the single-row lookup in case 21 together.
                    _item =
                        ChannelEntity(_tmpId,_tmpStreamId,_tmpName,_tmpLogoUrl,_tmpGroupTitle,_tmpCategoryId,_tmpCategoryName,_tmpStreamUrl,_tmpEpgChannelId,_tmpChannelNumber,_tmpCatchUpSupported,_tmpCatchUpDays,_tmpCatchUpSource,_tmpProviderId,_tmpIsAdult,_tmpIsUserProtected,_tmpLogicalGroupId,_tmpErrorCount,_tmpQualityOptionsJson,_tmpSyncFingerprint)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        // Same distinct-group count per category as case 15, but it also skips channels whose
        // trimmed name both starts and ends with "##".
        17 -> {
            val connection = o as SQLiteConnection
            val _sql: String = """
        SELECT
            category_id,
            COUNT(
                DISTINCT CASE
                    WHEN logical_group_id IS NOT NULL AND logical_group_id != '' THEN logical_group_id
                    ELSE CAST(id AS TEXT)
                END
            ) AS item_count
        FROM channels
        WHERE provider_id = ?
          AND category_id IS NOT NULL
          AND NOT (TRIM(name) LIKE '##%' AND TRIM(name) LIKE '%##')
        GROUP BY category_id
        """
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                val _result = mutableListOf<CategoryCount>()
                while (_stmt.step()) {
                    val _item: CategoryCount
                    val _tmpCategoryId: Long
                    _tmpCategoryId = _stmt.getLong(0)
                    val _tmpItemCount: Int
                    _tmpItemCount = _stmt.getLong(1).toInt()
                    _item = CategoryCount(_tmpCategoryId,_tmpItemCount)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        // Counts all channels of the provider.
        18 -> {
            val connection = o as SQLiteConnection
            val _sql = "SELECT COUNT(*) FROM channels WHERE provider_id = ?"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                val _result: Int
                // COUNT(*) always yields one row, so the count is 0 when nothing matches. The else
                // branch returns 0 as well if no row comes back.
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        // Per-category channel counts that count every row, without merging logical groups.
        // Channels sharing a group therefore each add one, unlike case 15.
        19 -> {
            val connection = o as SQLiteConnection
            val _sql = "SELECT category_id, COUNT(*) as item_count FROM channels WHERE provider_id = ? AND category_id IS NOT NULL GROUP BY category_id"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                val _result = mutableListOf<CategoryCount>()
                while (_stmt.step()) {
                    val _item: CategoryCount
                    val _tmpCategoryId: Long
                    _tmpCategoryId = _stmt.getLong(0)
                    val _tmpItemCount: Int
                    _tmpItemCount = _stmt.getLong(1).toInt()
                    _item = CategoryCount(_tmpCategoryId,_tmpItemCount)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        // Plain per-category row counts like case 19, with the same "##…##" name exclusion as case
        // 17.
        20 -> {
            val connection = o as SQLiteConnection
            val _sql = """
        SELECT category_id, COUNT(*) as item_count
        FROM channels
        WHERE provider_id = ?
          AND category_id IS NOT NULL
          AND NOT (TRIM(name) LIKE '##%' AND TRIM(name) LIKE '%##')
        GROUP BY category_id
        """
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                val _result = mutableListOf<CategoryCount>()
                while (_stmt.step()) {
                    val _item: CategoryCount
                    val _tmpCategoryId: Long
                    _tmpCategoryId = _stmt.getLong(0)
                    val _tmpItemCount: Int
                    _tmpItemCount = _stmt.getLong(1).toInt()
                    _item = CategoryCount(_tmpCategoryId,_tmpItemCount)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        // Looks up one channel by its own id, which is bound from the captured long. The result is
        // null when no row has that id.
        21 -> {
            val connection = o as SQLiteConnection
            val _sql = "SELECT * FROM channels WHERE id = ?"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfStreamId = getColumnIndexOrThrow(_stmt, "stream_id")
                val _cursorIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                val _cursorIndexOfLogoUrl = getColumnIndexOrThrow(_stmt, "logo_url")
                val _cursorIndexOfGroupTitle = getColumnIndexOrThrow(_stmt, "group_title")
                val _cursorIndexOfCategoryId = getColumnIndexOrThrow(_stmt, "category_id")
                val _cursorIndexOfCategoryName = getColumnIndexOrThrow(_stmt, "category_name")
                val _cursorIndexOfStreamUrl = getColumnIndexOrThrow(_stmt, "stream_url")
                val _cursorIndexOfEpgChannelId = getColumnIndexOrThrow(_stmt, "epg_channel_id")
                val _cursorIndexOfChannelNumber = getColumnIndexOrThrow(_stmt, "number")
                val _cursorIndexOfCatchUpSupported = getColumnIndexOrThrow(_stmt, "catch_up_supported")
                val _cursorIndexOfCatchUpDays = getColumnIndexOrThrow(_stmt, "catch_up_days")
                val _cursorIndexOfCatchUpSource = getColumnIndexOrThrow(_stmt, "catchUpSource")
                val _cursorIndexOfProviderId = getColumnIndexOrThrow(_stmt, "provider_id")
                val _cursorIndexOfIsAdult = getColumnIndexOrThrow(_stmt, "is_adult")
                val _cursorIndexOfIsUserProtected = getColumnIndexOrThrow(_stmt, "is_user_protected")
                val _cursorIndexOfLogicalGroupId = getColumnIndexOrThrow(_stmt, "logical_group_id")
                val _cursorIndexOfErrorCount = getColumnIndexOrThrow(_stmt, "error_count")
                val _cursorIndexOfQualityOptionsJson = getColumnIndexOrThrow(_stmt, "quality_options_json")
                val _cursorIndexOfSyncFingerprint = getColumnIndexOrThrow(_stmt, "sync_fingerprint")
                val _result: ChannelEntity?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    val _tmpStreamId: Long
                    _tmpStreamId = _stmt.getLong(_cursorIndexOfStreamId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_cursorIndexOfName)
                    val _tmpLogoUrl: String?
                    if (_stmt.isNull(_cursorIndexOfLogoUrl)) {
                        _tmpLogoUrl = null
                    } else {
                        _tmpLogoUrl = _stmt.getText(_cursorIndexOfLogoUrl)
                    }
                    val _tmpGroupTitle: String?
                    if (_stmt.isNull(_cursorIndexOfGroupTitle)) {
                        _tmpGroupTitle = null
                    } else {
                        _tmpGroupTitle = _stmt.getText(_cursorIndexOfGroupTitle)
                    }
                    val _tmpCategoryId: Long?
                    if (_stmt.isNull(_cursorIndexOfCategoryId)) {
                        _tmpCategoryId = null
                    } else {
                        _tmpCategoryId = _stmt.getLong(_cursorIndexOfCategoryId)
                    }
                    val _tmpCategoryName: String?
                    if (_stmt.isNull(_cursorIndexOfCategoryName)) {
                        _tmpCategoryName = null
                    } else {
                        _tmpCategoryName = _stmt.getText(_cursorIndexOfCategoryName)
                    }
                    val _tmpStreamUrl: String
                    _tmpStreamUrl = _stmt.getText(_cursorIndexOfStreamUrl)
                    val _tmpEpgChannelId: String?
                    if (_stmt.isNull(_cursorIndexOfEpgChannelId)) {
                        _tmpEpgChannelId = null
                    } else {
                        _tmpEpgChannelId = _stmt.getText(_cursorIndexOfEpgChannelId)
                    }
                    val _tmpChannelNumber: Int
                    _tmpChannelNumber = _stmt.getLong(_cursorIndexOfChannelNumber).toInt()
                    val _tmpCatchUpSupported: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_cursorIndexOfCatchUpSupported).toInt()
                    _tmpCatchUpSupported = _tmp != 0
                    val _tmpCatchUpDays: Int
                    _tmpCatchUpDays = _stmt.getLong(_cursorIndexOfCatchUpDays).toInt()
                    val _tmpCatchUpSource: String?
                    if (_stmt.isNull(_cursorIndexOfCatchUpSource)) {
                        _tmpCatchUpSource = null
                    } else {
                        _tmpCatchUpSource = _stmt.getText(_cursorIndexOfCatchUpSource)
                    }
                    val _tmpProviderId: Long
                    _tmpProviderId = _stmt.getLong(_cursorIndexOfProviderId)
                    val _tmpIsAdult: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_cursorIndexOfIsAdult).toInt()
                    _tmpIsAdult = _tmp_1 != 0
                    val _tmpIsUserProtected: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_cursorIndexOfIsUserProtected).toInt()
                    _tmpIsUserProtected = _tmp_2 != 0
                    val _tmpLogicalGroupId: String
                    _tmpLogicalGroupId = _stmt.getText(_cursorIndexOfLogicalGroupId)
                    val _tmpErrorCount: Int
                    _tmpErrorCount = _stmt.getLong(_cursorIndexOfErrorCount).toInt()
                    val _tmpQualityOptionsJson: String?
                    if (_stmt.isNull(_cursorIndexOfQualityOptionsJson)) {
                        _tmpQualityOptionsJson = null
                    } else {
                        _tmpQualityOptionsJson = _stmt.getText(_cursorIndexOfQualityOptionsJson)
                    }
                    val _tmpSyncFingerprint: String
                    _tmpSyncFingerprint = _stmt.getText(_cursorIndexOfSyncFingerprint)
                    _result =
                        ChannelEntity(_tmpId,_tmpStreamId,_tmpName,_tmpLogoUrl,_tmpGroupTitle,_tmpCategoryId,_tmpCategoryName,_tmpStreamUrl,_tmpEpgChannelId,_tmpChannelNumber,_tmpCatchUpSupported,_tmpCatchUpDays,_tmpCatchUpSource,_tmpProviderId,_tmpIsAdult,_tmpIsUserProtected,_tmpLogicalGroupId,_tmpErrorCount,_tmpQualityOptionsJson,_tmpSyncFingerprint)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        // Resets the error counter of the channel whose id is the captured long. It is the
        // counterpart of the increment in case 14.
        22 -> {
            val connection = o as SQLiteConnection
            val _sql = "UPDATE channels SET error_count = 0 WHERE id = ?"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        // Removes every channel row of the provider in one statement. Rows in other tables, such
        // as the EPG mappings cleared by case 27, are not touched by this statement.
        23 -> {
            val connection = o as SQLiteConnection
            val _sql = "DELETE FROM channels WHERE provider_id = ?"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        // Runs the same count as case 18, so both caseIds give identical results for the same
        // provider.
        24 -> {
            val connection = o as SQLiteConnection
            val _sql = "SELECT COUNT(*) FROM channels WHERE provider_id = ?"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        // Loads only what guide syncing needs from each channel: name, stream id and EPG channel
        // id. They come in channel-number order, with id breaking ties so the order is stable.
        25 -> {
            val connection = o as SQLiteConnection
            val _sql = """
        SELECT name, stream_id, epg_channel_id
        FROM channels
        WHERE provider_id = ?
        ORDER BY number ASC, id ASC
        """
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                // The indexes are fixed rather than looked up, because the SELECT names its three
                // columns in this order. Changing the column list means changing these values.
                val _cursorIndexOfName = 0
                val _cursorIndexOfStreamId = 1
                val _cursorIndexOfEpgChannelId = 2
                val _result = mutableListOf<ChannelGuideSyncEntity>()
                while (_stmt.step()) {
                    val _item: ChannelGuideSyncEntity
                    val _tmpName: String
                    _tmpName = _stmt.getText(_cursorIndexOfName)
                    val _tmpStreamId: Long
                    _tmpStreamId = _stmt.getLong(_cursorIndexOfStreamId)
                    // epg_channel_id may be NULL, and the null is passed through to the entity,
                    // not replaced.
                    val _tmpEpgChannelId: String?
                    if (_stmt.isNull(_cursorIndexOfEpgChannelId)) {
                        _tmpEpgChannelId = null
                    } else {
                        _tmpEpgChannelId = _stmt.getText(_cursorIndexOfEpgChannelId)
                    }
                    _item = ChannelGuideSyncEntity(_tmpName,_tmpStreamId,_tmpEpgChannelId)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        // Counts the provider's channels, excluding those whose trimmed name is wrapped in "##" at
        // both ends. It matches case 18's count when no name is wrapped that way.
        26 -> {
            val connection = o as SQLiteConnection
            val _sql = """
        SELECT COUNT(*)
        FROM channels
        WHERE provider_id = ?
          AND NOT (TRIM(name) LIKE '##%' AND TRIM(name) LIKE '%##')
        """
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        // Deletes every EPG mapping row of the provider, including rows whose manual-override flag
        // is set.
        27 -> {
            val connection = o as SQLiteConnection
            val _sql = "DELETE FROM channel_epg_mappings WHERE provider_id = ?"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        // Loads all EPG mapping rows of the provider, unordered, as entity objects.
        28 -> {
            val connection = o as SQLiteConnection
            val _sql = "SELECT * FROM channel_epg_mappings WHERE provider_id = ?"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfProviderChannelId = getColumnIndexOrThrow(_stmt, "provider_channel_id")
                val _cursorIndexOfProviderId = getColumnIndexOrThrow(_stmt, "provider_id")
                val _cursorIndexOfSourceType = getColumnIndexOrThrow(_stmt, "source_type")
                val _cursorIndexOfEpgSourceId = getColumnIndexOrThrow(_stmt, "epg_source_id")
                val _cursorIndexOfXmltvChannelId = getColumnIndexOrThrow(_stmt, "xmltv_channel_id")
                val _cursorIndexOfMatchType = getColumnIndexOrThrow(_stmt, "match_type")
                val _cursorIndexOfConfidence = getColumnIndexOrThrow(_stmt, "confidence")
                val _cursorIndexOfMatchedAt = getColumnIndexOrThrow(_stmt, "matched_at")
                val _cursorIndexOfFailedAttempts = getColumnIndexOrThrow(_stmt, "failed_attempts")
                val _cursorIndexOfSource = getColumnIndexOrThrow(_stmt, "source")
                val _cursorIndexOfIsManualOverride = getColumnIndexOrThrow(_stmt, "is_manual_override")
                val _cursorIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updated_at")
                val _result = mutableListOf<ChannelEpgMappingEntity>()
                while (_stmt.step()) {
                    val _item: ChannelEpgMappingEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    val _tmpProviderChannelId: Long
                    _tmpProviderChannelId = _stmt.getLong(_cursorIndexOfProviderChannelId)
                    val _tmpProviderId: Long
                    _tmpProviderId = _stmt.getLong(_cursorIndexOfProviderId)
                    val _tmpSourceType: String
                    _tmpSourceType = _stmt.getText(_cursorIndexOfSourceType)
                    val _tmpEpgSourceId: Long?
                    if (_stmt.isNull(_cursorIndexOfEpgSourceId)) {
                        _tmpEpgSourceId = null
                    } else {
                        _tmpEpgSourceId = _stmt.getLong(_cursorIndexOfEpgSourceId)
                    }
                    val _tmpXmltvChannelId: String?
                    if (_stmt.isNull(_cursorIndexOfXmltvChannelId)) {
                        _tmpXmltvChannelId = null
                    } else {
                        _tmpXmltvChannelId = _stmt.getText(_cursorIndexOfXmltvChannelId)
                    }
                    val _tmpMatchType: String?
                    if (_stmt.isNull(_cursorIndexOfMatchType)) {
                        _tmpMatchType = null
                    } else {
                        _tmpMatchType = _stmt.getText(_cursorIndexOfMatchType)
                    }
                    val _tmpConfidence: Float
                    // confidence is read as a double and narrowed to Float, so values lose
                    // precision beyond about seven significant digits.
                    _tmpConfidence = _stmt.getDouble(_cursorIndexOfConfidence).toFloat()
                    val _tmpMatchedAt: Long
                    _tmpMatchedAt = _stmt.getLong(_cursorIndexOfMatchedAt)
                    val _tmpFailedAttempts: Int
                    _tmpFailedAttempts = _stmt.getLong(_cursorIndexOfFailedAttempts).toInt()
                    val _tmpSource: String?
                    if (_stmt.isNull(_cursorIndexOfSource)) {
                        _tmpSource = null
                    } else {
                        _tmpSource = _stmt.getText(_cursorIndexOfSource)
                    }
                    val _tmpIsManualOverride: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_cursorIndexOfIsManualOverride).toInt()
                    // The manual-override flag is stored as an integer. Any non-zero value reads
                    // as true.
                    _tmpIsManualOverride = _tmp != 0
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_cursorIndexOfUpdatedAt)
                    // The positional constructor order must follow the column reads above.
                    // Provider channel id comes before provider id.
                    _item =
                        ChannelEpgMappingEntity(_tmpId,_tmpProviderChannelId,_tmpProviderId,_tmpSourceType,_tmpEpgSourceId,_tmpXmltvChannelId,_tmpMatchType,_tmpConfidence,_tmpMatchedAt,_tmpFailedAttempts,_tmpSource,_tmpIsManualOverride,_tmpUpdatedAt)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        else -> {
            // Default branch: reads the stored aspect ratio of the channel whose id is the
            // captured long.
            val connection = o as SQLiteConnection
            // LIMIT 1 stops after the first preference row, so at most one value is returned even
            // if several rows share the channel id.
            val _sql = "SELECT aspect_ratio FROM channel_preferences WHERE channel_id = ? LIMIT 1"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, providerId)
                // Both a missing preference row and a NULL aspect_ratio give null, so callers
                // cannot tell the two cases apart.
                val _result: String?
                if (_stmt.step()) {
                    val _tmp: String?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(0)
                    }
                    _result = _tmp
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
