package app.brarevel.home

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.CategorySortMode
import app.brarevel.domain.model.Movie

/** Inputs from which the movie catalog is computed. */
internal data class MovieCatalogParams(
    val providerId: Long,
    val allFavorites: List<Movie>,
    val customCategories: List<Category>,
    val providerCategories: List<Category>,
    val providerCategoryCounts: Map<String, Int>,
    val libraryCount: Int,
    val hiddenCategoryIds: Set<Long>,
    val categorySortMode: CategorySortMode,
    val query: String,
)
