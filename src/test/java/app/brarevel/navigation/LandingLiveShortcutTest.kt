/*
 * Checks that a live landing preference makes LandingNavigationEffect open the player route
 * carrying a PlayerNavigationRequest for channel 5002. assertLandingPlays imports a provider from
 * a temporary M3U file and inserts channels 5001 and 5002. It then runs the test's seed step and
 * stores the landing and the auto-play flag. Next it launches MainActivity, hosts a NavHost with
 * three empty routes and waits until the player route is current. The request is read from the
 * back stack entry below the player under "player_request", so the effect has to leave it there
 * before navigating.
 */
package app.brarevel.navigation

import androidx.activity.compose.setContent
import androidx.datastore.preferences.core.edit
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.test.core.app.ApplicationProvider
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.FavoriteEntity
import app.brarevel.data.local.entity.PlaybackHistoryEntity
import app.brarevel.domain.model.AppLandingDestination
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.Result
import app.brarevel.iptv.MainActivity
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.settings.PreferenceKeys
import app.brarevel.settings.dataStore
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * The live landings: "first favourite channel" opens live TV and plays the favourite from there, once; it plays the
 * favourite first in the user's order, and "last watched channel" the channel watched last, not the lowest id.
 */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class LandingLiveShortcutTest {
    /**
     * Only one favourite, 5002, is seeded. Besides the shared checks, the entry directly under the
     * player must be the live TV route, so the landing passes through live TV and does not open
     * the player straight from home.
     */
    @Test
    fun firstFavouriteLandingPlaysTheFavouriteFromLiveTv() = assertLandingPlays(AppLandingDestination.FIRST_FAVORITE_LIVE, -999L, { db, providerId ->
        db.favoriteDao().upsert(FavoriteEntity(providerId = providerId, contentId = 5002L, contentType = ContentType.LIVE))
    }) { activity, nav ->
        assertEquals("live_tv?categoryId={categoryId}", nav.previousBackStackEntry?.destination?.route)
        // Back on live TV, the favourite is not played again.
        nav.popBackStack()
        // Settling after the pop gives the effect a chance to run again; had it played the
        // favourite a second time, the current route would be the player and the next assertion
        // would fail.
        AppStart.settle(activity)
        assertEquals("live_tv?categoryId={categoryId}", nav.currentDestination?.route)
    }

    /**
     * 5001 is stored first with position 1, and 5002 after it with position 0. Expecting 5002
     * shows that the choice follows the lowest position, not insertion order or the lower content
     * id.
     */
    @Test
    fun firstFavouriteLandingPlaysTheFavouriteAtTheTop() = assertLandingPlays(AppLandingDestination.FIRST_FAVORITE_LIVE, -999L, { db, providerId ->
        db.favoriteDao().upsert(FavoriteEntity(providerId = providerId, contentId = 5001L, contentType = ContentType.LIVE, position = 1))
        db.favoriteDao().upsert(FavoriteEntity(providerId = providerId, contentId = 5002L, contentType = ContentType.LIVE, position = 0))
    })

    /**
     * History rows: 5001 watched at 1000 and 5002 at 2000. Expecting 5002 means the larger
     * lastWatchedAt wins; choosing by the lowest id would return 5001.
     */
    @Test
    fun lastWatchedLandingPlaysTheChannelWatchedLast() = assertLandingPlays(AppLandingDestination.LAST_WATCHED_LIVE, -998L, { db, providerId ->
        for ((id, at) in listOf(5001L to 1_000L, 5002L to 2_000L)) db.playbackHistoryDao().upsert(PlaybackHistoryEntity(contentId = id, contentType = ContentType.LIVE,
            providerId = providerId, title = "Ch $id", streamUrl = "http://example.invalid/$id.ts", lastWatchedAt = at))
    })

    /** Channels 5001 and 5002 exist; [seed] makes 5002 the one to land on; [then] checks more once it plays. */
    private fun assertLandingPlays(landing: AppLandingDestination, marker: Long, seed: suspend (StreamVaultDatabase, Long) -> Unit,
        then: (MainActivity, NavHostController) -> Unit = { _, _ -> }) {
        // The database, settings repository and provider repository are taken from the
        // application's generated component instead of being built here.
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val db = c.streamVaultDatabaseProvider.get() as StreamVaultDatabase
        val settings = c.parentalControlRepositoryProvider.get() as ParentalControlRepository
        val playlist = java.io.File.createTempFile("landing", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1 group-title=\"News\",One\nhttp://example.invalid/1.ts\n") }
        runBlocking {
            // The cast to Result.Success throws if the save returns any other result, so a failed
            // import stops the test at setup.
            val provider = ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u("file://" + playlist.absolutePath, "Den", "", "",
                ProviderEpgSyncMode.BACKGROUND, false, GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success<Provider>).data
            // Both channels sit in category 1 with their own logicalGroupId and fingerprint. seed
            // runs after this insert so its favourites or history rows refer to channels that
            // exist.
            db.channelDao().insertAll(listOf(5001L, 5002L).map { ChannelEntity(id = it, streamId = it, name = "Ch $it", categoryId = 1L,
                streamUrl = "http://example.invalid/$it.ts", providerId = provider.id, logicalGroupId = "ch$it", syncFingerprint = "ch$it") })
            seed(db, provider.id)
            settings.saveLandingDestination(landing)
            // The auto-play flag is written straight into the preferences datastore, next to the
            // landing saved through the repository above; every test in the class stores both.
            settings.context.dataStore.edit { it[PreferenceKeys.AUTO_PLAY_FAVORITE_ON_LAUNCH] = true }
        }
        AppStart.onScreen(Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, null, null, null)).setup()) { activity ->
            lateinit var nav: NavHostController
            // The destinations render nothing. Only their route strings matter, because the
            // assertions compare them with what the effect navigates to.
            activity.setContent {
                nav = rememberNavController()
                NavHost(nav, startDestination = "home") {
                    composable("home") { }
                    // categoryId is a Long defaulting to -1L, so the route matches whether or not
                    // the query argument is given.
                    composable("live_tv?categoryId={categoryId}", arguments = listOf(navArgument("categoryId") { type = NavType.LongType; defaultValue = -1L })) { }
                    composable("player") { }
                }
                LandingNavigationEffect(activity, nav)
            }
            // Any exception while reading the route during host setup counts as "not there yet"
            // instead of failing the wait.
            AppStart.settleUntil { runCatching { nav.currentDestination?.route }.getOrNull() == "player" }
            val request = nav.previousBackStackEntry?.savedStateHandle?.get<PlayerNavigationRequest>("player_request")
            assertEquals(5002L, request?.internalId)
            // categoryId must equal the marker each test passes in: -999L for the favourite
            // landing and -998L for the last-watched one.
            assertEquals(marker, request?.categoryId)
            then(activity, nav)
        }
        // The app's settings store outlives the test in its JVM: the next tests start on the default landing.
        runBlocking { settings.context.dataStore.edit { it.remove(PreferenceKeys.LANDING_DESTINATION); it.remove(PreferenceKeys.AUTO_PLAY_FAVORITE_ON_LAUNCH) } }
    }
}
