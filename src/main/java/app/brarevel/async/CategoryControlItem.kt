package app.brarevel.async

import app.brarevel.domain.model.Category

data class CategoryControlItem(
    val category: Category,
    val isProtected: Boolean,
    val isHidden: Boolean,
    val isInitiallyProtected: Boolean,
) {
    /**
     * Computed once at construction from the category, so it stays fixed even if the item is later
     * copied with other flags.
     */
    val key: String = category.key()
}

/**
 * Prefixing the id with the type name keeps keys unique when categories of different types share
 * an id, for example LIVE:5 and MOVIE:5.
 */
fun Category.key(): String = "${type.name}:$id"
