package reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.brarevel.data.local.entity.ProgramReminderEntity
import app.brarevel.data.manager.reminder.ProgramReminderAlarmReceiver

/**
 * Sets and clears the alarm of each programme reminder. One alarm per reminder id: scheduling the
 * same id again replaces the earlier alarm.
 */
class ReminderScheduler(private val context: Context) {

    private val alarmManager: AlarmManager?
        get() = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager

    /** Sets the alarm at [ProgramReminderEntity.remindAt]; false when that time has passed or no AlarmManager. */
    fun schedule(reminder: ProgramReminderEntity, now: Long = System.currentTimeMillis()): Boolean {
        val manager = alarmManager ?: return false
        if (reminder.remindAt <= now) return false
        val pendingIntent = pendingIntent(reminder.id, reminderIntent(reminder))
        // Without exact-alarm access the alarm may fire a little late, but it still fires.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || manager.canScheduleExactAlarms()) {
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminder.remindAt, pendingIntent)
        } else {
            manager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminder.remindAt, pendingIntent)
        }
        return true
    }

    fun cancel(reminderId: Long) {
        alarmManager?.cancel(pendingIntent(reminderId, Intent(context, ProgramReminderAlarmReceiver::class.java).setAction(ACTION_REMIND)))
    }

    private fun reminderIntent(reminder: ProgramReminderEntity): Intent =
        Intent(context, ProgramReminderAlarmReceiver::class.java)
            .setAction(ACTION_REMIND)
            .putExtra(EXTRA_REMINDER_ID, reminder.id)
            .putExtra(EXTRA_CHANNEL_NAME, reminder.channelName)
            .putExtra(EXTRA_PROGRAM_TITLE, reminder.programTitle)
            .putExtra(EXTRA_PROGRAM_START_TIME, reminder.programStartTime)

    private fun pendingIntent(reminderId: Long, intent: Intent): PendingIntent =
        PendingIntent.getBroadcast(
            context,
            (reminderId xor (reminderId ushr 32)).toInt(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

    companion object {
        const val ACTION_REMIND = "app.brarevel.data.reminder.action.REMIND"
        const val EXTRA_REMINDER_ID = "reminder_id"
        const val EXTRA_CHANNEL_NAME = "channel_name"
        const val EXTRA_PROGRAM_TITLE = "program_title"
        const val EXTRA_PROGRAM_START_TIME = "program_start_time"

        /** The alarm time of a reminder set [minutesBefore] minutes ahead of a programme start. */
        @JvmStatic
        fun remindAtFor(programStartTime: Long, minutesBefore: Int): Long =
            programStartTime - minutesBefore.coerceAtLeast(0) * 60_000L
    }
}
