package app.brarevel.tasks

import app.brarevel.domain.model.Category

/**
 * The sort keys the first commit's category lists name by kind: a category's type place (13) and its
 * name (14), the order of the category manager (LibraryCategoryAssembler's); and the scored movies of
 * FavoriteItemsBuilder's case 0 and RelatedMoviesLoader: each kept (25, 27; no file says which they drop), its movie
 * (26, 28).
 */
class ContentIdMapper(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = when (kind) {
        13 -> (item as Category).sortOrder
        14 -> (item as Category).name
        25, 27 -> true
        26, 28 -> (item as Pair<*, *>).first
        else -> throw IllegalArgumentException("ContentIdMapper kind $kind")
    }
}
