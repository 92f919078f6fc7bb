/*
 * Builds a RecordingManagerImpl over an in-memory Room database with hand-made collaborators, then
 * checks that deleteRecording refuses a scheduled run but removes a completed one together with
 * its output file. Both runs are inserted straight into the recording DAO, so the manager finds
 * them without scheduling anything or setting alarms. The recordings flow read at the end shows
 * what survived, and the database is closed once the checks pass.
 */
package manager

import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.RecordingRunEntity
import app.brarevel.data.local.entity.SearchHistoryEntity
import app.brarevel.data.remote.stalker.StalkerApi
import app.brarevel.data.remote.xtream.XtreamClient
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.domain.model.RecordingFailureCategory
import app.brarevel.domain.model.RecordingRecurrence
import app.brarevel.domain.model.RecordingSourceType
import app.brarevel.domain.model.RecordingStatus
import app.brarevel.domain.model.Result
import app.brarevel.recording3.RecordingActionDispatcher
import app.brarevel.settings.ParentalControlRepository
import browse.SearchHistoryDao
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import recorder.RecordingApiClient
import recorder.RecordingClock
import recorder.RecordingPlaybackSource
import recorder.RecordingSourceRepository
import u4.UserSettings

@RunWith(RobolectricTestRunner::class)
class RecordingDeleteTest {
    @Test
    fun onlyAFinishedRecordingIsDeletedAndItsFileWithIt() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // allowMainThreadQueries lifts Room's check against queries on the main thread, which is
        // the thread this Robolectric test body runs on.
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        // The search history stub stores nothing and returns fixed values; it exists only because
        // ParentalControlRepository needs one.
        val searchHistory = object : SearchHistoryDao {
            override suspend fun incrementSearchCount(sourceId: Long, query: String, category: String, timestamp: Long) = 0
            override suspend fun insertIfAbsent(entity: SearchHistoryEntity) = -1L
        }
        val settings = ParentalControlRepository(context, db.contentSync(), searchHistory)
        val http = OkHttpClient()
        val xtream = XtreamClient(db.providerDao(), CredentialCrypto(context), StalkerApi(http, Json), settings)
        val manager = RecordingManagerImpl(
            context, Gson(), object : UserSettings { override suspend fun <R> persist(block: suspend () -> R): R = block() },
            db.providerDao(), db.scheduleDataSource(), db.recordingDao(), db.recordingStorageSource(),
            RecordingSourceRepository(http, db.providerDao(), xtream), RecordingApiClient(http), RecordingPlaybackSource(http),
            RecordingActionDispatcher(context), settings, RecordingClock(),
        )
        // The output file gets real content so that its removal can be seen through exists()
        // afterwards.
        val output = File(context.filesDir, "news.ts").apply { writeText("ts") }
        // Builds runs that differ only in id, status and output path; every other field takes its
        // default.
        fun run(id: String, status: RecordingStatus, path: String?) = RecordingRunEntity(
            id = id, channelName = "News", streamUrl = "http://example.invalid/live/1.ts", recurrence = RecordingRecurrence.NONE,
            status = status, sourceType = RecordingSourceType.TS, failureCategory = RecordingFailureCategory.NONE, outputDisplayPath = path,
        )
        // Only the completed run points at the output file; the scheduled run has no path.
        db.recordingDao().insertRun(run("done", RecordingStatus.COMPLETED, output.path))
        db.recordingDao().insertRun(run("next", RecordingStatus.SCHEDULED, null))

        // A scheduled run must be cancelled first; it stays.
        assertTrue(manager.deleteRecording("next") is Result.Error)
        assertNotNull(db.recordingDao().findRunById("next"))
        // A finished one goes, with its output file.
        assertTrue(manager.deleteRecording("done") is Result.Success<*>)
        assertNull(db.recordingDao().findRunById("done"))
        // The file is gone as well as the row, so deletion covers the output on disk.
        assertFalse(output.exists())
        // The recordings list (DaoStatementCases 7 mapped by ProfileFlowMapper 23) keeps the scheduled run alone.
        assertEquals(listOf("next" to RecordingStatus.SCHEDULED), manager.getRecordings().first().map { it.id to it.status })
        db.close()
    }
}
