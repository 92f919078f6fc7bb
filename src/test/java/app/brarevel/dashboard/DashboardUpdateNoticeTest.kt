/*
 * Uses the app's generated component to save an M3U provider read from a temporary file. It also
 * stores an available update through ParentalControlRepository.setAvailableUpdate. The first test
 * builds HomeViewModel and waits until the update notice offers StreamInfo2.DownloadLatest. It
 * then calls downloadUpdate and expects Downloading plus one request on the shadow
 * DownloadManager. The second test renders the home route, marks 9.0.0 as downloaded on
 * UpdateService, clicks Install and checks the activity started for the package. awaitAction does
 * the polling while the main looper runs.
 */
package app.brarevel.dashboard

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import app.brarevel.R
import app.download.StreamOptions
import app.download.UpdateService
import app.download.UpdateSource
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.Result
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.iptv.ViewModelCImpl
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.brarevel.sync.ProviderRepository
import app.download.StreamInfo2
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The release the update check stored shows as the dashboard's update notice: its download action starts the download, its install action installs a downloaded one. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class DashboardUpdateNoticeTest {
    @Test
    fun aStoredNewerReleaseIsOfferedAndDownloads() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        // A one-entry playlist on disk, which saveM3u then reads through a file URL.
        val playlist = java.io.File.createTempFile("list", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1,One\nhttp://example.invalid/1.ts\n") }
        // The cast to Result.Success throws, failing the test, if saving the provider does not
        // succeed.
        runBlocking {
            (c.providerRepositoryProvider.get() as ProviderRepository).saveM3u("file://" + playlist.absolutePath, "Home", "", "",
                ProviderEpgSyncMode.BACKGROUND, false, GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success
            (c.parentalControlRepositoryProvider.get() as ParentalControlRepository).setAvailableUpdate(
                "9.0.0", 900, "http://example.invalid/app-9.0.0.apk", "ab12", "Notes", null, "app-9.0.0.apk")
        }
        // The view model comes from the component's factory with an empty SavedStateHandle.
        val viewModel = ViewModelCImpl(c, null, SavedStateHandle()).dashboardViewModelProvider.get() as HomeViewModel
        awaitAction(viewModel, StreamInfo2.DownloadLatest)
        // The notice carries the stored version name and checksum unchanged.
        assertEquals("9.0.0" to "ab12", viewModel.state.value.updateNotice!!.let { it.latestVersionName to it.expectedSha256 })

        // Starting the download should switch the action to Downloading and queue exactly one
        // DownloadManager request.
        viewModel.downloadUpdate()
        awaitAction(viewModel, StreamInfo2.Downloading)
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
    }

    /** A downloaded release is offered for install on the home screen, and Install hands its package to the installer. */
    @Test
    fun aDownloadedReleaseIsOfferedForInstall() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val playlist = java.io.File.createTempFile("list", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1,One\nhttp://example.invalid/1.ts\n") }
        runBlocking {
            (c.providerRepositoryProvider.get() as ProviderRepository).saveM3u("file://" + playlist.absolutePath, "Home", "", "",
                ProviderEpgSyncMode.BACKGROUND, false, GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success
            (c.parentalControlRepositoryProvider.get() as ParentalControlRepository).setAvailableUpdate(
                "9.0.0", 900, "http://example.invalid/app-9.0.0.apk", "ab12", "Notes", null, "app-9.0.0.apk")
        }
        AppStart.onScreen(route = "home", m3u = null, query = null) { activity ->
            // The update service has the release's package downloaded.
            val updates = c.updateServiceProvider.get() as UpdateService
            // Parent directories are created first, then the version's file is written with
            // placeholder bytes so that a file exists at that path.
            updates.versionFile("9.0.0").apply { parentFile?.mkdirs() }.writeText("apk")
            // Setting the state by hand marks 9.0.0 as downloaded without any real download.
            updates.state.value = StreamOptions(UpdateSource.Downloaded, "9.0.0")
            val install = activity.getString(R.string.update_action_install)
            // Waits until the notice shows its install label.
            AppStart.settleUntil { install in AppStart.screenTexts(activity) }
            AppStart.click(activity, install)
            // The activity the click launched, as recorded by the shadow application.
            val installer = shadowOf(app).nextStartedActivity
            // The installer is expected as a view intent with the Android package-archive MIME
            // type.
            assertEquals(Intent.ACTION_VIEW to "application/vnd.android.package-archive", installer.action to installer.type)
        }
    }

    /**
     * Polls up to 1000 times, each round sleeping 10 ms and advancing the main looper 10 ms, and
     * returns as soon as the notice's downloadAction equals action. If it never does, the final
     * assertEquals reports the last value seen.
     */
    private fun awaitAction(viewModel: HomeViewModel, action: StreamInfo2) {
        repeat(1000) {
            if (viewModel.state.value.updateNotice?.downloadAction == action) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        assertEquals(action, viewModel.state.value.updateNotice?.downloadAction)
    }
}
