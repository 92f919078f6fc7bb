/*
 * Drives the real Movies screen in a Robolectric activity and checks that hiding a category
 * through the parental-control repository removes its chip while the screen is open. It saves an
 * M3U provider from a temporary playlist and inserts two movie categories for it. It then takes
 * the movies view model from the generated component. Each screen change is awaited with
 * settleUntil, because the view model's flows update the UI asynchronously. The finally block
 * shows the category again and cancels the view model's scope, because the settings store outlives
 * the test.
 */
package app.brarevel.home

import kotlinx.coroutines.cancel
import androidx.lifecycle.viewModelScope
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.SavedStateHandle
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
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** A movie category hidden while the Movies tab is open (as the settings' "Hide completely" does) leaves its chips. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class MovieCategoryHiddenTest {
    @Test
    fun aCategoryHiddenInTheSettingsLeavesTheOpenMoviesTab() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        // One playable entry is enough for saveM3u to succeed; the cast below to Result.Success
        // throws if the save fails.
        val playlist = java.io.File.createTempFile("movies", ".m3u").apply { writeText("#EXTM3U\n#EXTINF:-1 group-title=\"News\",One\nhttp://example.invalid/1.ts\n") }
        val provider = runBlocking {
            val provider = ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u("file://" + playlist.absolutePath, "Den", "", "",
                ProviderEpgSyncMode.BACKGROUND, false, GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success<Provider>).data
            // Both categories get the saved provider's id, so they belong to that provider.
            c.provideCategoryDao().insertAll(listOf(
                CategoryEntity(categoryId = 5L, name = "Action Films", type = ContentType.MOVIE, providerId = provider.id),
                CategoryEntity(categoryId = 6L, name = "Comedy Films", type = ContentType.MOVIE, providerId = provider.id),
            ))
            provider
        }
        // The view model is built by hand so the test holds it and can cancel its scope
        // afterwards.
        val viewModel = ViewModelCImpl(c, null, SavedStateHandle()).moviesViewModelProvider.get() as MovieLibraryViewModel
        try {
            AppStart.onScreen(Robolectric.buildActivity(ComponentActivity::class.java).setup()) { activity ->
                activity.setContent { MoviesScreen(onOpenMovie = { }, onResume = { }, viewModel = viewModel) }
                // Waiting for the chip first means its later absence comes from the hide, not from
                // a screen that had not loaded yet.
                AppStart.settleUntil { "Comedy Films" in AppStart.screenTexts(activity) }
                assertTrue(AppStart.screenTexts(activity).toString(), "Comedy Films" in AppStart.screenTexts(activity))

                runBlocking { (c.parentalControlRepositoryProvider.get() as ParentalControlRepository).setCategoryHidden(provider.id, ContentType.MOVIE, 6L, true) }
                AppStart.settleUntil { "Comedy Films" !in AppStart.screenTexts(activity) }
                // One more settle after the wait lets any pending recomposition finish before the
                // absence is asserted.
                AppStart.settle(activity)
                assertFalse(AppStart.screenTexts(activity).toString(), "Comedy Films" in AppStart.screenTexts(activity))
                // Only category 6 was hidden, so the other chip must remain.
                assertTrue("Action Films" in AppStart.screenTexts(activity))
            }
        } finally {
            // The settings store outlives the test in this sandbox: the category is shown again.
            runBlocking { (c.parentalControlRepositoryProvider.get() as ParentalControlRepository).setCategoryHidden(provider.id, ContentType.MOVIE, 6L, false) }
            // Cancelling the scope stops the view model's collectors, which would otherwise keep
            // running after the test.
            viewModel.viewModelScope.cancel()
        }
    }
}
