package app.guide

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.CategorySortMode

/**
 * Written for the first commit's [CategoryFilterContinuation] (the merged helper it calls is in no file): the
 * categories whose ids are in [pinnedIds] first, as the live list puts its pinned ones, each part in [sortMode]'s order.
 */
fun sortCategories(categories: List<Category>, pinnedIds: Set<Long>, sortMode: CategorySortMode): List<Category> {
    val sorted = when (sortMode) {
        CategorySortMode.DEFAULT -> categories
        CategorySortMode.TITLE_ASC -> categories.sortedBy { it.name.lowercase() }
        CategorySortMode.TITLE_DESC -> categories.sortedByDescending { it.name.lowercase() }
        CategorySortMode.COUNT_DESC -> categories.sortedByDescending { it.count }
        CategorySortMode.COUNT_ASC -> categories.sortedBy { it.count }
    }
    val (pinned, rest) = sorted.partition { it.id in pinnedIds }
    return pinned + rest
}

/** The inputs of a guide's category list, joined for the consumer that arranges them (CategoryFilterContinuation 0). */
data class JoinedCategoryData(
    val categories: List<Category>,
    val customCategories: List<Category>,
    val pinnedIds: Set<Long>,
    val sortMode: CategorySortMode,
    val joined: Boolean,
)
