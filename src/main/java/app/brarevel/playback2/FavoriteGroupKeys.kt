package app.brarevel.playback2

import app.brarevel.domain.model.Favorite

/**
 * Cases 19 and 20 of the MultiCaseFunction bundle, moved out unchanged: the favourite-group steps of
 * the favourites categories (FavoriteCategoriesBuilder).
 */
class FavoriteGroupKeys(val caseId: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (caseId) {
        19 -> (value as Favorite).groupId == null
        // Entries without a group give null instead of a value.
        else -> (value as Favorite).groupId?.toLong()?.let {
            Pair(it, (value as Favorite).contentId)
        }
    }
}
