/*
 * Function object testing a favorite against a category: every kind, including the else branch,
 * returns equalsAbsolute of the category id and the favorite's groupId, so kind never changes the
 * result.
 */
package app.pin

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Favorite
import app.brarevel.util2.ValueUtils as AppUtils

class FavoriteGroupMatcher(
    private val category: Category,
    private val kind: Int,
) : (Favorite) -> Any? {

    override fun invoke(favorite: Favorite): Any? {
        return when (kind) {
            0 -> AppUtils.equalsAbsolute(category.id, favorite.groupId)
            1 -> AppUtils.equalsAbsolute(category.id, favorite.groupId)
            2 -> AppUtils.equalsAbsolute(category.id, favorite.groupId)
            else -> AppUtils.equalsAbsolute(category.id, favorite.groupId)
        }
    }
}
