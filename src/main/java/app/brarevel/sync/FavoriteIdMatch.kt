package app.brarevel.sync

import app.brarevel.domain.model.Movie

/**
 * The first commit's MultiCaseFunction case 9 (async/MultiCaseFunction, an R8 bag of one-argument functions of
 * other parts, out), its body unchanged, for FavoriteItemsBuilder's case 0: whether the movie's id is in [captured].
 */
class FavoriteIdMatch(val captured: Any?) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
            val unit = obj as Movie
            val favoriteIds = captured as LinkedHashSet<Long>
            return favoriteIds.contains(unit.id)
    }
}
