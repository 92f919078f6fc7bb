/*
 * Turns a reminder alarm broadcast into a notification. It reads the programme's details from the
 * extras stored under ReminderScheduler's keys and hands them to the singleton ReminderNotifier.
 */
package app.brarevel.data.manager.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import reminder.ReminderNotifier
import reminder.ReminderScheduler

/** Fired by the alarm of a programme reminder: posts its notification. */
class ProgramReminderAlarmReceiver : BroadcastReceiver() {

    @dagger.hilt.EntryPoint
    @InstallIn(SingletonComponent::class)
    interface EntryPoint {
        fun reminderNotifier(): ReminderNotifier
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with any other action are ignored.
        if (intent.action != ReminderScheduler.ACTION_REMIND) return
        val reminderId = intent.getLongExtra(ReminderScheduler.EXTRA_REMINDER_ID, 0L)
        // Without a title nothing is posted. A missing channel name becomes empty, and a missing
        // id or start time reads as 0.
        val title = intent.getStringExtra(ReminderScheduler.EXTRA_PROGRAM_TITLE) ?: return
        val channelName = intent.getStringExtra(ReminderScheduler.EXTRA_CHANNEL_NAME).orEmpty()
        val startTime = intent.getLongExtra(ReminderScheduler.EXTRA_PROGRAM_START_TIME, 0L)
        val notifier = EntryPoints.get(context.applicationContext, EntryPoint::class.java).reminderNotifier()
        notifier.showReminder(reminderId, channelName, title, startTime)
    }
}
