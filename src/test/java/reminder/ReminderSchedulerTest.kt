/*
 * Drives ReminderScheduler against Robolectric's shadow AlarmManager. remindAtFor derives the
 * alarm time from the programme start and a lead in minutes, schedule sets the alarm only for a
 * time after the given now, and cancel by reminder id removes it.
 */
package reminder

import android.app.AlarmManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.brarevel.data.local.entity.ProgramReminderEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReminderSchedulerTest {
    @Test
    fun alarmIsSetMinutesBeforeStartAndNotForPastTimes() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val scheduler = ReminderScheduler(context)
        // A fixed now keeps the test independent of the real clock.
        val now = 1_700_000_000_000L
        val start = now + 3_600_000L
        // A lead of 5 minutes is 300_000 ms, so the alarm falls 3_300_000 ms after now.
        val remindAt = ReminderScheduler.remindAtFor(start, 5)
        assertEquals(start - 300_000L, remindAt)

        val reminder = ProgramReminderEntity(id = 7L, channelName = "News", programTitle = "Late news", programStartTime = start, remindAt = remindAt)
        assertTrue(scheduler.schedule(reminder, now))
        assertEquals(remindAt, alarms.nextScheduledAlarm?.triggerAtTime)

        scheduler.cancel(7L)
        assertNull(alarms.nextScheduledAlarm)
        // One millisecond before now counts as past: schedule returns false and sets no alarm.
        assertFalse(scheduler.schedule(reminder.copy(remindAt = now - 1L), now))
        assertNull(alarms.nextScheduledAlarm)
    }
}
