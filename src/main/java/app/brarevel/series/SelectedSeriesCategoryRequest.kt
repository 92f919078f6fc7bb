/*
 * Carries everything one series-category load needs in a single immutable value: the browse
 * inputs, the provider id, favourites, history, custom and provider categories, and the ids of
 * hidden categories.
 */
package app.brarevel.series

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy
import app.brarevel.domain.model.Series

data class SelectedSeriesCategoryRequest(
    val providerId: Long,
    val selectedCategory: String?,
    val loadLimit: Int,
    val query: String,
    val filterType: LibraryFilterType,
    val sortBy: LibrarySortBy,
    val allFavorites: List<Series>,
    val history: List<Series>,
    val customCategories: List<Category>,
    val providerCategories: List<Category>,
    val hiddenCategoryIds: Set<String>
)
