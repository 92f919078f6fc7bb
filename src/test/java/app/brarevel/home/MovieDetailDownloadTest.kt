package app.brarevel.home

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.brarevel.R
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.iptv.ViewModelCImpl
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The movie detail screen on the component's view model: Download queues the movie in the downloads table. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class MovieDetailDownloadTest {
    @Test
    fun downloadQueuesTheShownMovie() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val db = c.streamVaultDatabaseProvider.get() as StreamVaultDatabase
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO movies (id, stream_id, name, stream_url, duration_seconds, rating, provider_id, watch_progress, watch_count, " +
                "last_watched_at, is_adult, is_user_protected, sync_fingerprint, added_at, cache_state, detail_hydrated_at, remote_stale_at) " +
                "VALUES (?, ?, ?, ?, 0, 0, ?, 0, 0, 0, 0, 0, ?, 0, ?, 0, 0)",
            arrayOf<Any>(42L, 7L, "Harbour Lights", "http://example.invalid/movie/7.mp4", 3L, "7", "SUMMARY_ONLY"),
        )
        val viewModel = ViewModelCImpl(c, null, SavedStateHandle(mapOf("movieId" to 42L))).movieDetailViewModelProvider.get() as MovieDetailViewModel
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MovieDetailScreen(onPlay = { _, _ -> }, onBack = {}, viewModel = viewModel) }
        AppStart.settle(activity)
        assertTrue(AppStart.screenTexts(activity).toString(), "Harbour Lights" in AppStart.screenTexts(activity))

        AppStart.click(activity, activity.getString(R.string.download_action_download))
        AppStart.settle(activity)

        val queued = runBlocking { db.downloadDao().observeDownloads().first() }
        assertEquals(listOf("Harbour Lights" to 42L), queued.map { it.title to it.contentId })
    }
}
