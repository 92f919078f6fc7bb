/*
 * Loads HomeViewModel from the app's generated view model component against a provider saved
 * through the real ProviderRepository, then checks the picker's categories and their counts and
 * locks. It also checks the live categories and channels the view model follows. Categories and
 * channels are inserted straight into the database after the provider is saved. The picker content
 * is then rendered with the query "news" to check name filtering. The view model's scope is
 * cancelled in finally so the collectors that load starts stop even when an assertion fails.
 */
package app.brarevel.multiview

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.domain.model.Category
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The multiview picker's categories, as the view model loads them for the active provider and the picker filters them. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class MultiViewPickerCategoriesTest {
    @Test
    fun thePickerListsTheProvidersCategoriesLockedOnesMarkedAndFiltersThemByName() {
        val c = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent
        val db = c.streamVaultDatabaseProvider.get() as StreamVaultDatabase
        // The playlist holds only its header, so every channel and category the test sees comes
        // from the direct inserts below.
        val playlist = java.io.File.createTempFile("multiview", ".m3u").apply { writeText("#EXTM3U\n") }
        val provider = runBlocking {
            // The cast to Result.Success throws if saving fails, which fails the test at this
            // point.
            val provider = ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u("file://" + playlist.absolutePath, "Den", "", "",
                ProviderEpgSyncMode.BACKGROUND, false, GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success<Provider>).data
            // Two live categories under the new provider: 10 for news, 20 for the adult one.
            db.categoryDao().insertAll(listOf(
                CategoryEntity(categoryId = 10L, name = "World News", type = ContentType.LIVE, providerId = provider.id),
                CategoryEntity(categoryId = 20L, name = "Late", type = ContentType.LIVE, providerId = provider.id),
            ))
            // Each channel's stream id equals its id, and its logical group and fingerprint are
            // its name, so no two channels share them.
            fun channel(id: Long, name: String, category: Long?, categoryName: String?, adult: Boolean = false) = ChannelEntity(id = id, streamId = id, name = name,
                categoryId = category, categoryName = categoryName, isAdult = adult, streamUrl = "http://example.invalid/$id.ts", providerId = provider.id,
                logicalGroupId = name, syncFingerprint = name)
            // Categories 10 and 20 get two channels and one adult channel; the fourth channel has
            // no category, so it counts only towards All Channels.
            db.channelDao().insertAll(listOf(
                channel(6101L, "News 1", 10L, "World News"), channel(6102L, "Night", 20L, "Late", adult = true),
                channel(6103L, "News 2", 10L, "World News"), channel(6104L, "Loose", null, null),
            ))
            provider
        }
        // The view model is taken from the generated view model component with an empty
        // SavedStateHandle, so it is wired like the app's own.
        val viewModel = ViewModelCImpl(c, null, SavedStateHandle()).multiViewViewModelProvider.get() as HomeViewModel
        try {
            viewModel.load()
            // Waits until the view model reports ready, since load fills the state asynchronously.
            AppStart.settleUntil { viewModel.uiState.value.isReady }
            val picker = viewModel.uiState.value.picker
            // All Channels comes first, then the provider's categories by id.
            assertEquals(listOf(HomeViewModel.ALL_CHANNELS_ID, 10L, 20L), picker.categories.map { it.id })
            // All Channels counts all four channels, including the uncategorised one; World News
            // has 2 and Late has 1.
            assertEquals(listOf(4, 2, 1), picker.categories.map { it.count })
            // Only Late is locked, although its entity sets no adult flag; its only channel is the
            // adult one.
            assertEquals(listOf(false, false, true), picker.categories.map { it.isAdult || it.isUserProtected })
            // Categories carry the provider id they were loaded for.
            assertEquals(provider.id, picker.categories.last().providerId)

            // The view model follows the active provider's live categories and channels (RefreshAndObserveLambda, LiveStateLambda).
            AppStart.settleUntil { viewModel.uiState.value.channels.size == 4 }
            // All four channels are followed, including the one without a category.
            assertEquals(4, viewModel.uiState.value.channels.size)
            // Sorted because only the set of category ids matters here, not their order.
            assertEquals(listOf(10L, 20L), viewModel.uiState.value.categories.map { it.id }.sorted())
            assertEquals(provider.id, viewModel.selectedChannelId)

            // The picker's search keeps the categories whose name holds the query, case aside (ChannelPickerContent).
            AppStart.onScreen(Robolectric.buildActivity(ComponentActivity::class.java).setup()) { activity ->
                activity.setContent {
                    // Renders the picker with the query "news", the loaded picker state and fresh
                    // lock, PIN error and dialog states; every callback is a no-op.
                    MultiViewPickerContent("news", {}, picker, 0, {}, {}, mutableStateOf<Category?>(null), mutableStateOf<String?>(null), mutableStateOf(false))
                }
                AppStart.settle(activity)
                val texts = AppStart.screenTexts(activity)
                // "World News" holds "news" once case is ignored, so it stays listed.
                assertTrue(texts.toString(), texts.any { "World News" in it })
                // Neither "Late" nor the All Channels entry holds the query, so both are filtered
                // out.
                assertFalse(texts.toString(), texts.any { "Late" in it || "All Channels" in it })
            }
        } finally {
            // Cancelling in finally stops the flows load started, even when an assertion above
            // fails.
            viewModel.viewModelScope.cancel()
        }
    }
}
