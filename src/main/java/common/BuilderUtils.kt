package common

import app.brarevel.domain.model.Favorite

/** The helper the first commit's favourite comparators (pin/SortComparators 0, 1 and 3) call. */
object BuilderUtils {
    /** [position] (the first favourite's) against [favorite]'s: the earlier position first. */
    @JvmStatic
    fun compareByPosition(favorite: Favorite, position: Int): Int = compareValues(position, favorite.position)
}
