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

/** The "first favourite channel" landing opens live TV and plays the favourite from there, once. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class LandingLiveShortcutTest {
    @Test
    fun firstFavouriteLandingPlaysTheFavouriteFromLiveTv() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val db = c.streamVaultDatabaseProvider.get() as StreamVaultDatabase
        val settings = c.parentalControlRepositoryProvider.get() as ParentalControlRepository
        val playlist = java.io.File.createTempFile("landing", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1 group-title=\"News\",One\nhttp://example.invalid/1.ts\n") }
        runBlocking {
            val provider = ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u("file://" + playlist.absolutePath, "Den", "", "",
                ProviderEpgSyncMode.BACKGROUND, false, GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success<Provider>).data
            db.channelDao().insertAll(listOf(ChannelEntity(id = 5000L, streamId = 5000L, name = "Loved One", categoryId = 1L, streamUrl = "http://example.invalid/loved.ts",
                providerId = provider.id, logicalGroupId = "loved", syncFingerprint = "loved")))
            db.favoriteDao().upsert(FavoriteEntity(providerId = provider.id, contentId = 5000L, contentType = ContentType.LIVE))
            settings.saveLandingDestination(AppLandingDestination.FIRST_FAVORITE_LIVE)
            settings.context.dataStore.edit { it[PreferenceKeys.AUTO_PLAY_FAVORITE_ON_LAUNCH] = true }
        }
        AppStart.onScreen(Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, null, null, null)).setup()) { activity ->
            lateinit var nav: NavHostController
            activity.setContent {
                nav = rememberNavController()
                NavHost(nav, startDestination = "home") {
                    composable("home") { }
                    composable("live_tv?categoryId={categoryId}", arguments = listOf(navArgument("categoryId") { type = NavType.LongType; defaultValue = -1L })) { }
                    composable("player") { }
                }
                LandingNavigationEffect(activity, nav)
            }
            AppStart.settleUntil { runCatching { nav.currentDestination?.route }.getOrNull() == "player" }

            assertEquals("live_tv?categoryId={categoryId}", nav.previousBackStackEntry?.destination?.route)
            val request = nav.previousBackStackEntry?.savedStateHandle?.get<PlayerNavigationRequest>("player_request")
            assertEquals(5000L, request?.internalId)
            assertEquals(-999L, request?.categoryId)
            // Back on live TV, the favourite is not played again.
            nav.popBackStack()
            AppStart.settle(activity)
            assertEquals("live_tv?categoryId={categoryId}", nav.currentDestination?.route)
        }
    }
}
