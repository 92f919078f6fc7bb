/*
 * Checks the reminder DAO on an in-memory database. getUpcoming must leave out a past reminder and
 * sort the rest by time, whatever the insert order. findByProgram must find a row by provider,
 * channel, title and start. After deleteById, the row must drop out of the upcoming list.
 */
package app.brarevel.data.local

import androidx.room.Room
import app.brarevel.data.local.entity.ProgramReminderEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReminderQueriesTest {
    /**
     * Every reminder is on provider 1, channel "7". Each programme lasts 30 minutes (1,800,000
     * ms), and its reminder falls 5 minutes (300,000 ms) before the start.
     */
    private fun reminder(title: String, start: Long) = ProgramReminderEntity(
        providerId = 1L, channelId = "7", channelName = "News", programTitle = title,
        programStartTime = start, programEndTime = start + 1_800_000L, remindAt = start - 300_000L,
    )

    @Test
    fun upcomingRemindersLeaveOutThosePastAndComeSoonestFirst() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).build()
        try {
            val dao = db.reminderDao()
            // Relative to now: "Late" starts 2 hours after, "Gone" 1 hour before, and "Soon" 15
            // minutes after. "Gone" has both its start and its reminder time in the past.
            val now = 10_000_000L
            dao.insert(reminder("Late", now + 7_200_000L))
            dao.insert(reminder("Gone", now - 3_600_000L))
            // insert returns the new row's id, which the lookup and the delete below use.
            val soonId = dao.insert(reminder("Soon", now + 900_000L))

            // "Soon" was inserted last but comes first, so the order comes from the query rather
            // than from the insert sequence.
            assertEquals(listOf("Soon", "Late"), dao.getUpcoming(now).map { it.programTitle })
            // All four keys must match the stored row, including the exact start time now +
            // 900,000.
            assertEquals(soonId, dao.findByProgram(1L, "7", "Soon", now + 900_000L)?.id)

            dao.deleteById(soonId)
            assertEquals(listOf("Late"), dao.getUpcoming(now).map { it.programTitle })
        } finally {
            db.close()
        }
    }
}
