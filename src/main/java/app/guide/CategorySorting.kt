package app.guide

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.CategorySortMode

/**
 * Written for the first commit's [CategoryFilterContinuation] and sync/ContentLoaderCases (the merged helper they call
 * is in no file): the categories less those whose ids are in [hiddenIds], in [sortMode]'s order. The live list hands it
 * its hidden ids (the first commit's CategorySelectionContext takes those categories as hiddenLiveCategories).
 */
fun sortCategories(categories: List<Category>, hiddenIds: Set<Long>, sortMode: CategorySortMode): List<Category> {
    val shown = categories.filter { it.id !in hiddenIds }
    return when (sortMode) {
        CategorySortMode.DEFAULT -> shown
        CategorySortMode.TITLE_ASC -> shown.sortedBy { it.name.lowercase() }
        CategorySortMode.TITLE_DESC -> shown.sortedByDescending { it.name.lowercase() }
        CategorySortMode.COUNT_DESC -> shown.sortedByDescending { it.count }
        CategorySortMode.COUNT_ASC -> shown.sortedBy { it.count }
    }
}

/** The inputs of a guide's category list, joined for the consumer that arranges them (CategoryFilterContinuation 0). */
data class JoinedCategoryData(
    val categories: List<Category>,
    val customCategories: List<Category>,
    val pinnedIds: Set<Long>,
    val sortMode: CategorySortMode,
    val joined: Boolean,
)
