package app.commands

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.VirtualGroup
import org.junit.Assert.assertEquals
import org.junit.Test

class GetCustomCategoriesTest {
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

        val categories = GetCustomCategories.buildCategories(groups, favorites, channels, ContentType.LIVE)

        assertEquals(listOf(-999L to 1, -7L to 1), categories.map { it.id to it.count })
        assertEquals(listOf("Favorites", "News"), categories.map { it.name })
        // Other types count the favourites themselves.
        val movies = GetCustomCategories.buildCategories(groups, favorites, emptyList(), ContentType.MOVIE)
        assertEquals(listOf(2, 2), movies.map { it.count })
    }
}
