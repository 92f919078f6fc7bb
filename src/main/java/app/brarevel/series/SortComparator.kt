/*
 * One comparator serves several domain types, with sortKey choosing which one. Each key casts both
 * arguments to its own type, so comparing items of another type throws ClassCastException.
 */
package app.brarevel.series

import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Season
import app.brarevel.domain.model.Series

import java.util.Comparator

class SortComparator(private val sortKey: Int) : Comparator<Any?> {
    /**
     * Any key other than 0 to 5 falls back to the same favourite ordering as key 2.
     */
    override fun compare(i1: Any?, i2: Any?): Int = when (sortKey) {
        // Keys 0, 1 and 4 sort ascending. Keys 3 and 5 swap their arguments to sort descending, so
        // ratings 8.1 and 7.4 come out as 8.1 then 7.4.
        0 -> compareValues((i1 as Season).seasonNumber, (i2 as Season).seasonNumber)
        1 -> compareValues((i1 as Episode).episodeNumber, (i2 as Episode).episodeNumber)
        // Favourites sort by ascending position.
        2 -> BuilderUtils.comparePosition(i2 as Favorite, (i1 as Favorite).position)
        // compareValues orders null before any value, so with swapped arguments a null
        // lastWatchedAt or rating sorts last.
        3 -> compareValues((i2 as PlaybackHistory).lastWatchedAt, (i1 as PlaybackHistory).lastWatchedAt)
        // Lowercasing with Locale.ROOT makes the name order ignore case and not depend on the
        // device locale.
        4 -> compareValues((i1 as Series).name.lowercase(java.util.Locale.ROOT), (i2 as Series).name.lowercase(java.util.Locale.ROOT))
        5 -> compareValues((i2 as Series).rating, (i1 as Series).rating)
        else -> BuilderUtils.comparePosition(i2 as Favorite, (i1 as Favorite).position)
    }
}
