package app.pin

import app.brarevel.domain.model.Favorite
import common.BuilderUtils

/**
 * Case 0 of the R8-merged [SortComparators], moved here unchanged: favourites in the user's order, by position
 * (a favourite group's channels, GetCustomCategories.observeGroup).
 */
class FavoritePositionComparator : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val position = (a as Favorite).position
        return BuilderUtils.compareByPosition(b as Favorite, position)
    }
}
