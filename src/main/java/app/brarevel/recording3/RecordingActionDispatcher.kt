/*
 * Builds broadcast PendingIntents aimed at RecordingAlarmReceiver, keyed by action and recording
 * id, and uses them to set or cancel exact wake-up alarms. scheduleExactAlarm first checks that an
 * AlarmManager exists and that exact alarms are permitted, and returns a Result error otherwise.
 * cancelAlarms rebuilds the same PendingIntents for START and STOP so the system can match and
 * remove them.
 */
package app.brarevel.recording3

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import app.brarevel.data.manager.recording.RecordingAlarmReceiver
import app.brarevel.domain.model.Result
import java.util.UUID

/**
 * Schedules and cancels exact recording alarms through AlarmManager,
 * after checking that exact alarms are allowed.
 */
class RecordingActionDispatcher(private val context: Context) {

    private val alarmManager by lazy { context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager }

    /**
     * The same action and id always give the same request code, so a later call replaces the
     * earlier PendingIntent's extras via FLAG_UPDATE_CURRENT or matches it for cancel.
     */
    fun createPendingIntent(action: String, recordingId: String): PendingIntent {
        val intent = Intent(context, RecordingAlarmReceiver::class.java)
            .setAction(action)
            .putExtra("recording_id", recordingId)
        // toInt() keeps only the low 32 bits of the xored value.
        val uuidHash = runCatching { UUID.fromString(recordingId) }.getOrNull()?.let { uuid ->
            // Fold both halves of the UUID into one int; ids that are not UUIDs use their string hash.
            (uuid.mostSignificantBits xor uuid.leastSignificantBits).toInt()
        } ?: recordingId.hashCode()
        // The action is part of the request code so START and STOP alarms stay distinct.
        return PendingIntent.getBroadcast(
            context,
            action.hashCode() * 31 + uuidHash,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }

    fun canScheduleAlarms(): Boolean {
        val manager = alarmManager ?: return false
        // Below Android 12 (API 31) exact alarms need no runtime grant, so only newer versions ask
        // canScheduleExactAlarms().
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || manager.canScheduleExactAlarms()
    }

    fun scheduleExactAlarm(action: String, triggerAtMillis: Long, recordingId: String): Result<Unit> {
        val pendingIntent = createPendingIntent(action, recordingId)
        val manager = alarmManager
        if (manager == null) {
            return Result.error("Exact alarm access is required for reliable DVR scheduling. Enable exact alarms for StreamVault in system settings and try again.")
        }
        if (!canScheduleAlarms()) {
            return Result.error("Exact alarm access is required for reliable DVR scheduling. Enable exact alarms for StreamVault in system settings and try again.")
        }
        return runCatching {
            // RTC_WAKEUP with allow-while-idle fires at wall-clock time and may wake the device
            // even when idle; anything thrown here is logged and turned into an error Result.
            manager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerAtMillis,
                pendingIntent,
            )
            Result.success(Unit)
        }.getOrElse {
            Log.w("RecordingAlarmScheduler", "Exact alarm scheduling failed for $recordingId", it)
            Result.error(
                "Exact alarm access is required for reliable DVR scheduling. Enable exact alarms for StreamVault in system settings and try again.",
                it,
            )
        }
    }

    fun cancelAlarms(recordingId: String) {
        // These action strings must equal the ones used when scheduling, because the request code
        // is derived from the action.
        alarmManager?.cancel(createPendingIntent("app.brarevel.data.recording.action.START", recordingId))
        alarmManager?.cancel(createPendingIntent("app.brarevel.data.recording.action.STOP", recordingId))
    }
}
