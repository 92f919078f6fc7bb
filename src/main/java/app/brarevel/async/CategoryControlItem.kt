/*
 * Pairs a category with its protection and hidden flags, keyed by content type and id, and labels
 * each content type for display.
 */
package app.brarevel.async

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType

data class CategoryControlItem(
    val category: Category,
    val isProtected: Boolean,
    val isHidden: Boolean,
    val isInitiallyProtected: Boolean,
) {
    val key: String = category.key()
}

/**
 * Equal ids of different types get different keys.
 */
fun Category.key(): String = "${type.name}:$id"

fun ContentType.label(): String = when (this) {
    ContentType.LIVE -> "Live TV"
    ContentType.MOVIE -> "Movie"
    ContentType.SERIES, ContentType.SERIES_EPISODE -> "Series"
}
