package manager

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.RecordingRecurrence
import app.brarevel.domain.model.RecordingRequest
import app.brarevel.domain.model.RecordingStatus
import app.brarevel.domain.model.Result
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.iptv.ViewModelCImpl
import app.brarevel.ui4.MainViewModel
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.brarevel.sync.ProviderRepository
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

/** A scheduled recording of an M3U channel captures its stream into the recordings folder, named by the storage's pattern. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class RecordingCaptureTest {
    @Test
    fun aRecordingWritesTheStreamToAFileNamedAfterItsChannelAndProgramme() {
        val file = record()
        // Characters a file name can't hold become underscores; the .ts ending is added.
        assertTrue(file.name, file.name.startsWith("News_ One_Late_Show_") && file.name.endsWith(".ts"))
        assertEquals("recordings", file.parentFile!!.name)
        assertEquals(4096L, file.length())
    }

    /** A second recording of the same programme, named alike, gets a file of its own: the first one's file stays. */
    @Test
    fun aSecondRecordingOfTheSameProgrammeKeepsTheFirstOnesFile() {
        val start = System.currentTimeMillis()
        val first = record(start)
        val second = record(start)
        assertTrue(second.name, second.name != first.name)
        assertEquals(4096L, first.length())
    }

    /** The recording folder picked in the settings (a local folder) is saved as the recordings' storage: the next recording goes there. */
    @Test
    fun theFolderPickedInTheSettingsTakesTheRecordings() {
        val c = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent
        val folder = File.createTempFile("tvrec", "").apply { delete(); mkdirs() }
        val settings = ViewModelCImpl(c, null, SavedStateHandle()).settingsViewModelProvider.get() as MainViewModel
        runBlocking { settings.setRecordingFolder(Uri.fromFile(folder).toString(), null) }
        assertEquals(folder.absolutePath, settings.uiState.value.storageInfo.displayPath)
        ViewModelStore().apply { put("settings", settings) }.clear()
        assertEquals(folder.canonicalFile, record().parentFile!!.canonicalFile)
    }

    /** A stream that ends before it sends anything leaves a failed run (RecordingRunCoroutine, markCaptured), not an empty recording. */
    @Test
    fun aStreamThatSendsNothingFailsTheRecording() {
        val run = capture(ByteArray(0))
        assertEquals(RecordingStatus.FAILED, run.status)
        assertEquals("Nothing was received from the stream.", run.failureReason)
    }

    /**
     * The STOP alarm is set for the programme's end, where the capture also stops by itself: an alarm that comes
     * once the capture has ended and the run is completed leaves it completed.
     */
    @Test
    fun aStopThatComesAfterTheCaptureEndedKeepsTheRecordingCompleted() {
        val run = capture(ByteArray(4096) { it.toByte() })
        val c = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent
        runBlocking { c.recordingManager().stopRecording(run.id) }
        val stopped = runBlocking { (c.streamVaultDatabaseProvider.get() as StreamVaultDatabase).recordingDao().findRunById(run.id)!! }
        assertEquals(RecordingStatus.COMPLETED, stopped.status)
    }

    /** Schedules and captures a recording of an M3U channel whose stream is 4096 bytes, and gives its file. */
    private fun record(start: Long = System.currentTimeMillis()): File {
        val run = capture(ByteArray(4096) { it.toByte() }, start)
        assertEquals(run.failureReason, RecordingStatus.COMPLETED, run.status)
        return File(run.outputDisplayPath!!)
    }

    /** Schedules and captures a recording of an M3U channel whose stream is [stream], and gives its run as it ends. */
    private fun capture(stream: ByteArray, start: Long = System.currentTimeMillis()): app.brarevel.data.local.entity.RecordingRunEntity {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/news.ts") { exchange ->
                exchange.sendResponseHeaders(200, stream.size.toLong())
                exchange.responseBody.use { it.write(stream) }
            }
            start()
        }
        try {
            val url = "http://127.0.0.1:${server.address.port}/news.ts"
            val c = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent
            return runBlocking {
                val manager = c.recordingManager()
                val id = schedule(c, url, start)
                // The capture runs until the stream ends (or the programme does).
                manager.startRecording(id)
                (c.streamVaultDatabaseProvider.get() as StreamVaultDatabase).recordingDao().findRunById(id)!!
            }
        } finally {
            server.stop(0)
        }
    }

    /** Stopping a recording that hasn't begun cancels the run and drops its alarms (the first commit's FinishRecordingJob). */
    @Test
    fun stoppingAScheduledRecordingCancelsIt() {
        val c = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent
        runBlocking {
            val id = schedule(c, "http://127.0.0.1:9/news.ts", System.currentTimeMillis() + 3_600_000L)
            assertTrue(c.recordingManager().stopRecording(id) is Result.Success<*>)
            val run = (c.streamVaultDatabaseProvider.get() as StreamVaultDatabase).recordingDao().findRunById(id)!!
            assertEquals(RecordingStatus.CANCELLED, run.status)
        }
        val alarms = org.robolectric.Shadows.shadowOf(ApplicationProvider.getApplicationContext<StreamVaultApp>().getSystemService(android.app.AlarmManager::class.java)).scheduledAlarms
        assertEquals(emptyList<Any>(), alarms)
    }

    /** Stopping a daily recording that hasn't begun cancels that day's run only: the rule keeps its next day's run. */
    @Test
    fun stoppingADailyRecordingBeforeItBeginsKeepsItsNextDay() {
        val c = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent
        val dao = (c.streamVaultDatabaseProvider.get() as StreamVaultDatabase).recordingDao()
        runBlocking {
            val start = System.currentTimeMillis() + 3_600_000L
            val id = schedule(c, "http://127.0.0.1:9/news.ts", start, RecordingRecurrence.DAILY)
            assertTrue(c.recordingManager().stopRecording(id) is Result.Success<*>)
            val runs = dao.findRunsByRule(dao.findRunById(id)!!.recurringRuleId!!)
            assertEquals(listOf(RecordingStatus.CANCELLED to start, RecordingStatus.SCHEDULED to start + 86_400_000L), runs.map { it.status to it.scheduledStartMs })
        }
    }

    /** A daily recording whose window passed while the app was gone fails in the reconcile and keeps its next day's run. */
    @Test
    fun aMissedDailyRecordingKeepsItsNextDay() {
        val c = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent
        val dao = (c.streamVaultDatabaseProvider.get() as StreamVaultDatabase).recordingDao()
        runBlocking {
            val run = dao.findRunById(schedule(c, "http://127.0.0.1:9/news.ts", System.currentTimeMillis() + 3_600_000L, RecordingRecurrence.DAILY))!!
            val start = System.currentTimeMillis() - 7_200_000L
            dao.updateRun(run.copy(scheduledStartMs = start, scheduledEndMs = start + 60_000L))
            c.recordingManager().reconcile()
            assertEquals(RecordingStatus.FAILED, dao.findRunById(run.id)!!.status)
            val next = dao.findRunsByRule(run.recurringRuleId!!).single { it.id != run.id }
            assertEquals(RecordingStatus.SCHEDULED to start + 86_400_000L, next.status to next.scheduledStartMs)
        }
    }

    /** A run still marked recording after the process stopped (no capture of this process) fails in the reconcile. */
    @Test
    fun aRecordingLeftRunningByAStoppedProcessFails() {
        val c = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent
        val dao = (c.streamVaultDatabaseProvider.get() as StreamVaultDatabase).recordingDao()
        runBlocking {
            val run = dao.findRunById(schedule(c, "http://127.0.0.1:9/news.ts", System.currentTimeMillis() + 3_600_000L))!!
            dao.updateRun(run.copy(status = RecordingStatus.RECORDING, scheduledStartMs = System.currentTimeMillis() - 60_000L))
            c.recordingManager().reconcile()
            assertEquals(RecordingStatus.FAILED, dao.findRunById(run.id)!!.status)
        }
    }

    /** Saves an M3U provider with the channel News: One at [url] and schedules its programme Late/Show from [start] for a minute. */
    private suspend fun schedule(c: StreamVaultAppComponent, url: String, start: Long, recurrence: RecordingRecurrence = RecordingRecurrence.NONE): String {
        val playlist = File.createTempFile("list", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1 tvg-id=\"news\",News: One\n$url\n") }
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val provider = ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u(
            "file://" + playlist.absolutePath, "Home", "", "", ProviderEpgSyncMode.BACKGROUND, false,
            GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null,
        ) as Result.Success).data
        return (c.recordingManager().scheduleRecording(
            RecordingRequest(
                providerId = provider.id, channelId = 1L, channelName = "News: One", streamUrl = url,
                scheduledStartMs = start, scheduledEndMs = start + 60_000L, programTitle = "Late/Show", recurrence = recurrence,
            ),
        ) as Result.Success).data
    }
}
