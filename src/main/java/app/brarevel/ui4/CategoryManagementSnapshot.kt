package app.brarevel.ui4

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.CategorySortMode
import app.brarevel.domain.model.ContentType

/**
 * Sort modes are keyed by content type; the categories are the selected ones, in sort order.
 */
data class CategoryManagementSnapshot(
    val categorySortModes: Map<ContentType, CategorySortMode>,
    val hiddenCategories: List<Category>
)
