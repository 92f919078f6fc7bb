/*
 * Builds favourite categories with a FavoriteCategoriesBuilder made from a real ViewModelCImpl's
 * helper, then checks their ids, names and counts. The favourites category comes before each
 * virtual group. For LIVE, a count includes only favourites whose channel is in the given list,
 * while for MOVIE each count is simply the number of favourite rows.
 */
package app.commands

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.VirtualGroup
import app.brarevel.iptv.StreamVaultApp
import app.brarevel.iptv.StreamVaultAppComponent
import app.brarevel.iptv.ViewModelCImpl
import app.brarevel.start.StartRunner
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(StartRunner::class)
@Config(application = StreamVaultApp::class)
class GetCustomCategoriesTest {
    /**
     * The app component of the Robolectric application, from which each ViewModelCImpl in these
     * tests is built.
     */
    private val c = ApplicationProvider.getApplicationContext<StreamVaultApp>().generatedComponent() as StreamVaultAppComponent

    /** The categories observeForContentType combines from [groups], [favorites] and [channels] (FavoriteCategoriesBuilder). */
    @Suppress("UNCHECKED_CAST")
    private fun categories(groups: List<VirtualGroup>, favorites: List<Favorite>, channels: List<Channel>, type: ContentType) = runBlocking {
        // The builder is called as a suspend function of three lists; that cast is unchecked,
        // which is why the warning is suppressed above.
        val builder = FavoriteCategoriesBuilder(ViewModelCImpl(c, null, SavedStateHandle()).favoriteChannelHelper(), type, null)
        (builder as suspend (List<VirtualGroup>, List<Favorite>, List<Channel>) -> List<Category>)(groups, favorites, channels)
    }

    @Test
    fun favoritesFirstThenGroupsWithLiveCountsOfChannelsStillThere() {
        val groups = listOf(VirtualGroup(id = 7, providerId = 1, name = "News", contentType = ContentType.LIVE))
        val favorites = listOf(
            Favorite(contentId = 10, contentType = ContentType.LIVE),
            Favorite(contentId = 11, contentType = ContentType.LIVE),
            Favorite(contentId = 10, contentType = ContentType.LIVE, groupId = 7),
            Favorite(contentId = 99, contentType = ContentType.LIVE, groupId = 7),
        )
        val channels = listOf(Channel(id = 10, name = "A"), Channel(id = 12, name = "B"))

        val categories = categories(groups, favorites, channels, ContentType.LIVE)

        // For LIVE, ungrouped favourites 10 and 11 give id -999 with count 1, because channel 11
        // is absent. Group 7 holds favourites 10 and 99, and only channel 10 exists, so id -7 also
        // counts 1.
        assertEquals(listOf(-999L to 1, -7L to 1), categories.map { it.id to it.count })
        assertEquals(listOf("Favorites", "News"), categories.map { it.name })
        // Other types count the favourites themselves.
        val movies = categories(groups, favorites, emptyList(), ContentType.MOVIE)
        // With no channels and type MOVIE, each category counts its two favourite rows: 10 and 11
        // ungrouped, and 10 and 99 in group 7.
        assertEquals(listOf(2, 2), movies.map { it.count })
    }
}
