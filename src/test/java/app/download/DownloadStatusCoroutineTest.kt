/*
 * Checks that UpdateService, run in the background under Robolectric with an in-memory database,
 * clears a stored download id the system does not know. It must also report the finished APK
 * already on disk as downloaded, while still needing permission to install it.
 */
package app.download

import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.settings.ParentalControlRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DownloadStatusCoroutineTest {
    @Test
    fun aDownloadTheSystemForgotIsDroppedAndTheFinishedApkOnDiskIsOfferedForInstall() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        try {
            val settings = ParentalControlRepository(context, db.contentSync(), db.searchHistoryWriter())
            // Id 42 was never enqueued with the system download manager in this test, and the
            // requested and downloaded versions are the same.
            settings.setDownloadId(42L)
            settings.setDownloadVersion("v1.0.17")
            settings.setDownloadedVersion("v1.0.17")
            val service = UpdateService(context, settings)
            // Puts a file at the path the service gives that version, standing for the finished
            // APK.
            service.versionFile("v1.0.17").apply { parentFile?.mkdirs(); writeText("apk") }

            val state = service.runInBackground()

            // Installing needs the user's permission first: the app may not install packages yet.
            assertEquals(StreamOptions(UpdateSource.Downloaded, "v1.0.17", null, needsInstallPermission = true), state)
            // The stale download id has been cleared.
            assertNull(settings.downloadId.first())
        } finally {
            db.close()
        }
    }
}
