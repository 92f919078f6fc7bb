package app.brarevel.home

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.iptv.ViewModelCImpl
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The movie detail screen recommends the other movies of the movie's category first, then the provider's best rated. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class MovieDetailRelatedTest {
    @Test
    fun moreOfTheCategoryComesBeforeTheBestRatedAndTheMovieItselfIsLeftOut() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val db = c.streamVaultDatabaseProvider.get() as StreamVaultDatabase
        listOf(Triple(43L, "Quiet Harbour", 5L to 9.5), Triple(44L, "Storm Coast", 5L to 2.0), Triple(45L, "Night Train", 9L to 9.0), Triple(46L, "Low Tide", 9L to 1.0))
            .forEach { (id, name, categoryAndRating) ->
                db.openHelper.writableDatabase.execSQL(
                    "INSERT INTO movies (id, stream_id, name, stream_url, category_id, duration_seconds, rating, provider_id, watch_progress, watch_count, " +
                        "last_watched_at, is_adult, is_user_protected, sync_fingerprint, added_at, cache_state, detail_hydrated_at, remote_stale_at) " +
                        "VALUES (?, ?, ?, ?, ?, 0, ?, 3, 0, 0, 0, 0, 0, ?, 0, 'SUMMARY_ONLY', 0, 0)",
                    arrayOf<Any>(id, id, name, "http://example.invalid/movie/$id.mp4", categoryAndRating.first, categoryAndRating.second, "$id"),
                )
            }
        val viewModel = ViewModelCImpl(c, null, SavedStateHandle(mapOf("movieId" to 43L))).movieDetailViewModelProvider.get() as MovieDetailViewModel
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent { MovieDetailScreen(onPlay = { _, _ -> }, onBack = {}, viewModel = viewModel) }
            AppStart.settleUntil { viewModel.uiState.value.relatedContent.isNotEmpty() }
            AppStart.settle(activity)

            assertEquals(listOf("Storm Coast", "Night Train", "Low Tide"), viewModel.uiState.value.relatedContent.map { it.name })
            assertTrue(AppStart.screenTexts(activity).toString(), "Night Train" in AppStart.screenTexts(activity))
        } finally {
            viewModel.viewModelScope.cancel()
        }
    }
}
