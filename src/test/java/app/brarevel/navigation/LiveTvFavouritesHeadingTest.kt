/*
 * Checks that Home's favourite-channels heading shows only favourites, even right after another
 * Live TV category was opened. The test imports a provider from a header-only playlist. It inserts
 * a News category (79) holding channel 5100, and channel 5101 in category 1 stored as a live
 * favourite. It then drives the real UI: Live TV, the News entry, back to Home, then the heading.
 * The final screen must list Loved One and not Daily News, so the News selection must not carry
 * over into the favourites view. Every UI step is followed by AppStart.settle so the next lookup
 * sees the recomposed screen.
 */
package app.brarevel.navigation

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.brarevel.R
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.data.local.entity.FavoriteEntity
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.Result
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** After News was browsed in Live TV, Home's "Favourite channels" heading opens the favourites category. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class LiveTvFavouritesHeadingTest {
    @Test
    fun favouritesHeadingOpensFavouritesAfterAnotherCategory() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val db = c.streamVaultDatabaseProvider.get() as StreamVaultDatabase
        // The playlist holds only the header; every channel the test needs is inserted directly
        // below.
        val playlist = java.io.File.createTempFile("fav", ".m3u").apply { writeText("#EXTM3U\n") }
        runBlocking {
            val provider = ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u("file://" + playlist.absolutePath, "Den", "", "",
                ProviderEpgSyncMode.BACKGROUND, false, GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success<Provider>).data
            // Only category 79 gets a row. Channel 5101 uses categoryId 1, which has no category
            // row here, so the favourite is the way it is expected to appear.
            db.categoryDao().insertAll(listOf(CategoryEntity(categoryId = 79L, name = "News", type = ContentType.LIVE, providerId = provider.id)))
            db.channelDao().insertAll(listOf(
                ChannelEntity(id = 5100L, streamId = 5100L, name = "Daily News", categoryId = 79L, streamUrl = "http://example.invalid/n.ts", providerId = provider.id, logicalGroupId = "n", syncFingerprint = "n"),
                ChannelEntity(id = 5101L, streamId = 5101L, name = "Loved One", categoryId = 1L, streamUrl = "http://example.invalid/l.ts", providerId = provider.id, logicalGroupId = "l", syncFingerprint = "l"),
            ))
            // Only 5101 is a favourite, which lets the final assertion tell the favourites view
            // apart from the News category.
            db.favoriteDao().upsert(FavoriteEntity(providerId = provider.id, contentId = 5101L, contentType = ContentType.LIVE))
        }
        AppStart.onScreen(route = "home", m3u = null, query = null) { activity ->
            AppStart.click(activity, activity.getString(R.string.nav_live_tv))
            AppStart.settle(activity)
            // single fails the test if no node, or more than one, is clickable with "News" as its
            // first text. The matched node's click action is then invoked directly instead of
            // through AppStart.click.
            AppStart.nodes(activity.window.decorView).single { node ->
                node.config.getOrNull(SemanticsActions.OnClick) != null && node.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "News"
            }.config[SemanticsActions.OnClick].action!!.invoke()
            AppStart.settle(activity)
            // Matching by suffix accepts a visible text that has anything in front of the channel
            // name; the message prints every screen text on failure.
            assertTrue(AppStart.screenTexts(activity).toString(), AppStart.screenTexts(activity).any { it.endsWith("Daily News") })
            AppStart.click(activity, activity.getString(R.string.nav_home))
            AppStart.settle(activity)
            AppStart.click(activity, activity.getString(R.string.favorites_channels))
            AppStart.settle(activity)
            val texts = AppStart.screenTexts(activity)
            // Both conditions share one assertion: the favourite must be listed and the News
            // channel must be gone.
            assertTrue(texts.toString(), texts.any { it.endsWith("Loved One") } && texts.none { it.endsWith("Daily News") })
        }
    }
}
