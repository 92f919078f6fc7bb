/*
 * Saves an M3U provider whose playlist holds only the header, inserts one channel and marks it as
 * a favourite, then builds the favourites view model from the app component and reads its uiState.
 * It first records the title and subtitle shown in the single main list. It then creates a group,
 * upserts the favourite again with that group's id, and waits until two sections appear. The view
 * model's scope is cancelled and the main looper drained before asserting, so no collection keeps
 * running past the test.
 */
package saved

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.brarevel.data.local.StreamVaultDatabase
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
import app.brarevel.iptv.ViewModelCImpl
import app.brarevel.start.AppStart
import app.brarevel.start.StartRunner
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The favourites view model lists a favourite channel as the first commit's FavoriteItemsBuilder case 2 builds it, in the main list and in its group. */
@RunWith(StartRunner::class)
@Config(qualifiers = AppStart.SCREEN, application = StreamVaultApp::class)
class FavoritesItemsTest {
    @Test
    fun favouriteChannelShowsWithItsPlaceInTheList() {
        val app = ApplicationProvider.getApplicationContext<StreamVaultApp>()
        val c = app.generatedComponent() as StreamVaultAppComponent
        val db = c.streamVaultDatabaseProvider.get() as StreamVaultDatabase
        val playlist = java.io.File.createTempFile("fav", ".m3u").apply { writeText("#EXTM3U\n") }
        // providerId carries the saved provider's id out of the first runBlocking block so the
        // second one can use it.
        var providerId = 0L
        runBlocking {
            val provider = ((c.providerRepositoryProvider.get() as ProviderRepository).saveM3u("file://" + playlist.absolutePath, "Den", "", "",
                ProviderEpgSyncMode.BACKGROUND, false, GuideSourcePolicy.PROVIDER_ONLY, ChannelLogoSourcePolicy.SUPPLIER_PREFERRED, null, null) as Result.Success<Provider>).data
            db.channelDao().insertAll(listOf(ChannelEntity(id = 5201L, streamId = 5201L, name = "Loved One", categoryId = 1L,
                streamUrl = "http://example.invalid/l.ts", providerId = provider.id, logicalGroupId = "l", syncFingerprint = "l")))
            // No groupId is given, so the favourite starts in the main list only.
            db.favoriteDao().upsert(FavoriteEntity(providerId = provider.id, contentId = 5201L, contentType = ContentType.LIVE))
            providerId = provider.id
        }
        val viewModel = ViewModelCImpl(c, null, SavedStateHandle()).favoritesViewModelProvider.get() as HomeViewModel
        // Flattens every section's items and keeps only the FavoriteUiModel entries.
        val items = { viewModel.uiState.value.groups.flatMap { it.items }.filterIsInstance<FavoriteUiModel>() }
        // uiState fills in after the view model starts collecting, so the test waits until items
        // appear.
        AppStart.settleUntil { items().isNotEmpty() }
        // The snapshot is taken before the group change, which alters the sections afterwards.
        val shown = items().map { it.title to it.subtitle }
        // A favourite group shows as its own section after the main list.
        runBlocking {
            val group = viewModel.favoriteRepository.createCategory(providerId, "Sport", ContentType.LIVE)
            // The same provider, content and type are upserted with the new group's id; afterwards
            // the main list and Sport each count one item.
            db.favoriteDao().upsert(FavoriteEntity(providerId = providerId, contentId = 5201L, contentType = ContentType.LIVE, groupId = group))
        }
        val sections = { viewModel.uiState.value.groups.map { it.title to it.items.size } }
        AppStart.settleUntil { sections().size == 2 }
        val shownSections = sections()
        // Cancelling the scope and idling the main looper ends the view model's work before the
        // assertions run.
        viewModel.viewModelScope.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Loved One" to "Channel 1"), shown)
        assertEquals(listOf("Favourites" to 1, "Sport" to 1), shownSections)
    }
}
