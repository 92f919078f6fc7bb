package app.brarevel.data.sync

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.settings.DatabaseMaintenanceSnapshot
import app.brarevel.settings.PreferenceTransform
import app.brarevel.settings.dataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import app.brarevel.start.StartRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's WorkManager runs the daily data maintenance on the app's own database through the component's entry point, and keeps its record. */
@RunWith(StartRunner::class)
@Config(application = StreamVaultApp::class)
class MaintenanceWorkTest {
    @Test
    fun theMaintenanceWorkerRunsToSuccess() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val request = OneTimeWorkRequestBuilder<SyncWorker>().build()
        val work = WorkManager.getInstance(app)
        work.enqueue(request)
        val deadline = System.currentTimeMillis() + 10_000
        var state = work.getWorkInfoById(request.id).get()?.state
        while (state?.isFinished != true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            state = work.getWorkInfoById(request.id).get()?.state
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state)
        // The run is kept in the settings, as the first commit's reader (PreferenceTransform 4) takes it back.
        val kept = runBlocking { flow<Any?> { app.dataStore.data.collect(PreferenceTransform(this, 4)) }.first() }
        assertTrue(kept is DatabaseMaintenanceSnapshot)
    }
}
