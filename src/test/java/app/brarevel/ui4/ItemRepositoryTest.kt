/*
 * Builds an ItemRepository from the singletons of the app's generated component plus a
 * MutableStateFlow of MainUiState that it reports into. It saves two M3U providers from one
 * temporary playlist file, then activates the first, syncs it, and deletes the second twice. It
 * checks the provider repository and the UI state after each step. Everything runs inside
 * runBlocking, and each launched job is joined before the checks.
 */
package app.brarevel.ui4

import androidx.test.core.app.ApplicationProvider
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.Result
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.start.StartRunner
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import usecase.PreferenceMediaUseCase

/** The settings' provider actions on the app's own repositories: activate and sync one provider, delete another. */
@RunWith(StartRunner::class)
@Config(application = StreamVaultApp::class)
class ItemRepositoryTest {
    @Test
    fun activatingMakesTheProviderTheActiveOneSyncingReportsItAndDeletingRemovesIt() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val providers = c.providerRepositoryProvider.get() as ProviderRepository
        // The repository writes its outcomes here; the test reads userMessage, error, isSyncing
        // and isLoading from it.
        val state = MutableStateFlow(MainUiState())
        val repository = ItemRepository(
            providers, c.combinedM3uRepositoryProvider.get() as app.brarevel.sync.ItemService,
            c.parentalControlRepositoryProvider.get() as app.brarevel.settings.ParentalControlRepository,
            PreferenceMediaUseCase(providers, c.syncManagerAdapterProvider.get() as app.brarevel.sync2.SyncManagerAdapter),
            c.provideSyncManagerProvider.get() as app.brarevel.sync2.SyncManager,
            c.syncMetadataRepositoryProvider.get() as app.brarevel.sync.SyncMetadataRepository,
            c.watchNextManagerProvider.get() as app.brarevel.launcher.WatchNextManager,
            c.launcherRecommendationsManagerProvider.get() as app.brarevel.launcher.LauncherRecommendationsManager,
            c.channelSyncProvider.get() as app.text.ChannelSync,
            state,
        )
        val playlist = java.io.File.createTempFile("list", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1,One\nhttp://example.invalid/1.ts\n") }
        // save is a plain function, so it needs its own runBlocking. The cast makes a failed save
        // fail the test with a ClassCastException.
        fun save(name: String) = runBlocking {
            (providers.saveM3u("file://" + playlist.absolutePath, name, "", "", ProviderEpgSyncMode.BACKGROUND, false,
                GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success).data
        }
        val first = save("First")
        val second = save("Second")
        // The provider saved last is the active one, so activating the first one is a visible
        // change.
        assertEquals(second.id, providers.observeActiveProvider().first()?.id)

        // activateProvider launches in this runBlocking scope; join waits for it before the active
        // provider is read.
        repository.activateProvider(this, first.id).join()
        assertEquals(first.id, providers.observeActiveProvider().first()?.id)
        assertEquals("Connected to First", state.value.userMessage)

        // After the join, the sync has finished, so isSyncing is back to false.
        repository.refreshProvider(this, first.id, SyncMode.SYNC_NOW).join()
        assertEquals("Synced First", state.value.userMessage)
        assertEquals(false, state.value.isSyncing)

        var cleanedUp = false
        // The flag is checked right after the call returns, so the cleanup callback has to run
        // before the return.
        repository.deleteProviderJob(second.id) { cleanedUp = true }
        assertTrue(cleanedUp)
        assertEquals(listOf(first.id), providers.observeProviders().first().map { it.id })
        // The success message goes to error, not userMessage.
        assertEquals("Provider deleted", state.value.error)
        assertEquals(false, state.value.isLoading)

        // The id is already gone, so this second delete reports a failure through error.
        repository.deleteProviderJob(second.id) { }
        assertTrue(state.value.error!!.startsWith("Could not delete provider"))
    }
}
