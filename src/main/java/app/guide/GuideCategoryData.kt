/*
 * Groups the provider and custom category lists with the hidden ids, the sort mode and the
 * show-all flag in one immutable value.
 */
package app.guide

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.CategorySortMode

data class GuideCategoryData(
    val providerCategories: List<Category>,
    val customCategories: List<Category>,
    val hiddenCategoryIds: Set<Long>,
    val sortMode: CategorySortMode,
    val showAllChannels: Boolean,
)
