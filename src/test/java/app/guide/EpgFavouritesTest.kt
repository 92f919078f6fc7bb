/*
 * Shows EpgScreen in a plain ComponentActivity, fed by a LiveChannelsViewModel built from the app
 * component, over a two-channel M3U provider that is saved first. One test toggles the favourites
 * chip and checks which channel names appear on screen. The other switches the guide to airing-now
 * mode and waits until that mode is stored in preferences. It then builds a second view model and
 * checks that it starts in the same mode, listing only the airing channel. Each view model's scope
 * is cancelled once its checks are done.
 */
package app.guide

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.brarevel.R
import app.brarevel.data.local.StreamVaultDatabase
import app.brarevel.data.local.entity.FavoriteEntity
import app.brarevel.data.local.entity.ProgramEntity
import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.Result
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.iptv.ViewModelCImpl
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The guide's favourites chip (the first commit's FavoritesRow) narrows the guide to the favourite channels, and again to all. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class EpgFavouritesTest {
    @Test
    fun theFavouritesChipListsOnlyTheFavouriteChannels() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val db = c.streamVaultDatabaseProvider.get() as StreamVaultDatabase
        // Two channels, One and Two, with guide ids one and two.
        val playlist = java.io.File.createTempFile("list", ".m3u").apply {
            writeText("#EXTM3U\n#EXTINF:-1 tvg-id=\"one\",One\nhttp://example.invalid/1.ts\n#EXTINF:-1 tvg-id=\"two\",Two\nhttp://example.invalid/2.ts\n")
        }
        runBlocking {
            // The cast to Success yields the new provider; any other result fails the test here.
            val provider = ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u(
                "file://" + playlist.absolutePath, "Home", "", "", ProviderEpgSyncMode.BACKGROUND, false,
                GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null,
            ) as Result.Success).data
            // Finds the stored row for Two, whose id the favourite has to reference.
            val two = db.channelDao().observeChannels(provider.id).first().single { it.name == "Two" }
            db.favoriteDao().upsert(FavoriteEntity(providerId = provider.id, contentId = two.id, contentType = ContentType.LIVE))
        }
        // The guide's view model comes from a ViewModelCImpl's provider and is handed to the
        // screen directly.
        val viewModel = ViewModelCImpl(c, null, SavedStateHandle()).epgViewModelProvider.get() as LiveChannelsViewModel
        // A bare activity hosts only the guide, and its play callbacks do nothing.
        AppStart.onScreen(Robolectric.buildActivity(ComponentActivity::class.java).setup()) { activity ->
            activity.setContent { EpgScreen(onPlayChannel = { _, _, _, _, _ -> }, onPlayArchive = { _, _, _, _, _, _ -> }, viewModel = viewModel) }
            // With favourites the guide starts on their group (SettingsLoadLambda's start category); All Channels lists both.
            AppStart.settleUntil { "★ Two" in AppStart.screenTexts(activity) && "One" !in AppStart.screenTexts(activity) }
            click(activity, "All Channels")
            // Leaving favourites brings One back beside the starred Two.
            AppStart.settleUntil { "One" in AppStart.screenTexts(activity) && "★ Two" in AppStart.screenTexts(activity) }
            assertTrue(AppStart.screenTexts(activity).toString(), "One" in AppStart.screenTexts(activity) && "★ Two" in AppStart.screenTexts(activity))

            val favourites = activity.getString(R.string.favorites_title)
            // The first click on the favourites chip narrows the list to favourite channels.
            click(activity, favourites)
            AppStart.settleUntil { "One" !in AppStart.screenTexts(activity) }
            assertFalse(AppStart.screenTexts(activity).toString(), "One" in AppStart.screenTexts(activity))
            assertTrue(AppStart.screenTexts(activity).toString(), "★ Two" in AppStart.screenTexts(activity))

            // A second click on the same chip removes the filter again.
            click(activity, favourites)
            AppStart.settleUntil { "One" in AppStart.screenTexts(activity) }
            assertTrue(AppStart.screenTexts(activity).toString(), "One" in AppStart.screenTexts(activity))
            // Stops the view model's coroutines, which no lifecycle owner clears in this test.
            viewModel.viewModelScope.cancel()
        }
    }

    /** "On now" lists only the channels airing now; a new guide starts with that choice, which the settings kept. */
    @Test
    fun theGuidesChannelModeIsKeptForItsNextStart() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val playlist = java.io.File.createTempFile("list", ".m3u").apply {
            writeText("#EXTM3U\n#EXTINF:-1 tvg-id=\"one\",One\nhttp://example.invalid/1.ts\n#EXTINF:-1 tvg-id=\"two\",Two\nhttp://example.invalid/2.ts\n")
        }
        // The programme is placed around the wall clock, running from ten minutes before now (600
        // 000 ms) to twenty minutes after (1 200 000 ms).
        val now = System.currentTimeMillis()
        // Saves the provider, then gives a programme only to guide id one, so Two has nothing
        // airing.
        runBlocking {
            val provider = ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u(
                "file://" + playlist.absolutePath, "Home", "", "", ProviderEpgSyncMode.BACKGROUND, false,
                GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null,
            ) as Result.Success).data
            (c.streamVaultDatabaseProvider.get() as StreamVaultDatabase).catalogueSource().insertPrograms(listOf(
                ProgramEntity(channelId = "one", title = "Morning News", startTime = now - 600_000L, endTime = now + 1_200_000L, providerId = provider.id),
            ))
        }
        val first = ViewModelCImpl(c, null, SavedStateHandle()).epgViewModelProvider.get() as LiveChannelsViewModel
        AppStart.onScreen(Robolectric.buildActivity(ComponentActivity::class.java).setup()) { activity ->
            activity.setContent { EpgScreen(onPlayChannel = { _, _, _, _, _ -> }, onPlayArchive = { _, _, _, _, _, _ -> }, viewModel = first) }
            AppStart.settleUntil { "One" in AppStart.screenTexts(activity) && "Two" in AppStart.screenTexts(activity) }
            // Switches the guide to showing only channels airing now.
            click(activity, activity.getString(R.string.guide_mode_airing_now))
            AppStart.settleUntil { "Two" !in AppStart.screenTexts(activity) && "One" in AppStart.screenTexts(activity) }
            assertTrue(AppStart.screenTexts(activity).toString(), "One" in AppStart.screenTexts(activity) && "Two" !in AppStart.screenTexts(activity))
            // Waits until the mode is stored under its enum name before the first view model is
            // cancelled.
            AppStart.settleUntil { runBlocking { first.preferencesRepository.filterModeFlow.first() } == ChannelMode.AIRING_NOW.name }
            first.viewModelScope.cancel()
        }
        // A second view model, built without any screen, has to pick up the stored mode.
        val next = ViewModelCImpl(c, null, SavedStateHandle()).epgViewModelProvider.get() as LiveChannelsViewModel
        // Waits for both the channel list and the restored mode.
        AppStart.settleUntil { next.uiStateFlow.value.channels.isNotEmpty() && next.filterMode.value == ChannelMode.AIRING_NOW }
        // With the mode restored, only One is listed.
        assertEquals(listOf("One"), next.uiStateFlow.value.channels.map { it.name })
        next.viewModelScope.cancel()
    }

    private fun click(activity: ComponentActivity, label: String) {
        // A node matches only when its whole text list equals the label, so "★ Two" never matches
        // "Two".
        val find = {
            AppStart.nodes(activity.window.decorView).filter {
                it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf(label)
            }
        }
        // Waits for exactly one match, which may appear only after the data loads.
        AppStart.settleUntil { find().size == 1 }
        val found = find()
        assertEquals("clickable \"$label\"", 1, found.size)
        // Calls the click action directly instead of sending a touch.
        found.single().config[SemanticsActions.OnClick].action!!.invoke()
    }
}
