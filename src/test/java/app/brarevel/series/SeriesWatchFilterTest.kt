package app.brarevel.series

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.iptv.MainActivity
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.series.LibraryScreen.clickAndSettle
import app.brarevel.series.LibraryScreen.texts
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.brarevel.sync.ProviderRepository
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The series library: a started series on the continue-watching shelf, whose See all shows the series in progress (BrowseQueries 16); Unwatched keeps page 17's; All lists every series (page 12). */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class SeriesWatchFilterTest {
    private val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
    private val c = app.generatedComponent() as StreamVaultAppComponent
    private val db = c.streamVaultDatabaseProvider.get() as StreamVaultDatabase

    // The category chip and the filter chip both read "All", and every shelf has a See all.
    private fun clickLast(activity: android.app.Activity, label: String, first: Boolean = false) {
        val matching = AppStart.nodes(activity.window.decorView).filter {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text)?.map { text -> text.text } == listOf(label)
        }
        (if (first) matching.first() else matching.last()).config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun saveProvider(): Long {
        val playlist = File.createTempFile("series", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1,One\nhttp://example.invalid/1.ts\n") }
        val providers = c.providerRepositoryProvider.get() as ProviderRepository
        return runBlocking {
            providers.saveM3u("file://" + playlist.absolutePath, "Watch", "", "", ProviderEpgSyncMode.BACKGROUND, false,
                GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null)
            providers.observeActiveProvider().first()!!.id
        }
    }

    /**
     * The whole library by A-Z, and the series by rating under Top rated (the unrated last), read through the keyset pages
     * (LiveBrowseFetcher); a category's recently updated series newest first (BrowseQueryTask 2).
     */
    @Test
    fun theLibraryByNameTheRatedByRatingAndACategorysNewestComeInPages() {
        val providerId = saveProvider()
        runBlocking { c.provideCategoryDao().insertAll(listOf(CategoryEntity(categoryId = 9L, name = "Trees", type = ContentType.SERIES, providerId = providerId))) }
        // Rating and update time: Alder has neither.
        for ((id, name, rating) in listOf(Triple(801, "Cedar", 6), Triple(802, "Alder", 0), Triple(803, "Birch", 9))) {
            db.openHelper.writableDatabase.execSQL(
                "INSERT INTO series (id, series_id, name, rating, last_modified, provider_id, is_adult, is_user_protected, " +
                    "sync_fingerprint, cache_state, detail_hydrated_at, remote_stale_at, category_id) VALUES (?, ?, ?, ?, ?, ?, 0, 0, '', 'FULL', 0, 0, 9)",
                arrayOf<Any>(id, id, name, rating, rating, providerId),
            )
        }
        AppStart.onScreen(Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, "home", null, null)).setup()) { activity ->
            AppStart.settle(activity)
            clickAndSettle(activity, "Series") { "Top rated" in it }
            clickAndSettle(activity, "All") { "A-Z" in it }
            clickAndSettle(activity, "A-Z") { it.filter { name -> name in NAMES } == listOf("Alder", "Birch", "Cedar") }
            assertEquals(listOf("Alder", "Birch", "Cedar"), texts(activity).filter { it in NAMES })
            AppStart.click(activity, "Top rated")
            clickAndSettle(activity, "Rating") { it.filter { name -> name in NAMES } == listOf("Birch", "Cedar", "Alder") }
            assertEquals(listOf("Birch", "Cedar", "Alder"), texts(activity).filter { it in NAMES })
            clickAndSettle(activity, "Trees") { "Trees" in it }
            AppStart.click(activity, "Recent")
            clickAndSettle(activity, "Library order") { it.filter { name -> name in NAMES } == listOf("Birch", "Cedar") }
            assertEquals(listOf("Birch", "Cedar"), texts(activity).filter { it in NAMES })
        }
    }

    @Test
    fun aStartedSeriesContinuesAndIsInProgressAndAWatchedOneNotUnwatched() {
        val providerId = saveProvider()
        val sql = db.openHelper.writableDatabase
        // The second has no update time: the whole library lists it all the same.
        for ((id, name, modified) in listOf(Triple(701, "Started Show", 1), Triple(702, "Finished Show", 0))) {
            sql.execSQL(
                "INSERT INTO series (id, series_id, name, rating, last_modified, provider_id, is_adult, is_user_protected, " +
                    "sync_fingerprint, cache_state, detail_hydrated_at, remote_stale_at) VALUES (?, ?, ?, 0, ?, ?, 0, 0, '', 'FULL', 0, 0)",
                arrayOf<Any>(id, id, name, modified, providerId),
            )
        }
        // The first is half seen; the second's only episode was seen to the end.
        sql.execSQL("INSERT INTO playback_history (content_id, content_type, provider_id, title, stream_url, resume_position_ms, total_duration_ms, last_watched_at, watch_count, watched_status) " +
            "VALUES (701, 'SERIES', ?, 'Started Show', 'u', 500, 1000, 1, 1, 'IN_PROGRESS')", arrayOf<Any>(providerId))
        sql.execSQL("INSERT INTO episodes (id, episode_id, series_id, provider_id, title, season_number, episode_number, stream_url, duration_seconds, rating, " +
            "watch_progress, last_watched_at, is_adult, is_user_protected) VALUES (7020, 7020, 702, ?, 'Pilot', 1, 1, 'u', 0, 0, 0, 0, 0, 0)", arrayOf<Any>(providerId))
        sql.execSQL("INSERT INTO playback_history (content_id, content_type, provider_id, title, stream_url, resume_position_ms, total_duration_ms, last_watched_at, watch_count, watched_status) " +
            "VALUES (7020, 'SERIES_EPISODE', ?, 'Pilot', 'u', 1000, 1000, 1, 1, 'COMPLETED')", arrayOf<Any>(providerId))
        AppStart.onScreen(Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, "home", null, null)).setup()) { activity ->
            AppStart.settle(activity)
            // The shelves (HomeShelvesUpdater): the half-seen show waits under continue watching, before its See all.
            clickAndSettle(activity, "Series") { "Continue watching series" in it }
            val shelves = texts(activity)
            assertTrue(shelves.toString(), shelves.indexOf("Started Show") in shelves.indexOf("Continue watching series")..shelves.indexOf("See all"))
            // The continue-watching shelf's See all (the first one): the whole library, in progress only (LibraryActionHandler 8).
            clickLast(activity, "See all", first = true)
            AppStart.settleUntil { texts(activity).let { "Resume" in it && "Started Show" in it && "Finished Show" !in it } }
            assertTrue(texts(activity).toString(), "Started Show" in texts(activity) && "Finished Show" !in texts(activity))
            // The started show has no stored episode: it still counts as unwatched.
            clickAndSettle(activity, "Unwatched") { "Finished Show" !in it && "Started Show" in it }
            assertTrue(texts(activity).toString(), "Started Show" in texts(activity) && "Finished Show" !in texts(activity))
            // Every series under the All filter, the one with no update time too.
            clickLast(activity, "All")
            AppStart.settleUntil { "Finished Show" in texts(activity) }
            assertTrue(texts(activity).toString(), "Started Show" in texts(activity) && "Finished Show" in texts(activity))
            // The grid's cell (SeriesItemContent): a click chooses the series, a second one opens it.
            val card = { AppStart.nodes(activity.window.decorView).single { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull() == "Finished Show" } }
            card().config[SemanticsActions.OnClick].action!!.invoke()
            AppStart.settle(activity)
            card().config[SemanticsActions.OnClick].action!!.invoke()
            AppStart.settleUntil { "Seasons" in texts(activity) }
            assertTrue(texts(activity).toString(), "Finished Show" in texts(activity) && "S1" in texts(activity))
        }
    }

    private companion object {
        val NAMES = setOf("Alder", "Birch", "Cedar")
    }
}
