/*
 * Checks that ProgramReminderRestoreReceiver, on a boot broadcast, re-arms only reminders still
 * ahead of the clock. RestoreTestApp acts as Hilt's component manager, so the receiver's entry
 * point gets a ProgramReminderRepository over the app's in-memory database. The test writes one
 * past and one upcoming reminder, sends the broadcast and runs the main looper. It then waits up
 * to five seconds for an alarm to appear and expects only the upcoming one.
 */
package app.brarevel.data.manager.reminder

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.ProgramReminderEntity
import app.brarevel.recording2.ProgramReminderRepository
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import reminder.ReminderNotifier
import reminder.ReminderScheduler

/** An application that hands the receiver's entry point a repository over an in-memory database. */
class RestoreTestApp : Application(), GeneratedComponentManager<Any> {
    val database: StreamVaultDatabase by lazy {
        Room.inMemoryDatabaseBuilder(this, StreamVaultDatabase::class.java).build()
    }

    /**
     * Each call returns a new repository, but every one uses the single lazy database above.
     */
    override fun generatedComponent(): Any = object : ProgramReminderRestoreReceiver.EntryPoint, GeneratedComponent {
        override fun programReminderRepository() =
            ProgramReminderRepository(database.reminderDao(), ReminderNotifier(this@RestoreTestApp), ReminderScheduler(this@RestoreTestApp))
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = RestoreTestApp::class)
class ProgramReminderRestoreReceiverTest {
    private val app = ApplicationProvider.getApplicationContext<RestoreTestApp>()

    @After
    fun close() = app.database.close()

    @Test
    fun bootReArmsUpcomingReminderOnly() {
        // The reminder times are set from the real clock.
        val now = System.currentTimeMillis()
        // The programme starts 5 minutes after the reminder and runs 30 minutes.
        fun reminder(title: String, remindAt: Long) = ProgramReminderEntity(
            providerId = 1L, channelId = "7", channelName = "News", programTitle = title,
            programStartTime = remindAt + 300_000L, programEndTime = remindAt + 2_100_000L, remindAt = remindAt,
        )
        runBlocking {
            // The past reminder falls 10 minutes ago and the upcoming one 1 hour ahead.
            app.database.reminderDao().insert(reminder("Past", now - 600_000L))
            app.database.reminderDao().insert(reminder("Upcoming", now + 3_600_000L))
        }
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

        app.registerReceiver(ProgramReminderRestoreReceiver(), IntentFilter(Intent.ACTION_BOOT_COMPLETED), Context.RECEIVER_EXPORTED)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Idling the main looper delivers the broadcast, so onReceive runs.
        shadowOf(Looper.getMainLooper()).idle()
        val deadline = System.currentTimeMillis() + 5_000L
        // The alarm may be set after onReceive returns. The loop sleeps in 20 ms steps until an
        // alarm shows up or five seconds pass.
        while (alarms.scheduledAlarms.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)

        // Exactly one alarm, at the upcoming reminder's remindAt, means the past reminder was not
        // re-armed.
        assertEquals(listOf(now + 3_600_000L), alarms.scheduledAlarms.map { it.triggerAtTime })
    }
}
