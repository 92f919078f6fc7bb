/*
 * Builds a HomeViewModel from the app's generated component and saves two M3U providers from empty
 * temp playlists. It joins them into a combined M3U profile and selects that profile as the live
 * source. It then gives each provider one unlocked category in the UnlockRepository and waits
 * until the view model's UI state holds both ids. Cleanup cancels the view model's scope and runs
 * the main looper until it is idle, so pending work does not reach into the next test.
 */
package app.brarevel.sync

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.backup.UnlockRepository
import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.Result
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.iptv.ViewModelCImpl
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.brarevel.ui2.HomeViewModel
import app.brarevel.ui4.CombinedM3uProfileInput
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** SuspendStepDispatcher's variant 9 (SuspendStepCases) on the Live TV list: a combined source's unlocked categories are those of each member. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class SuspendStepCasesTest {
    @Test
    fun aCombinedSourceJoinsTheCategoriesUnlockedUnderEachOfItsProviders() {
        // The test body is not a coroutine, so each suspend call is run with runBlocking; each
        // call saves a provider of its own.
        val first = runBlocking { emptyProvider() }
        val second = runBlocking { emptyProvider() }
        // The view model comes from the generated factory with no owner and a fresh
        // SavedStateHandle.
        val viewModel = ViewModelCImpl(component, null, SavedStateHandle()).homeViewModelProvider.get() as HomeViewModel
        try {
            // The cast to Result.Success fails the test with a ClassCastException if the combined
            // profile cannot be created.
            val profile = runBlocking {
                (viewModel.itemService.createCombinedM3u("Both", listOf(CombinedM3uProfileInput(first.id, 0), CombinedM3uProfileInput(second.id, 1))) as Result.Success).data
            }
            viewModel.selectLiveSource(ActiveLiveSource.CombinedM3uSource(profile.id))
            (component.unlockRepositoryProvider.get() as UnlockRepository).apply { replaceEntry(first.id, 78L); replaceEntry(second.id, 79L) }
            // The UI state is checked only once the wait ends, and the assertion below repeats the
            // condition.
            AppStart.settleUntil { viewModel.uiState.value.unlockedCategoryIds == setOf(78L, 79L) }
            assertEquals(setOf(78L, 79L), viewModel.uiState.value.unlockedCategoryIds)
        } finally {
            // Cancelling the scope stops the view model's collectors before the looper is drained.
            viewModel.viewModelScope.cancel()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * The component is looked up from the application context on each access, so both helpers and
     * the test see the same graph.
     */
    private val component get() = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent

    private suspend fun emptyProvider(): Provider {
        // The playlist holds only the header line, so each provider is saved with no channels.
        val playlist = java.io.File.createTempFile("live", ".m3u").apply { writeText("#EXTM3U\n") }
        return ((component.providerRepositoryProvider.get() as ProviderRepository).saveM3u("file://" + playlist.absolutePath, "Den", "", "",
            ProviderEpgSyncMode.BACKGROUND, false, GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success<Provider>).data
    }
}
