/*
 * Checks that starting the app under StartRunner leaves exactly one work request under each of the
 * two background guide names. It also checks that each request carries BackgroundEpgSyncWorker's
 * class name, which WorkManager adds as a tag. Only the queued records are read; the worker itself
 * never runs.
 */
package app.brarevel.data.sync

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.start.StartRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The app's start schedules the providers' own guide load: periodic work and a run at launch. */
@RunWith(StartRunner::class)
@Config(application = StreamVaultApp::class)
class GuideWorkScheduleTest {
    @Test
    fun theStartEnqueuesTheBackgroundGuideWork() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val work = WorkManager.getInstance(app)
        for (name in listOf(StreamVaultApp.BACKGROUND_EPG_PERIODIC_WORK, StreamVaultApp.BACKGROUND_EPG_LAUNCH_WORK)) {
            val infos = work.getWorkInfosForUniqueWork(name).get()
            assertEquals(name, 1, infos.size)
            assertTrue(infos[0].tags.toString(), BackgroundEpgSyncWorker::class.java.name in infos[0].tags)
        }
    }
}
