/*
 * Robolectric tests that start MainActivity under StartRunner and seed data through the app's
 * generated component, then drive the Compose home screen only through its semantics tree. Each
 * test first saves a provider from a temporary one-channel M3U playlist, then adds a movie, a
 * series row, a favourite or a sync state. Some tests swap the activity content for a NavHost
 * holding the real home route and empty target destinations, so a click is checked by the route
 * the controller lands on. Shelves below the first screen are reached by calling the first
 * ScrollBy action 600 px at a time. The private click helper climbs from a text node to its
 * clickable ancestor.
 */
package app.brarevel.dashboard

import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.FavoriteEntity
import app.brarevel.data.local.entity.MovieEntity
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.SyncState
import app.brarevel.iptv.MainActivity
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.navigation.homeContent
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.brarevel.sync.ProviderRepository
import app.brarevel.sync2.SyncManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The home route's movie shelves (favourite, top rated) draw each movie's card (ContentItemRenderer), and a card opens the movie's details. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class HomeMovieShelfTest {
    /**
     * Seeds one favourite movie and hosts the home route inside a local NavHost, so opening the
     * card can be checked as a route change instead of a rendered details screen.
     */
    @Test
    fun aFavouriteMoviesCardOpensItsDetails() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        // The cast gives typed access to the component's providers; a different component type
        // fails here with ClassCastException.
        val c = app.generatedComponent() as StreamVaultAppComponent
        val db = c.streamVaultDatabaseProvider.get() as StreamVaultDatabase
        // createTempFile makes a distinct file on each call, so tests never share a playlist; it
        // holds a single live entry, One, in group News.
        val playlist = java.io.File.createTempFile("home", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1 group-title=\"News\",One\nhttp://example.invalid/1.ts\n") }
        runBlocking {
            val provider = ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u("file://" + playlist.absolutePath, "Den", "", "",
                ProviderEpgSyncMode.BACKGROUND, false, GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success<Provider>).data
            // The movie's categoryId matches the 5L passed to mergeNewItems. Its rating 7.5f and
            // year "1980" are the values the card assertions below expect as "★ 7.5/10" and
            // "1980".
            c.provideMovieDao().mergeNewItems(provider.id, 5L, listOf(
                MovieEntity(streamId = 700L, name = "Blue Lagoon", categoryId = 5L, streamUrl = "http://example.invalid/7.mkv", providerId = provider.id,
                    syncFingerprint = "blue", cacheState = "SUMMARY_ONLY", rating = 7.5f, year = "1980"),
            ))
            // The entity was built without an id, so the stored row is read back to get its id for
            // the favourite; single() fails unless exactly one movie comes back.
            val movie = c.provideMovieDao().getBrowsePage(provider.id, 10).single()
            // A MOVIE favourite is what puts the movie on the favourite movies shelf.
            db.favoriteDao().upsert(FavoriteEntity(providerId = provider.id, contentId = movie.id, contentType = ContentType.MOVIE))
        }
        // setup() takes the activity through create, start and resume before onScreen runs the
        // block on it.
        AppStart.onScreen(Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, null, null, null)).setup()) { activity ->
            lateinit var nav: NavHostController
            // Replacing the content leaves only two routes; the movie_detail destination draws
            // nothing, so only the navigation result is checked.
            activity.setContent {
                // nav is assigned during composition, so it is read only after settle has run that
                // composition.
                nav = rememberNavController()
                NavHost(nav, startDestination = "home") {
                    composable("home", content = homeContent(nav))
                    composable("movie_detail/{movieId}?returnRoute={returnRoute}") { }
                }
            }
            AppStart.settle(activity)
            // The movie shelves come below the channel shelves: the home list scrolls down to them (at most five screens).
            for (i in 0 until 5) {
                if ("Blue Lagoon" in AppStart.screenTexts(activity)) break
                // first throws if no node offers ScrollBy; invoke(0f, 600f) scrolls 600 px down
                // along y and 0 along x.
                AppStart.nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
                    .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 600f)
                AppStart.settle(activity)
            }
            assertTrue(AppStart.screenTexts(activity).toString(), "Blue Lagoon" in AppStart.screenTexts(activity))
            // The card's body (chip/MediaCard) draws the movie's rating chip over its poster.
            assertTrue(AppStart.screenTexts(activity).toString(), "★ 7.5/10" in AppStart.screenTexts(activity))
            // Its poster (the first commit's PosterCards.MovieCard): the title's initial until an image loads, the year under the title.
            assertTrue(AppStart.screenTexts(activity).toString(), "B" in AppStart.screenTexts(activity) && "1980" in AppStart.screenTexts(activity))

            // Clicks the title's clickable ancestor, which is the card's surface.
            click(activity.window.decorView, "Blue Lagoon")
            AppStart.settle(activity)
            // A destination's route is its template, so the pattern string itself is compared, not
            // a filled-in path.
            assertEquals("movie_detail/{movieId}?returnRoute={returnRoute}", nav.currentDestination?.route)
            // The returnRoute query argument must come through as "home", the route the card was
            // clicked from.
            assertEquals("home", nav.currentBackStackEntry?.arguments?.getString("returnRoute"))
        }
    }

    /** The series shelf of a user who watched nothing holds the provider's newest series (observeRecentlyAdded): it is headed as added, not watched. */
    @Test
    fun theNewestSeriesShelfIsHeadedAsAdded() {
        // With no watch history, the series shelf can hold only recently added titles.
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val db = c.streamVaultDatabaseProvider.get() as StreamVaultDatabase
        val playlist = java.io.File.createTempFile("home", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1 group-title=\"News\",One\nhttp://example.invalid/1.ts\n") }
        runBlocking {
            val provider = ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u("file://" + playlist.absolutePath, "Den", "", "",
                ProviderEpgSyncMode.BACKGROUND, false, GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success<Provider>).data
            // The series row goes in through raw SQL; the provider id is bound to the single ?
            // placeholder so the row belongs to the saved provider.
            db.openHelper.writableDatabase.execSQL(
                "INSERT INTO series (id, series_id, name, rating, last_modified, provider_id, is_adult, is_user_protected, " +
                    "tmdb_id, sync_fingerprint, cache_state, detail_hydrated_at, remote_stale_at) VALUES (501, 501, 'Harbour Lights', 0, 1, ?, 0, 0, 77, '', 'FULL', 0, 0)",
                arrayOf<Any>(provider.id),
            )
        }
        // Here MainActivity keeps its own UI and gets "home" as launchIntent's second argument,
        // instead of having its content replaced.
        AppStart.onScreen(Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, "home", null, null)).setup()) { activity ->
            AppStart.settle(activity)
            for (i in 0 until 5) {
                if ("Harbour Lights" in AppStart.screenTexts(activity)) break
                AppStart.nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
                    .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 600f)
                AppStart.settle(activity)
            }
            val texts = AppStart.screenTexts(activity)
            // The shelf counts as headed as added only if the added heading shows and the watched
            // heading does not.
            assertTrue(texts.toString(), "Harbour Lights" in texts && "Recently added series" in texts && "Recently watched series" !in texts)
        }
    }

    /** A title shelf's See all (the first commit's shelf item, home/DashboardShelfItem, through ContentSection.show) opens its library. */
    @Test
    fun theSeriesShelfsSeeAllOpensTheSeriesLibrary() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val db = c.streamVaultDatabaseProvider.get() as StreamVaultDatabase
        val playlist = java.io.File.createTempFile("home", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1 group-title=\"News\",One\nhttp://example.invalid/1.ts\n") }
        runBlocking {
            // Same provider and series row as the previous test, so the added series heading and
            // its See all are present.
            val provider = ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u("file://" + playlist.absolutePath, "Den", "", "",
                ProviderEpgSyncMode.BACKGROUND, false, GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success<Provider>).data
            db.openHelper.writableDatabase.execSQL(
                "INSERT INTO series (id, series_id, name, rating, last_modified, provider_id, is_adult, is_user_protected, " +
                    "tmdb_id, sync_fingerprint, cache_state, detail_hydrated_at, remote_stale_at) VALUES (501, 501, 'Harbour Lights', 0, 1, ?, 0, 0, 77, '', 'FULL', 0, 0)",
                arrayOf<Any>(provider.id),
            )
        }
        // The empty "series" destination lets the click be checked by the route alone.
        AppStart.onScreen(Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, null, null, null)).setup()) { activity ->
            lateinit var nav: NavHostController
            activity.setContent {
                nav = rememberNavController()
                NavHost(nav, startDestination = "home") {
                    composable("home", content = homeContent(nav))
                    composable("series") { }
                }
            }
            AppStart.settle(activity)
            // The shelf's See all is the clickable without text right after its heading.
            val nodes = AppStart.nodes(activity.window.decorView)
            // Matches the heading by its whole text list, so a node holding other texts along with
            // it does not count; indexOfFirst gives -1 when none matches.
            val heading = nodes.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("Recently added series") }
            // Fails before the search below, printing the visible texts, when the heading is
            // absent.
            assertTrue(AppStart.screenTexts(activity).toString(), heading >= 0)
            // drop(heading) starts at the heading itself, which is skipped because it has text;
            // the first clickable node without text after it, in AppStart.nodes order, is taken as
            // See all.
            nodes.drop(heading).first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text) == null }
                .config[SemanticsActions.OnClick].action!!.invoke()
            AppStart.settle(activity)
            // See all must have navigated to the series library route.
            assertEquals("series", nav.currentDestination?.route)
        }
    }

    /** The dashboard's Customise home opens the shelf dialog; a shelf hidden there and saved leaves the dashboard. */
    @Test
    fun aShelfHiddenInTheDialogLeavesTheDashboard() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        // One is the channel this test later hides by hiding its shelf.
        val playlist = java.io.File.createTempFile("home", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1 group-title=\"News\",One\nhttp://example.invalid/1.ts\n") }
        runBlocking {
            val provider = ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u("file://" + playlist.absolutePath, "Den", "", "",
                ProviderEpgSyncMode.BACKGROUND, false, GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success<Provider>).data
            // A favourite channel, so its shelf has something and shows (an empty shelf is left out).
            val db = c.streamVaultDatabaseProvider.get() as StreamVaultDatabase
            // first() takes the first emission of the channel flow, and single() requires it to
            // hold exactly the one imported channel.
            val one = db.channelDao().observeChannels(provider.id).first().single()
            // A LIVE favourite fills the favourite channels shelf.
            db.favoriteDao().upsert(FavoriteEntity(providerId = provider.id, contentId = one.id, contentType = ContentType.LIVE))
        }
        AppStart.onScreen(Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, "home", null, null)).setup()) { activity ->
            // The favourite channels shelf shows its channel (the live shortcuts name the favourites too).
            AppStart.settleUntil { "One" in AppStart.screenTexts(activity) }
            // The texts are printed on failure, which helps when the wait above timed out.
            assertTrue(AppStart.screenTexts(activity).toString(), "One" in AppStart.screenTexts(activity))
            // Nothing watched, no series: the hero falls back to the provider (DashboardBuilder), whose channel was imported.
            assertTrue(AppStart.screenTexts(activity).toString(), "Nothing watched yet." in AppStart.screenTexts(activity))
            // Opens the shelf dialog through the dashboard's own Customise home entry.
            click(activity.window.decorView, "Customise home")
            AppStart.settle(activity)
            // The first shown shelf of the dialog is the favourite channels.
            click(activity.window.decorView, "Hide")
            AppStart.settle(activity)
            // The hidden state takes effect only after Save.
            click(activity.window.decorView, "Save")
            AppStart.settle(activity)
            // Checks that "One" appears nowhere on the saved dashboard, which covers both the
            // shelf and the live shortcuts that named the favourite.
            assertTrue(AppStart.screenTexts(activity).toString(), "One" !in AppStart.screenTexts(activity))
        }
    }

    /** A provider's sync that left parts unloaded shows its warnings on the dashboard (DashboardLazyListContent's panel). */
    @Test
    fun aPartialSyncsWarningsShowOnTheDashboard() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val playlist = java.io.File.createTempFile("home", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1 group-title=\"News\",One\nhttp://example.invalid/1.ts\n") }
        // runBlocking returns the saved provider so its id can be used after the activity starts.
        val provider = runBlocking {
            ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u("file://" + playlist.absolutePath, "Den", "", "",
                ProviderEpgSyncMode.BACKGROUND, false, GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success<Provider>).data
        }
        // The dashboard is settled before the state changes, so the warning must arrive through an
        // update while the screen is showing.
        AppStart.onScreen(Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, "home", null, null)).setup()) { activity ->
            AppStart.settle(activity)
            (c.provideSyncManagerProvider.get() as SyncManager)
                .setSyncState(provider.id, SyncState.Partial("Done", listOf("Series could not be loaded")))
            // Waits until the warning text shows up rather than relying on a single settle.
            AppStart.settleUntil { "Series could not be loaded" in AppStart.screenTexts(activity) }
            val texts = AppStart.screenTexts(activity)
            // Both the panel's heading and the provider's own message must be shown.
            assertTrue(texts.toString(), "Some content couldn't be loaded" in texts && "Series could not be loaded" in texts)
        }
    }

    /** Clicks the nearest clickable node holding the first text [label] (a card's text sits inside its clickable surface). */
    private fun click(root: View, label: String) {
        // first throws if no node's text list contains the label. Only the first match is used, so
        // a repeated label resolves to the earliest node in AppStart.nodes order.
        var node: SemanticsNode? = AppStart.nodes(root).first { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text }?.contains(label) == true }
        // Climbs parents until a node offers OnClick; a card's text lies inside its clickable
        // surface, so the text node itself usually has no click action.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        // node is null when no ancestor is clickable, and the !! then fails the test.
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
