/*
 * A single Comparator whose mode chooses what both arguments are cast to and which field is
 * compared. An element of the wrong type for the mode throws ClassCastException. Modes 5 through
 * 10 and mode 15 pass b before a and so sort descending; the rest sort ascending. compareValues
 * ranks null below any value.
 */
package app.brarevel.sync

import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.Season
import app.brarevel.domain.model.Series
import dao.OrderedRow
import java.util.Comparator

class SortComparator(
    private val mode: Int,
) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        return when (mode) {
            // Pairs are ordered by their first element read as Int?, so a null first sorts before
            // any number.
            0 -> compareValues((a as Pair<*, *>).first as Int?, (b as Pair<*, *>).first as Int?)

            1 -> compareValues((a as Program).startTime, (b as Program).startTime)

            2 -> compareValues((a as Program).startTime, (b as Program).startTime)

            3 -> compareValues((a as Favorite).position, (b as Favorite).position)

            // Lowercasing makes the order case-insensitive; for example, "alpha" sorts before
            // "Beta".
            4 -> compareValues((a as Movie).name.lowercase(), (b as Movie).name.lowercase())

            // Highest rating comes first, and a null rating, being smallest, goes last.
            5 -> compareValues((b as Movie).rating, (a as Movie).rating)

            6 -> compareValues((b as Movie).rating, (a as Movie).rating)

            // The second values must be mutually comparable, or compareValues throws
            // ClassCastException.
            7 -> compareValues(
                (b as Pair<*, *>).second as Comparable<*>?,
                (a as Pair<*, *>).second as Comparable<*>?,
            )

            8 -> compareValues((b as Movie).rating, (a as Movie).rating)

            9 -> compareValues(
                (b as Pair<*, *>).second as Comparable<*>?,
                (a as Pair<*, *>).second as Comparable<*>?,
            )

            // Most recently watched comes first.
            10 -> compareValues((b as PlaybackHistory).lastWatchedAt, (a as PlaybackHistory).lastWatchedAt)

            11 -> compareValues((a as Program).startTime, (b as Program).startTime)

            12 -> compareValues((a as Program).startTime, (b as Program).startTime)

            13 -> compareValues((a as OrderedRow).sortKey, (b as OrderedRow).sortKey)

            14 -> compareValues((a as Series).name.lowercase(), (b as Series).name.lowercase())

            15 -> compareValues((b as Series).rating, (a as Series).rating)

            // Map entries sort by their Int? key in ascending order.
            16 -> compareValues((a as Map.Entry<*, *>).key as Int?, (b as Map.Entry<*, *>).key as Int?)

            17 -> compareValues((a as Season).seasonNumber, (b as Season).seasonNumber)

            18 -> compareValues((a as Map.Entry<*, *>).key as Int?, (b as Map.Entry<*, *>).key as Int?)

            19 -> compareValues((a as Season).seasonNumber, (b as Season).seasonNumber)

            20 -> compareValues((a as Map.Entry<*, *>).key as Int?, (b as Map.Entry<*, *>).key as Int?)

            else -> compareValues((a as Episode).episodeNumber, (b as Episode).episodeNumber)
        }
    }
}
