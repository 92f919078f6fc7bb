/*
 * Builds a DownloadManager over an in-memory database and an OkHttpClient whose interceptor
 * answers in place of a server, then checks the download lifecycle. Pausing keeps the written
 * bytes and resuming requeues; a cancelled row rejects later progress and finish updates. A run
 * writes the whole body to a sanitized file name, and a pause before the foreground service starts
 * keeps the run from fetching. An episode is named from series, season and episode.
 * DownloadsViewModel's cancel, delete confirmation and folder pick all reach the manager and its
 * settings.
 */
package manager

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import androidx.room.Room
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.DownloadEntity
import app.brarevel.data.remote.xtream.XtreamClient
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.domain.model.DownloadContentType
import app.brarevel.domain.model.DownloadStatus
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.start.AppStart
import app.downloads.ui.DownloadsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DownloadManagerTest {
    @Test
    fun aDownloadPausesAndResumesFromItsBytesAndOnceCancelledStaysCancelled() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        val dao = db.downloadDao()
        val manager = manager(db, OkHttpClient())
        // addDownload returns the new row's id, which every later call uses.
        val id = dao.addDownload(
            DownloadEntity(contentType = DownloadContentType.MOVIE, contentName = "Film", streamUrl = "http://example.invalid/m/1.mp4", status = DownloadStatus.PENDING, createdAt = 1L)
        )
        // Puts the row in DOWNLOADING with 50 of 200 bytes, which agrees with percent's 25 on the
        // next line.
        dao.updateProgress(id, DownloadStatus.DOWNLOADING, 50L, 200L, 25, true, null, null, 2L)
        assertEquals(25, DownloadManager.percent(50L, 200L))
        manager.pauseDownload(id)
        assertEquals(DownloadStatus.PAUSED, dao.getDownload(id)?.status)
        manager.resumeDownload(id)
        // Resume moves the row back to PENDING and keeps bytesWritten at 50.
        assertEquals(DownloadStatus.PENDING, dao.getDownload(id)?.status)
        assertEquals(50L, dao.getDownload(id)?.bytesWritten)
        manager.cancelDownload(id)
        // Once the row is cancelled, updateProgress and finishDownload both report 0 rows changed.
        // A running worker therefore cannot turn CANCELLED into DOWNLOADING or FAILED.
        assertEquals(0, dao.updateProgress(id, DownloadStatus.DOWNLOADING, 100L, 200L, 50, true, null, null, 3L))
        assertEquals(0, dao.finishDownload(id, DownloadStatus.FAILED, null, "closed", 1, 3L))
        // downloadedBytes on the item carries the row's bytesWritten, still 50.
        val item = manager.observeDownloads().first().single()
        assertEquals(DownloadStatus.CANCELLED, item.status)
        assertEquals("Film", item.contentName)
        assertEquals(50L, item.downloadedBytes)
        // After removeDownload the row is gone, so the first emitted list is empty.
        manager.removeDownload(id)
        assertEquals(0, manager.observeDownloads().first().size)
        db.close()
    }

    @Test
    fun aQueuedMovieIsWrittenToTheAppsDownloadsFolderAndEndsCompleted() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        // The 150,000-byte payload repeats a pattern, so a dropped or reordered chunk would show
        // in the file's bytes.
        val payload = ByteArray(150_000) { (it % 251).toByte() }
        // The server is played by an interceptor: the movie's bytes, no network.
        val http = OkHttpClient.Builder().addInterceptor { chain ->
            okhttp3.Response.Builder().request(chain.request()).protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("OK")
                .header("Accept-Ranges", "bytes")
                .body(payload.toResponseBody("video/mp4".toMediaType())).build()
        }.build()
        val manager = manager(db, http)
        val id = db.downloadDao().addDownload(
            DownloadEntity(contentType = DownloadContentType.MOVIE, contentName = "A/B: Film", streamUrl = "http://example.invalid/m/1.mp4",
                containerExtension = "mkv", status = DownloadStatus.PENDING, createdAt = 1L)
        )
        // runDownload is awaited on the test's coroutine, so the status read next is the run's
        // final one.
        manager.runDownload(id)
        val item = manager.observeDownloads().first().single()
        assertEquals(DownloadStatus.COMPLETED, item.status)
        assertEquals(150_000L, item.downloadedBytes)
        // outputUri is a file URI whose path locates the written file.
        val file = java.io.File(android.net.Uri.parse(db.downloadDao().getDownload(id)!!.outputUri).path!!)
        // The slash and the colon each become an underscore. The extension comes from
        // containerExtension, mkv, not from the response's video/mp4 type.
        assertEquals("A_B_ Film.mkv", file.name)
        assertEquals(payload.toList(), file.readBytes().toList())
        db.close()
    }

    /** A queued download paused before the service takes it up stays paused when the service runs it. */
    @Test
    fun aDownloadPausedBeforeTheServiceTakesItStaysPaused() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        var requests = 0
        val http = OkHttpClient.Builder().addInterceptor { chain ->
            requests++
            okhttp3.Response.Builder().request(chain.request()).protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("OK")
                .body(ByteArray(10).toResponseBody("video/mp4".toMediaType())).build()
        }.build()
        val manager = manager(db, http)
        // enqueueMovie returns the new id; the !! fails the test if nothing was queued.
        val id = manager.enqueueMovie(app.brarevel.domain.model.Movie(id = 1L, name = "Film", streamUrl = "http://example.invalid/m/1.mp4"))!!
        manager.pauseDownload(id)
        // Robolectric records started services instead of running them, so the test takes the
        // start intent and hands its download id to runDownload itself.
        val started = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        manager.runDownload(started.getLongExtra(app.brarevel.iptv.service.DownloadForegroundService.EXTRA_DOWNLOAD_ID, -1L))
        assertEquals(DownloadStatus.PAUSED, db.downloadDao().getDownload(id)?.status)
        // No request reached the interceptor: the run saw PAUSED and did not fetch.
        assertEquals(0, requests)
        db.close()
    }

    @Test
    fun anEpisodeOfASeriesWithAPercentInItsNameIsQueuedUnderItsName() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        val manager = manager(db, OkHttpClient())
        // The % in the series name comes through literally. The name is the series, then season
        // and episode padded to two digits, then the title.
        manager.enqueueEpisode(app.brarevel.domain.model.Episode(id = 9L, title = "Pilot", episodeNumber = 2, seasonNumber = 1), "100% Hotter")
        assertEquals("100% Hotter S01E02 Pilot", manager.observeDownloads().first().single().contentName)
        db.close()
    }

    /** The card's cancel stops a download; a removal asked about stays when dismissed and goes once confirmed. */
    @Test
    fun aCancelStopsADownloadAndARemovalGoesOnlyOnceConfirmed() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        val manager = manager(db, OkHttpClient())
        val id = runBlocking {
            db.downloadDao().addDownload(
                DownloadEntity(contentType = DownloadContentType.MOVIE, contentName = "Film", streamUrl = "http://example.invalid/m/1.mp4", status = DownloadStatus.PAUSED, createdAt = 1L)
            )
        }
        val viewModel = DownloadsViewModel(manager, RuntimeEnvironment.getApplication())
        // Each settleUntil lets the view model's asynchronous work run until its condition holds.
        AppStart.settleUntil { viewModel.uiState.value.downloads.isNotEmpty() }
        val item = viewModel.uiState.value.downloads.single()
        // cancel also applies to a PAUSED row, which ends as CANCELLED.
        viewModel.cancel(item)
        AppStart.settleUntil { runBlocking { db.downloadDao().getDownload(id) }?.status == DownloadStatus.CANCELLED }
        assertEquals(DownloadStatus.CANCELLED, runBlocking { db.downloadDao().getDownload(id) }?.status)
        viewModel.showDeleteConfirm(item)
        assertEquals(item, viewModel.uiState.value.deleteConfirmItem)
        // Dismissing clears deleteConfirmItem and leaves the download in place, which the later
        // removal check relies on.
        viewModel.dismissDeleteConfirm()
        assertEquals(null, viewModel.uiState.value.deleteConfirmItem)
        viewModel.showDeleteConfirm(item)
        // Only confirmDelete, after showDeleteConfirm has set the item, removes the download.
        viewModel.confirmDelete()
        AppStart.settleUntil { runBlocking { manager.observeDownloads().first() }.isEmpty() }
        assertEquals(0, runBlocking { manager.observeDownloads().first() }.size)
        db.close()
    }

    @Test
    fun aChosenFolderIsLabelledWithItsName() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StreamVaultDatabase::class.java).allowMainThreadQueries().build()
        val manager = manager(db, OkHttpClient())
        // The folder picker's document: a provider that names it, as a documents provider does.
        Robolectric.setupContentProvider(NamedFolder::class.java, "folders.test")
        val folder = Uri.parse("content://folders.test/tree/primary%3AMovies")
        // UriImportLambda passes the picked tree URI to the view model, and the result is checked
        // in storageConfig.
        app.brarevel.data.remote.jellyfin.UriImportLambda(DownloadsViewModel(manager, RuntimeEnvironment.getApplication())).invoke(folder)
        // The wait is on treeUri being set; displayName is checked once it is.
        AppStart.settleUntil { runBlocking { manager.settings.storageConfig.first() }.treeUri != null }
        assertEquals("Movies", runBlocking { manager.settings.storageConfig.first() }.displayName)
        db.close()
    }

    /**
     * Answers every query with a one-row cursor whose DISPLAY_NAME is Movies, whatever the URI or
     * projection; the other operations do nothing.
     */
    class NamedFolder : ContentProvider() {
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("Movies")) }
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /** The download manager on [db], fetching through [http]. */
    private fun manager(db: StreamVaultDatabase, http: OkHttpClient): DownloadManager {
        val context = RuntimeEnvironment.getApplication()
        // The same repository serves as the manager's settings, which hold storageConfig.
        val settings = ParentalControlRepository(context, db.contentSync(), db.searchHistoryWriter())
        return DownloadManager(
            context, db.downloadDao(), settings, http,
            XtreamClient(db.providerDao(), CredentialCrypto(context), app.brarevel.data.remote.stalker.StalkerApi(OkHttpClient(), kotlinx.serialization.json.Json), settings),
            CoroutineScope(SupervisorJob()),
        )
    }
}
