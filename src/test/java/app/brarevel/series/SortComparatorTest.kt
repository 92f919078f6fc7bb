/*
 * Checks SortComparator built two ways: with 2 it sorts Favorite rows by ascending position, and
 * with 3 it sorts PlaybackHistory rows by lastWatchedAt, newest first.
 */
package app.brarevel.series

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.PlaybackHistory
import org.junit.Assert.assertEquals
import org.junit.Test

class SortComparatorTest {
    @Test
    fun favouritesByPositionAndHistoryLatestFirst() {
        val favourites = listOf(3, 1, 2).map { Favorite(contentId = it.toLong(), contentType = ContentType.SERIES, position = it) }
        assertEquals(listOf(1, 2, 3), favourites.sortedWith(SortComparator(2)).map { it.position })
        // contentId and lastWatchedAt take the same value, so the input 5, 9, 7 must come out as
        // 9, 7, 5.
        val history = listOf(5L, 9L, 7L).map { PlaybackHistory(contentId = it, contentType = ContentType.SERIES, providerId = 1, lastWatchedAt = it) }
        assertEquals(listOf(9L, 7L, 5L), history.sortedWith(SortComparator(3)).map { it.lastWatchedAt })
    }
}
