/*
 * Immutable bundle of the inputs the movie catalog is built from: favorites, custom and provider
 * categories with their counts, library size, hidden category ids and sort mode.
 */
package app.brarevel.home

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.CategorySortMode
import app.brarevel.domain.model.Movie

internal data class MovieCatalogDependencies(
    val allFavorites: List<Movie>,
    val customCategories: List<Category>,
    val providerCategories: List<Category>,
    val providerCategoryCounts: Map<Long, Int>,
    val libraryCount: Int,
    val hiddenCategoryIds: Set<Long>,
    val categorySortMode: CategorySortMode
)
