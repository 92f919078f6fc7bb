package app.brarevel.home

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.brarevel.R
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.iptv.MainActivity
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.iptv.ViewModelCImpl
import app.brarevel.settings.PreferenceKeys
import app.brarevel.settings.dataStore
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.brarevel.sync.CategoryRepository
import app.brarevel.sync.ProviderRepository
import java.io.File
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The movie detail screen: Play, Download, Trailer and the related movies it recommends. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class MovieDetailScreenTest {
    /** The app's settings store outlives the test in its JVM: each test leaves it empty for the next ones. */
    @org.junit.After
    fun clearSettings() {
        runBlocking { app.dataStore.edit { it.clear() } }
    }

    private val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
    private val c = app.generatedComponent() as StreamVaultAppComponent
    private val db = c.streamVaultDatabaseProvider.get() as StreamVaultDatabase

    /** Opened from the start, Play resolves the stream (LoadStreamJob) and the player opens. */
    @Test
    fun playOpensThePlayer() {
        insertMovie(42L, "Harbour Lights")
        AppStart.onScreen(Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, "movie_detail/42", null, null)).setup()) { activity ->
            val download = activity.getString(R.string.download_action_download)
            AppStart.settleUntil { download in AppStart.screenTexts(activity) }
            AppStart.click(activity, activity.getString(R.string.action_play))
            // The detail screen (its Download button) gives way to the player.
            AppStart.settleUntil { download !in AppStart.screenTexts(activity) }
            assertFalse(AppStart.screenTexts(activity).toString(), download in AppStart.screenTexts(activity))
        }
    }

    /** Opened from the start, a movie of the related row opens its own details. */
    @Test
    fun aRelatedMovieOpensItsDetails() {
        insertMovie(43L, "Quiet Harbour", 5L)
        insertMovie(44L, "Storm Coast", 5L)
        AppStart.onScreen(Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, "movie_detail/43", null, null)).setup()) { activity ->
            AppStart.settleUntil { "Storm Coast" in AppStart.screenTexts(activity) }
            AppStart.click(activity, "Storm Coast")
            // The details now show Storm Coast, Quiet Harbour in its related row.
            AppStart.settleUntil { AppStart.screenTexts(activity).let { it.indexOf("Storm Coast") < it.indexOf("Quiet Harbour") } }
            assertTrue(AppStart.screenTexts(activity).toString(), AppStart.screenTexts(activity).let { it.indexOf("Storm Coast") < it.indexOf("Quiet Harbour") })
        }
    }

    /** Download queues the movie in the downloads table. */
    @Test
    fun downloadQueuesTheShownMovie() {
        insertMovie(42L, "Harbour Lights")
        onDetail(42L) { activity, _ ->
            AppStart.settle(activity)
            assertTrue(AppStart.screenTexts(activity).toString(), "Harbour Lights" in AppStart.screenTexts(activity))
            AppStart.click(activity, activity.getString(R.string.download_action_download))
            AppStart.settle(activity)
            val queued = runBlocking { db.downloadDao().observeDownloads().first() }
            assertEquals(listOf("Harbour Lights" to 42L), queued.map { it.title to it.contentId })
        }
    }

    /** A movie in the favourites shows its mark (♥), which takes it out of them. */
    @Test
    fun aFavouriteMovieShowsItsMarkWhichTakesItOut() {
        insertMovie(47L, "Harbour Lights")
        val favorites = c.categoryRepositoryProvider.get() as CategoryRepository
        runBlocking { favorites.addChannel(3L, 47L, ContentType.MOVIE, null) }
        onDetail(47L) { activity, _ ->
            AppStart.settleUntil { "♥" in AppStart.screenTexts(activity) }
            assertTrue(AppStart.screenTexts(activity).toString(), "♥" in AppStart.screenTexts(activity))
            AppStart.click(activity, "♥")
            AppStart.settleUntil { activity.getString(R.string.action_add_favorite) in AppStart.screenTexts(activity) }
            assertFalse(runBlocking { favorites.hasEntry(3L, 47L, ContentType.MOVIE) })
        }
    }

    /** A movie put only in a user's group is no favourite: no mark (♥), the offer to add it. */
    @Test
    fun aMovieOnlyInAGroupShowsNoMark() {
        insertMovie(48L, "Weekend Lights")
        val favorites = c.categoryRepositoryProvider.get() as CategoryRepository
        runBlocking { favorites.addChannel(3L, 48L, ContentType.MOVIE, favorites.createCategory(3L, "Weekend", ContentType.MOVIE)) }
        onDetail(48L) { activity, _ ->
            AppStart.settleUntil { "Weekend Lights" in AppStart.screenTexts(activity) }
            AppStart.settle(activity)
            assertTrue(AppStart.screenTexts(activity).toString(), activity.getString(R.string.action_add_favorite) in AppStart.screenTexts(activity))
        }
    }

    /** The rating reads as on the series details and the movie cards (the first commit's ValueUtils.formatRating). */
    @Test
    fun theRatingIsShownOnItsScale() {
        insertMovie(45L, "Low Tide", rating = 7.5)
        onDetail(45L) { activity, _ ->
            AppStart.settleUntil { "Low Tide" in AppStart.screenTexts(activity) }
            assertTrue(AppStart.screenTexts(activity).toString(), "★ 7.5/10" in AppStart.screenTexts(activity))
        }
    }

    /** A movie with a trailer id offers Trailer, and it opens the trailer's watch page. */
    @Test
    fun trailerOpensTheWatchPage() {
        insertMovie(43L, "Quiet Harbour", trailer = "abc123XYZ_-")
        onDetail(43L) { activity, _ ->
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

    /** The other movies of the movie's category come first, then the provider's best rated; the movie itself is left out. */
    @Test
    fun moreOfTheCategoryComesBeforeTheBestRatedAndTheMovieItselfIsLeftOut() {
        insertMovie(43L, "Quiet Harbour", 5L, 9.5)
        insertMovie(44L, "Storm Coast", 5L, 2.0)
        insertMovie(45L, "Night Train", 9L, 9.0)
        insertMovie(46L, "Low Tide", 9L, 1.0)
        onDetail(43L) { activity, viewModel ->
            AppStart.settleUntil { viewModel.uiState.value.relatedContent.isNotEmpty() }
            AppStart.settle(activity)
            assertEquals(listOf("Storm Coast", "Night Train", "Low Tide"), viewModel.uiState.value.relatedContent.map { it.name })
            assertTrue(AppStart.screenTexts(activity).toString(), "Night Train" in AppStart.screenTexts(activity))
        }
    }

    /** A movie stored twice on its M3U provider (one TMDB id, duplicates grouped) offers both copies, each by its label (VodVariantLabel); the chosen one plays. */
    @Test
    fun theChosenCopyIsShownAndPlayed() {
        val playlist = File.createTempFile("movies", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1,One\nhttp://example.invalid/1.ts\n") }
        val providers = c.providerRepositoryProvider.get() as ProviderRepository
        val providerId = runBlocking {
            providers.saveM3u("file://" + playlist.absolutePath, "Den", "", "", ProviderEpgSyncMode.BACKGROUND, false,
                GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null)
            app.dataStore.edit { it[PreferenceKeys.VOD_DUPLICATES] = "GROUPED" }
            providers.observeActiveProvider().first()!!.id
        }
        insertMovie(601L, "Harbour Lights")
        insertMovie(602L, "Harbour Lights 4K")
        db.openHelper.writableDatabase.execSQL("UPDATE movies SET provider_id = ?, tmdb_id = 77", arrayOf<Any>(providerId))
        var played: Long? = null
        onDetail(601L, { movie, _ -> played = movie.id }) { activity, _ ->
            AppStart.settleUntil { "4K" in AppStart.screenTexts(activity) }
            AppStart.click(activity, "4K")
            AppStart.settleUntil { "Harbour Lights 4K" in AppStart.screenTexts(activity) }
            AppStart.click(activity, activity.getString(R.string.action_play))
            AppStart.settleUntil { played != null }
        }
        assertEquals(602L, played)
    }

    /** Stores movie [id] of provider 3 (its stream id the same), of [categoryId] with [rating] and [trailer]. */
    private fun insertMovie(id: Long, name: String, categoryId: Long? = null, rating: Double = 0.0, trailer: String? = null) {
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO movies (id, stream_id, name, stream_url, category_id, duration_seconds, rating, provider_id, watch_progress, watch_count, " +
                "last_watched_at, is_adult, is_user_protected, sync_fingerprint, added_at, cache_state, detail_hydrated_at, remote_stale_at, youtube_trailer) " +
                "VALUES (?, ?, ?, ?, ?, 0, ?, 3, 0, 0, 0, 0, 0, ?, 0, 'SUMMARY_ONLY', 0, 0, ?)",
            arrayOf<Any?>(id, id, name, "http://example.invalid/movie/$id.mp4", categoryId, rating, "$id", trailer),
        )
    }

    /** The detail screen of [movieId] on a view model of its own, in a plain activity; both are closed after [check]. */
    private fun onDetail(movieId: Long, onPlay: (Movie, Long) -> Unit = { _, _ -> }, check: (ComponentActivity, MovieDetailViewModel) -> Unit) {
        val viewModel = ViewModelCImpl(c, null, SavedStateHandle(mapOf("movieId" to movieId))).movieDetailViewModelProvider.get() as MovieDetailViewModel
        try {
            AppStart.onScreen(Robolectric.buildActivity(ComponentActivity::class.java).setup()) { activity ->
                activity.setContent { MovieDetailScreen(onPlay = onPlay, onBack = {}, viewModel = viewModel) }
                check(activity, viewModel)
            }
        } finally {
            viewModel.viewModelScope.cancel()
        }
    }
}
