/*
 * Loads one category's movies for the current provider through loadFavoriteEntries, then writes
 * the category, the movies and a cleared loading flag into the UI state in one update.
 */
package app.brarevel.home

import app.brarevel.content.loadFavoriteEntries
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import kotlinx.coroutines.flow.update

internal suspend fun MovieLibraryViewModel.CategoryMoviesLoader2(category: Category) {
    val pid = currentProviderId
    val movies = if (pid != null) {
        loadFavoriteEntries(
            pid,
            category,
            ContentType.MOVIE,
            categoryRepo,
            { ids -> ProviderCategoriesLoader(this).load(ids) },
            MovieIdProperty.idProperty
        )
    } else {
        // With no provider, the category is still recorded with an empty list, so the flag is
        // cleared either way.
        emptyList()
    }
    // The loading flag is cleared once the movies arrive.
    _uiState.update { it.copy(categoryMoviesCategory = category, categoryMovies = movies, isCategoryMoviesLoading = false) }
}
