/*
 * Compares list entries by one criterion fixed at construction. Both arguments are cast to the
 * type that criterion expects, so comparing entries of another type throws ClassCastException.
 */
package app.brarevel.home

import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.PlaybackHistory
import java.util.Comparator
import java.util.Locale

/** Ordenações das listas; a variante escolhe o critério. */
internal class SortComparator(
    private val variant: Int,
) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = when (variant) {
        // Ascending by position. Variant 5 and any unknown value use this same order.
        0 -> compareValues((a as Favorite).position, (b as Favorite).position)

        // Mais recentes primeiro.
        1 -> compareValues((b as PlaybackHistory).lastWatchedAt, (a as PlaybackHistory).lastWatchedAt)

        // Lowercasing with Locale.ROOT makes the name order case-insensitive and independent of
        // the device locale, e.g. "apple" sorts before "Banana".
        2 -> compareValues(
            (a as Movie).name.lowercase(Locale.ROOT),
            (b as Movie).name.lowercase(Locale.ROOT),
        )

        // Maior nota primeiro.
        3 -> compareValues((b as Movie).rating, (a as Movie).rating)

        // The swapped arguments put the most recently watched movie first.
        4 -> compareValues((b as Movie).lastWatchedAt, (a as Movie).lastWatchedAt)

        5 -> compareValues((a as Favorite).position, (b as Favorite).position)

        else -> compareValues((a as Favorite).position, (b as Favorite).position)
    }
}
