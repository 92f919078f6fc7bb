/*
 * Bundles the category list with default, last-visited, pinned and hidden live selections.
 */
package app.brarevel.ui2

import app.brarevel.domain.model.Category

data class CategorySelectionContext(
    val categories: List<Category>,
    val defaultCategoryId: Long?,
    val lastVisitedCategoryId: Long?,
    val pinnedCategoryIds: Set<Long>,
    val hiddenLiveCategories: List<Category>
)
