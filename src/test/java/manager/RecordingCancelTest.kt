/*
 * Builds a RecordingManagerImpl over an in-memory database, with a search history stub and a
 * pass-through UserSettings. It stores three runs of one daily rule and cancels the middle one.
 * The test expects cancelRecording to succeed and getRecordings to show both scheduled runs
 * cancelled and the completed run unchanged.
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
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
class RecordingCancelTest {
    /** Cancelling a daily recording cancels its runs still to come; the day it already recorded stays completed. */
    @Test
    fun cancellingARecurringRecordingKeepsItsCompletedRun() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        // The stub reports no rows changed and -1 from insertIfAbsent, and it writes nothing.
        val searchHistory = object : SearchHistoryDao {
            override suspend fun incrementSearchCount(sourceId: Long, query: String, category: String, timestamp: Long) = 0
            override suspend fun insertIfAbsent(entity: SearchHistoryEntity) = -1L
        }
        // The repository built on the stub serves as both the manager's settings and
        // XtreamClient's.
        val settings = ParentalControlRepository(context, db.contentSync(), searchHistory)
        val http = OkHttpClient()
        val xtream = XtreamClient(db.providerDao(), CredentialCrypto(context), StalkerApi(http, Json), settings)
        // persist runs its block directly and returns its result.
        val manager = RecordingManagerImpl(
            context, Gson(), object : UserSettings { override suspend fun <R> persist(block: suspend () -> R): R = block() },
            db.providerDao(), db.scheduleDataSource(), db.recordingDao(), db.recordingStorageSource(),
            RecordingSourceRepository(http, db.providerDao(), xtream), RecordingApiClient(http), RecordingPlaybackSource(http),
            RecordingActionDispatcher(context), settings, RecordingClock(),
        )
        // Each run starts at day times 86,400,000 ms, one day apart, and all share recurringRuleId
        // rule, which ties them to one recurrence.
        fun run(id: String, day: Long, status: RecordingStatus) = RecordingRunEntity(
            id = id, channelName = "News", streamUrl = "http://example.invalid/live/1.ts", scheduledStartMs = day * 86_400_000L,
            recurrence = RecordingRecurrence.DAILY, recurringRuleId = "rule", status = status, sourceType = RecordingSourceType.TS,
            failureCategory = RecordingFailureCategory.NONE,
        )
        db.recordingDao().insertRun(run("mon", 1, RecordingStatus.COMPLETED))
        db.recordingDao().insertRun(run("tue", 2, RecordingStatus.SCHEDULED))
        // When the cancel is asked for, mon is completed while tue and wed are still scheduled.
        db.recordingDao().insertRun(run("wed", 3, RecordingStatus.SCHEDULED))

        // Cancelling by tue's id also reaches wed, a later run of the same rule, while the
        // completed mon is left as it was.
        assertTrue(manager.cancelRecording("tue") is Result.Success<*>)
        // The recordings list, latest first: the runs to come are cancelled, the one recorded stays completed.
        assertEquals(
            listOf("wed" to RecordingStatus.CANCELLED, "tue" to RecordingStatus.CANCELLED, "mon" to RecordingStatus.COMPLETED),
            manager.getRecordings().first().map { it.id to it.status },
        )
        db.close()
    }
}
