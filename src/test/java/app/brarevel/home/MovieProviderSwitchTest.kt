/*
 * Saves two M3U providers, each with one movie category under the same provider-side id 5.
 * MovieLibraryViewModel is then built straight from the component, with no screen. Switching the
 * active provider through the repository must change the view model's provider name and category
 * list together; uiState is polled after each switch. The view model's scope is cancelled at the
 * end so its collectors stop.
 */
package app.brarevel.home

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.Result
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.iptv.ViewModelCImpl
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The movie library follows the active provider (MovieLoadFailureCoroutine's steps): another one's categories replace the first's. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class MovieProviderSwitchTest {
    @Test
    fun switchingTheActiveProviderListsItsOwnCategories() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val providers = c.providerRepositoryProvider.get() as ProviderRepository
        val saved = runBlocking {
            // Both categories use categoryId 5, so only their provider id tells them apart.
            listOf("Den" to "Action Films", "Loft" to "Space Films").map { (name, category) ->
                val playlist = java.io.File.createTempFile("movies", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1 group-title=\"News\",One\nhttp://example.invalid/1.ts\n") }
                // The cast to Result.Success expects the save to succeed; any other result ends
                // the test with a cast error.
                val provider = (providers.saveM3u("file://" + playlist.absolutePath, name, "", "", ProviderEpgSyncMode.BACKGROUND, false,
                    GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success<Provider>).data
                c.provideCategoryDao().insertAll(listOf(CategoryEntity(categoryId = 5L, name = category, type = ContentType.MOVIE, providerId = provider.id)))
                provider
            }
        }
        // The view model comes from a directly built ViewModelCImpl with a fresh SavedStateHandle,
        // so it lives outside any activity.
        val viewModel = ViewModelCImpl(c, null, SavedStateHandle()).moviesViewModelProvider.get() as MovieLibraryViewModel
        try {
            // names pairs the provider's name with its category names, so a single comparison
            // shows that both have switched.
            val names = { viewModel.uiState.value.let { it.provider?.name to it.categories.map { category -> category.name } } }
            runBlocking { providers.setActiveProvider(saved[0].id) }
            AppStart.settleUntil { names() == ("Den" to listOf("Action Films")) }
            assertEquals("Den" to listOf("Action Films"), names())
            runBlocking { providers.setActiveProvider(saved[1].id) }
            AppStart.settleUntil { names() == ("Loft" to listOf("Space Films")) }
            assertEquals("Loft" to listOf("Space Films"), names())
        } finally {
            // With no activity to clear it, the view model's scope has to be cancelled by hand.
            viewModel.viewModelScope.cancel()
        }
    }
}
