package app.brarevel.series

import app.brarevel.domain.model.Favorite

/** Comparator pieces the library comparators share. */
object BuilderUtils {
    /**
     * Orders favourites by their stored position: [position] is the first favourite's, [favorite] the
     * second, so a comparator calling `comparePosition(second, first.position)` sorts ascending.
     */
    @JvmStatic
    fun comparePosition(favorite: Favorite, position: Int): Int = compareValues(position, favorite.position)
}
