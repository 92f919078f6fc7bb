/*
 * Checks HomeViewModel.arrangeFavorites, which first filters the favourites and then sorts what is
 * left.
 */
package saved

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Favorite
import org.junit.Assert.assertEquals
import org.junit.Test

class FavoritesArrangeTest {
    private fun item(id: Long, title: String, position: Int, addedAt: Long, groupId: Long? = null) = FavoriteUiModel(
        favorite = Favorite(contentId = id, contentType = ContentType.MOVIE, position = position, groupId = groupId, addedAt = addedAt),
        title = title, subtitle = null, lastWatchedAt = 0L, streamUrl = "", providerId = 1L,
    )

    @Test
    fun filterThenSort() {
        val items = listOf(item(1, "b", 2, 10), item(2, "A", 0, 30, groupId = 5), item(3, "c", 1, 20))
        // ALL_SAVED follows position: positions 0, 1 and 2 belong to ids 2, 3 and 1.
        assertEquals(listOf(2L, 3L, 1L), HomeViewModel.arrangeFavorites(items, FavoriteFilter.ALL, FavoriteSort.ALL_SAVED).map { it.favorite.contentId })
        // MAIN_LIST drops id 2, the one with a group; RECENTLY_ADDED puts addedAt 20 before 10.
        assertEquals(listOf(3L, 1L), HomeViewModel.arrangeFavorites(items, FavoriteFilter.MAIN_LIST, FavoriteSort.RECENTLY_ADDED).map { it.favorite.contentId })
        // TITLE orders the titles A, b, c, which belong to ids 2, 1 and 3.
        assertEquals(listOf(2L, 1L, 3L), HomeViewModel.arrangeFavorites(items, FavoriteFilter.ALL, FavoriteSort.TITLE).map { it.favorite.contentId })
    }
}
