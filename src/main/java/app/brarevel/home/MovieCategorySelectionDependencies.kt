package app.brarevel.home

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Movie

/** Inputs from which the movie category selection is computed. */
internal data class MovieCategorySelectionDependencies(
    val allFavorites: List<Movie>,
    val customCategories: List<Category>,
    val providerCategories: List<Category>,
    val hiddenCategoryIds: Set<Long>,
)
