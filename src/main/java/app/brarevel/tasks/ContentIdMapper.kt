package app.brarevel.tasks

import app.brarevel.domain.model.Category

/**
 * The sort keys the first commit's category lists name by kind: a category's type place (13) and its
 * name (14), the order of the category manager (LibraryCategoryAssembler's).
 */
class ContentIdMapper(val kind: Int) : Function1<Any?, Comparable<*>?> {
    override fun invoke(item: Any?): Comparable<*>? = when (kind) {
        13 -> (item as Category).sortOrder
        14 -> (item as Category).name
        else -> throw IllegalArgumentException("ContentIdMapper kind $kind")
    }
}
