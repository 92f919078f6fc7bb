/*
 * Follows a recording start alarm from scheduling to service start under Robolectric.
 * RecordingActionDispatcher sets an exact alarm on the shadow AlarmManager. The alarm's saved
 * intent is then given by hand to RecordingAlarmReceiver, which must start
 * RecordingForegroundService with the capture action and the recording id. cancelAlarms for that
 * id must leave no alarm scheduled.
 */
package app.brarevel.data.manager.recording

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.brarevel.domain.model.Result
import app.brarevel.recording3.RecordingActionDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
class RecordingAlarmTest {
    @Test
    fun startAlarmFiresAtItsTimeAndHandsTheRunToTheService() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Exact alarms are granted (SCHEDULE_EXACT_ALARM in the manifest).
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val dispatcher = RecordingActionDispatcher(context)
        val id = "0b6f5c1e-8d1a-4a52-9a57-1f3e2d4c5b6a"

        // The alarm is scheduled for 1,800,000,000,000 ms since the epoch, and the same value must
        // come back as the trigger time.
        val result = dispatcher.scheduleExactAlarm(RecordingAlarmReceiver.ACTION_START, 1_800_000_000_000L, id)
        assertTrue(result is Result.Success)
        val alarm = alarms.nextScheduledAlarm!!
        assertEquals(1_800_000_000_000L, alarm.triggerAtTime)

        // Robolectric does not fire alarms on its own. The intent saved in the alarm's
        // PendingIntent is taken out and delivered to a new receiver instead.
        val fired = shadowOf(alarm.operation).savedIntent
        RecordingAlarmReceiver().onReceive(context, fired)
        // The shadow context records services started by the receiver. The next one must be the
        // foreground service.
        val started = shadowOf(context).nextStartedService
        assertEquals(RecordingForegroundService::class.java.name, started.component?.className)
        assertEquals(RecordingForegroundService.ACTION_START_CAPTURE, started.action)
        assertEquals(id, started.getStringExtra(RecordingForegroundService.EXTRA_RECORDING_ID))

        // Cancelling by the same id must remove the only scheduled alarm.
        dispatcher.cancelAlarms(id)
        assertEquals(null, alarms.nextScheduledAlarm)
    }
}
