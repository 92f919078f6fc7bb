/*
 * Drives the downloads screen of a fully built MainActivity through the StartRunner and AppStart
 * helpers, with data seeded into the app component's own database before launch. Each UI test
 * seeds data, opens home, moves to Downloads and clicks by visible label. It then waits until the
 * database or the activity shadow shows the result, since the actions finish asynchronously. The
 * service test instead starts DownloadForegroundService by hand against a local HTTP server and
 * checks how it stops itself. Dialog buttons live in their own window, so the local click searches
 * a given root view.
 */
package app.downloads.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.brarevel.R
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.DownloadEntity
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.DownloadContentType
import app.brarevel.domain.model.DownloadStatus
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.iptv.MainActivity
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.iptv.service.DownloadForegroundService
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * From the start, a download's Delete asks first, through the first commit's ScreenContentLambda buttons; Cancel keeps it,
 * Delete removes it. A finished download's Open starts a video viewer on its file (browse2/DownloadOpenAction).
 */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class DownloadsDeleteTest {
    @Test
    fun deleteAsksThenRemovesTheDownload() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        // Seeding happens before the activity is built, so the list already holds the download
        // when it first loads.
        val db = finishedDownload(app, null)
        AppStart.onScreen(Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, "home", null, null)).setup()) { activity ->
            AppStart.settle(activity)
            AppStart.click(activity, activity.getString(R.string.nav_downloads))
            AppStart.settle(activity)
            val delete = activity.getString(R.string.download_action_delete)
            AppStart.click(activity, delete)
            AppStart.settle(activity)
            // Delete opened a dialog, and the latest dialog is the confirmation.
            var dialog = ShadowDialog.getLatestDialog()!!
            // The question names the download (the first commit's DownloadDeleteMessage, DispatchLambda 19).
            val question = activity.getString(R.string.download_delete_confirm, "Harbour Lights")
            // The expected text is the confirm string formatted with the download's title.
            assertTrue(AppStart.nodes(dialog.window!!.decorView).any { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == question })
            // The local click searches only the dialog's window, which is where its buttons are.
            click(dialog.window!!.decorView, activity.getString(R.string.action_cancel))
            AppStart.settle(activity)
            assertTrue(!dialog.isShowing)
            // Cancel closed the dialog and left the single row in place.
            assertEquals(1, runBlocking { db.downloadDao().observeDownloads().first() }.size)

            AppStart.click(activity, delete)
            AppStart.settle(activity)
            dialog = ShadowDialog.getLatestDialog()!!
            // The confirm button has the same Delete label as the card, and searching only the
            // dialog picks the button.
            click(dialog.window!!.decorView, delete)
            // Removal happens asynchronously, so the test waits until the DAO reports an empty
            // list.
            AppStart.settleUntil { runBlocking { db.downloadDao().observeDownloads().first() }.isEmpty() }
            val left = runBlocking { db.downloadDao().observeDownloads().first() }
            assertEquals(emptyList<DownloadEntity>(), left)
        }
    }

    @Test
    fun openStartsAViewerOnTheFile() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        // A download written to the app's own folder reaches the viewer through the FileProvider (a file:// uri may not leave the app).
        val file = java.io.File(java.io.File(app.getExternalFilesDir(null) ?: app.filesDir, "downloads").apply { mkdirs() }, "Harbour Lights.mp4").apply { writeText("frames") }
        finishedDownload(app, Uri.fromFile(file).toString())
        // The content uri that this authority maps the file to; the started intent must carry
        // exactly this uri.
        val shared = androidx.core.content.FileProvider.getUriForFile(app, "app.brarevel.iptv.fileprovider", file)
        val viewer = Intent(Intent.ACTION_VIEW).setDataAndType(shared, "video/*")
        // Registers an activity for a video view of that uri, so the intent has something to
        // resolve to.
        shadowOf(app.packageManager).addResolveInfoForIntent(viewer, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "viewer"; name = "viewer.Play" } })
        AppStart.onScreen(Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, "home", null, null)).setup()) { activity ->
            AppStart.settle(activity)
            AppStart.click(activity, activity.getString(R.string.nav_downloads))
            AppStart.settle(activity)
            AppStart.click(activity, activity.getString(R.string.download_action_open))
            // The shadow returns the intent that the click started.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals(shared, started.data)
            // Reading through the content resolver returns the written text, which proves the uri
            // points at the file.
            assertEquals("frames", app.contentResolver.openInputStream(started.data!!)!!.use { it.reader().readText() })
        }
    }

    /** A paused download's card offers Resume and Cancel download (the first commit's labels, dashboard/ActionLabel 7 and 6); Cancel download cancels it. */
    @Test
    fun aPausedDownloadsCancelCancelsIt() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        // Same seed as before, but the download is left PAUSED.
        val db = finishedDownload(app, null, DownloadStatus.PAUSED)
        AppStart.onScreen(Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, "home", null, null)).setup()) { activity ->
            AppStart.settle(activity)
            AppStart.click(activity, activity.getString(R.string.nav_downloads))
            AppStart.settle(activity)
            // If the check fails, the message lists every text on the screen.
            assertTrue(AppStart.screenTexts(activity).toString(), activity.getString(R.string.download_action_resume) in AppStart.screenTexts(activity))
            AppStart.click(activity, activity.getString(R.string.download_action_cancel))
            val status = { runBlocking { db.downloadDao().observeDownloads().first() }.single().status }
            // Cancelling writes asynchronously, so the status is polled until it reads CANCELLED.
            AppStart.settleUntil { status() == DownloadStatus.CANCELLED }
            assertEquals(DownloadStatus.CANCELLED, status())
        }
    }

    /** Two downloads at once, the first started ending last: the download service still stops (a stop naming start 1 leaves a service started twice running). */
    @Test
    fun theDownloadServiceStopsWhenTheFirstStartedDownloadEndsLast() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        // Rows go into the component's database, which this test then polls for their status.
        val db = (app.generatedComponent() as StreamVaultAppComponent).streamVaultDatabaseProvider.get() as StreamVaultDatabase
        val release = java.util.concurrent.CountDownLatch(1)
        // A local server on a free port: /slow.mp4 blocks until the latch opens, and every other
        // path answers four bytes at once.
        val server = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0).apply {
            // A pooled executor lets the fast request finish while the slow request's handler is
            // still blocked.
            executor = java.util.concurrent.Executors.newCachedThreadPool()
            createContext("/") { exchange ->
                if (exchange.requestURI.path == "/slow.mp4") release.await()
                exchange.sendResponseHeaders(200, 4)
                exchange.responseBody.use { it.write(byteArrayOf(1, 2, 3, 4)) }
            }
            start()
        }
        try {
            // The service is created but never started by the system; its start commands are
            // delivered by hand below.
            val service = Robolectric.buildService(DownloadForegroundService::class.java).create().get()
            // Two PENDING rows that point at the server, slow first.
            val ids = listOf("slow", "fast").map { name ->
                runBlocking { db.downloadDao().addDownload(DownloadEntity(contentType = DownloadContentType.MOVIE, contentName = name, title = name,
                    streamUrl = "http://127.0.0.1:${server.address.port}/$name.mp4", status = DownloadStatus.PENDING)) }
            }
            // Start ids are 1 and 2, so the slow download owns start 1.
            ids.forEachIndexed { i, id ->
                service.onStartCommand(Intent(app, DownloadForegroundService::class.java).setAction(DownloadForegroundService.ACTION_START)
                    .putExtra(DownloadForegroundService.EXTRA_DOWNLOAD_ID, id), 0, i + 1)
            }
            val status = { id: Long -> runBlocking { db.downloadDao().getDownload(id)!!.status } }
            // The fast download completes while the slow one is still held.
            AppStart.settleUntil { status(ids[1]) == DownloadStatus.COMPLETED }
            // Releasing the slow download makes the first-started download end last, which is the
            // case under test.
            release.countDown()
            AppStart.settleUntil { shadowOf(service).isStoppedBySelf }
            assertEquals(DownloadStatus.COMPLETED, status(ids[0]))
            // A plain stopSelf() (no start id): stopSelf(1) is ignored by the system once start 2 came.
            assertEquals(0, shadowOf(service).stopSelfId)
        } finally {
            // Stops the server even when an assertion fails.
            server.stop(0)
        }
    }

    /** A provider (so home opens) and one completed download written to [outputUri]. */
    private fun finishedDownload(app: StreamVaultApp, outputUri: String?, status: DownloadStatus = DownloadStatus.COMPLETED): StreamVaultDatabase {
        val c = app.generatedComponent() as StreamVaultAppComponent
        val db = c.streamVaultDatabaseProvider.get() as StreamVaultDatabase
        // The playlist file holds only its header line, which is enough for the M3U save below.
        val playlist = java.io.File.createTempFile("downloads", ".m3u").apply { writeText("#EXTM3U\n") }
        runBlocking {
            (c.providerRepositoryProvider.get() as ProviderRepository).saveM3u("file://" + playlist.absolutePath, "Den", "", "",
                ProviderEpgSyncMode.BACKGROUND, false, GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null)
            // The stream URL points at an unreachable host; the tests depend only on the title,
            // status and output uri.
            db.downloadDao().addDownload(DownloadEntity(contentType = DownloadContentType.MOVIE, contentName = "Harbour Lights",
                title = "Harbour Lights", streamUrl = "http://example.invalid/movie/7.mp4", status = status, outputUri = outputUri))
        }
        // This is the same database instance the app uses, so the tests can poll it.
        return db
    }

    private fun click(root: View, label: String) {
        // Matches clickable nodes whose first text equals the label exactly.
        val found = AppStart.nodes(root).filter { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && node.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == label
        }
        // Exactly one match is required, with the label as the failure message.
        assertEquals(label, 1, found.size)
        // Calls the click action directly instead of sending a touch.
        found.single().config[SemanticsActions.OnClick].action!!.invoke()
    }
}
