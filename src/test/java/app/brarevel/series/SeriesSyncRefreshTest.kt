/*
 * Checks that an open series tab shows a category written during a sync once that sync's state
 * turns to success. A provider is saved from a temporary M3U file and given one category before
 * the activity starts. A second category is then inserted while the tab is open, and the test sets
 * the provider's sync state to Success through SyncManager. The assertion waits on the screen
 * texts, so it passes only if the tab reads its categories again after the state change.
 */
package app.brarevel.series

import androidx.test.core.app.ApplicationProvider
import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.SyncState
import app.brarevel.iptv.MainActivity
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.series.LibraryScreen.clickAndSettle
import app.brarevel.series.LibraryScreen.texts
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.brarevel.sync.ProviderRepository
import app.brarevel.sync2.SyncManager
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The open series tab reads its categories again once a sync of the active provider ends (SeriesCatalogRefresher). */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class SeriesSyncRefreshTest {
    private val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
    private val c = app.generatedComponent() as StreamVaultAppComponent

    @Test
    fun aCategoryASyncBroughtShowsOnceTheSyncEnds() {
        // A one-entry playlist file gives the provider save a readable local source.
        val playlist = File.createTempFile("series", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1,One\nhttp://example.invalid/1.ts\n") }
        val providers = c.providerRepositoryProvider.get() as ProviderRepository
        val providerId = runBlocking {
            providers.saveM3u("file://" + playlist.absolutePath, "Synced", "", "", ProviderEpgSyncMode.BACKGROUND, false,
                GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null)
            // The provider's id is read from the active provider, so the save must have made it
            // active.
            providers.observeActiveProvider().first()!!.id
        }
        // Category 21 exists before the tab opens, so "Old Shows" appearing shows the first load
        // is done.
        runBlocking { c.provideCategoryDao().insertAll(listOf(CategoryEntity(categoryId = 21L, name = "Old Shows", type = ContentType.SERIES, providerId = providerId))) }
        AppStart.onScreen(Robolectric.buildActivity(MainActivity::class.java, AppStart.launchIntent(app, "home", null, null)).setup()) { activity ->
            AppStart.settle(activity)
            // The tab must be open and loaded before the new category is written, or its first
            // load could already include it.
            clickAndSettle(activity, "Series") { "Old Shows" in it }
            // The sync writes a new category, then ends.
            runBlocking { c.provideCategoryDao().insertAll(listOf(CategoryEntity(categoryId = 22L, name = "New Shows", type = ContentType.SERIES, providerId = providerId))) }
            (c.provideSyncManagerProvider.get() as SyncManager).setSyncState(providerId, SyncState.Success())
            // Polls the screen texts until the new category's chip appears, failing only if it
            // never does.
            AppStart.settleUntil { "New Shows" in texts(activity) }
            assertTrue(texts(activity).toString(), "New Shows" in texts(activity))
        }
    }
}
