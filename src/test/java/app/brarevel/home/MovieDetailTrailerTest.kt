package app.brarevel.home

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The movie detail screen offers Trailer for a movie with a trailer id, and it opens the trailer's watch page. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class MovieDetailTrailerTest {
    @Test
    fun trailerOpensTheWatchPage() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val db = c.streamVaultDatabaseProvider.get() as StreamVaultDatabase
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO movies (id, stream_id, name, stream_url, duration_seconds, rating, provider_id, watch_progress, watch_count, " +
                "last_watched_at, is_adult, is_user_protected, sync_fingerprint, added_at, cache_state, detail_hydrated_at, remote_stale_at, youtube_trailer) " +
                "VALUES (?, ?, ?, ?, 0, 0, ?, 0, 0, 0, 0, 0, ?, 0, ?, 0, 0, ?)",
            arrayOf<Any>(43L, 8L, "Quiet Harbour", "http://example.invalid/movie/8.mp4", 3L, "8", "SUMMARY_ONLY", "abc123XYZ_-"),
        )
        val viewModel = ViewModelCImpl(c, null, SavedStateHandle(mapOf("movieId" to 43L))).movieDetailViewModelProvider.get() as MovieDetailViewModel
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MovieDetailScreen(onPlay = { _, _ -> }, onBack = {}, viewModel = viewModel) }
        AppStart.settle(activity)
        // The Play button holds the focus once the movie is shown (PlayButtonLogger).
        val focused = AppStart.nodes(activity.window.decorView).filter { it.config.getOrNull(SemanticsProperties.Focused) == true }
        assertEquals(listOf(listOf(activity.getString(R.string.action_play))), focused.map { node -> node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } })

        AppStart.click(activity, activity.getString(R.string.action_trailer))

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.youtube.com/watch?v=abc123XYZ_-", opened.dataString)
    }
}
