/*
 * Runs Room queries on an in-memory StreamVaultDatabase. A DownloadEntity inserted with id 7 is
 * read back with its name and content id. Two recording schedules saved out of order come back
 * from getAllSchedules sorted by requestedStartMs.
 */
package browse

import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.DownloadEntity
import app.brarevel.data.local.entity.RecordingScheduleEntity
import app.brarevel.domain.model.DownloadContentType
import app.brarevel.domain.model.DownloadStatus
import app.brarevel.domain.model.RecordingRecurrence
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DownloadAndScheduleQueriesTest {
    @Test
    fun insertedDownloadKeepsItsContentAndSchedulesListByStart() = runBlocking {
        // allowMainThreadQueries lets the DAO calls run inside runBlocking on the test thread.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        db.downloadDao().insertDownload(
            DownloadEntity(id = 7L, contentType = DownloadContentType.MOVIE, contentId = 42L, contentName = "Film", streamUrl = "http://example.invalid/m/42.mp4", status = DownloadStatus.PENDING)
        )
        val download = db.downloadDao().getDownload(7L)!!
        assertEquals("Film", download.contentName)
        assertEquals(42L, download.contentId)

        val schedules = db.scheduleDataSource()
        // B is saved first, with the later start of 200, so a list kept in insertion order would
        // put B before A.
        schedules.saveSchedule(RecordingScheduleEntity(channelName = "B", streamUrl = "u", requestedStartMs = 200L, recurrence = RecordingRecurrence.DAILY))
        schedules.saveSchedule(RecordingScheduleEntity(channelName = "A", streamUrl = "u", requestedStartMs = 100L, recurrence = RecordingRecurrence.NONE))
        assertEquals(listOf("A", "B"), schedules.getAllSchedules().map { it.channelName })
        db.close()
    }
}
