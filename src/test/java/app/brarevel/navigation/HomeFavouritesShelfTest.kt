/*
 * Seeds a provider from a one-entry playlist in a News group, a directly inserted favourite
 * channel, and News as the last live category. It then launches MainActivity and replaces its
 * content with a NavHost whose home route is homeContent and whose other routes are empty. Each
 * click is checked through the back stack: the favourites heading and the favourites card must
 * open live_tv with categoryId -999. A favourite channel opens the player with a request stored on
 * the home entry, and the last-group card opens News by its id.
 */
package app.brarevel.navigation

import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.brarevel.R
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.FavoriteEntity
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.Result
import app.brarevel.iptv.MainActivity
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The home route's favourite channels shelf plays in the favourites context and its heading, as the live shortcuts' favourites card, opens the favourites list. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class HomeFavouritesShelfTest {
    @Test
    fun favouriteShelfOpensTheFavouritesCategory() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val db = c.streamVaultDatabaseProvider.get() as StreamVaultDatabase
        // Filled inside runBlocking and read by the assertions later.
        var newsId = 0L
        var providerId = 0L
        // One entry with group-title News, which the provider save turns into a live category.
        val playlist = java.io.File.createTempFile("home", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1 group-title=\"News\",One\nhttp://example.invalid/1.ts\n") }
        runBlocking {
            val provider = ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u("file://" + playlist.absolutePath, "Den", "", "",
                ProviderEpgSyncMode.BACKGROUND, false, GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success<Provider>).data
            // The favourite channel is inserted straight into the database and is not in the
            // playlist.
            db.channelDao().insertAll(listOf(ChannelEntity(id = 5000L, streamId = 5000L, name = "Loved One", categoryId = 1L, streamUrl = "http://example.invalid/loved.ts",
                providerId = provider.id, logicalGroupId = "loved", syncFingerprint = "loved")))
            db.favoriteDao().upsert(FavoriteEntity(providerId = provider.id, contentId = 5000L, contentType = ContentType.LIVE))
            providerId = provider.id
            // single fails unless exactly one live category is named News, the one built from the
            // playlist group.
            newsId = db.categoryDao().getByProviderAndType(provider.id, ContentType.LIVE.name).single { it.name == "News" }.categoryId
            (c.parentalControlRepositoryProvider.get() as app.brarevel.settings.ParentalControlRepository).saveLastLiveCategoryId(providerId, newsId)
        }
        AppStart.onScreen(Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, null, null, null)).setup()) { activity ->
            lateinit var nav: NavHostController
            // Replaces MainActivity's content so only the home route renders and navigation lands
            // on empty destinations.
            activity.setContent {
                nav = rememberNavController()
                NavHost(nav, startDestination = "home") {
                    composable("home", content = homeContent(nav))
                    // The default of -1 means a route opened without the argument reads -1, not 0.
                    composable("live_tv?categoryId={categoryId}", arguments = listOf(navArgument("categoryId") { type = NavType.LongType; defaultValue = -1L })) { }
                    composable("player") { }
                }
            }
            AppStart.settle(activity)

            click(activity.window.decorView, activity.getString(R.string.favorites_channels))
            AppStart.settle(activity)
            // Opening the favourites heading passes -999 as the category id.
            assertEquals(-999L, nav.currentBackStackEntry?.arguments?.getLong("categoryId"))
            nav.popBackStack()
            AppStart.settle(activity)

            click(activity.window.decorView, "Loved One")
            AppStart.settle(activity)
            assertEquals("player", nav.currentDestination?.route)
            // The player request is stored on the home entry's saved state under "player_request",
            // not passed in the route.
            val request = nav.previousBackStackEntry?.savedStateHandle?.get<PlayerNavigationRequest>("player_request")
            assertEquals(5000L, request?.internalId)
            // The channel plays with the favourites category id from the heading, not its own
            // category 1.
            assertEquals(-999L, request?.categoryId)
            nav.popBackStack()
            AppStart.settle(activity)

            // The playlist's News group was the last one opened (the app's start keeps it): the live shortcuts open with it (GroupListBuilder), and its card opens it.
            for (i in 0 until 5) {
                if ("News" in AppStart.screenTexts(activity)) break
                AppStart.nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
                    .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 600f)
                AppStart.settle(activity)
            }
            // The last-group card's texts are its label then the group name, in that order.
            val card = AppStart.nodes(activity.window.decorView).firstOrNull {
                it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf(activity.getString(R.string.dashboard_last_group), "News")
            }
            // On failure the message lists the screen's texts.
            assertNotNull(AppStart.screenTexts(activity).toString(), card)
            card!!.config[SemanticsActions.OnClick].action!!.invoke()
            AppStart.settle(activity)
            // The card opens live_tv with the id of the playlist's News category.
            assertEquals(newsId, nav.currentBackStackEntry?.arguments?.getLong("categoryId"))
            nav.popBackStack()
            AppStart.settle(activity)

            // The live shortcuts' favourites card opens the favourites list, as the shelf's heading does.
            val favourites = listOf(activity.getString(R.string.favorites_channels), activity.getString(R.string.channel_count, 1))
            AppStart.nodes(activity.window.decorView).first {
                it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == favourites
            }.config[SemanticsActions.OnClick].action!!.invoke()
            AppStart.settle(activity)
            assertEquals(-999L, nav.currentBackStackEntry?.arguments?.getLong("categoryId"))
        }
    }

    /** Clicks the one clickable node whose only text is [label]. */
    private fun click(root: View, label: String) {
        // Only clickable nodes whose text list is exactly [label] match.
        val found = AppStart.nodes(root).filter { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } == listOf(label)
        }
        // Exactly one match is required, and a failure lists every text found under the root.
        assertEquals("clickable \"$label\" in ${AppStart.nodes(root).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } }}", 1, found.size)
        found.single().config[SemanticsActions.OnClick].action!!.invoke()
    }
}
