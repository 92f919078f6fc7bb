package app.brarevel.home

import app.brarevel.content.loadFavoriteEntries
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Movie
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

internal suspend fun MovieLibraryViewModel.CategoryMoviesLoader2(category: Category) {
    // With no provider the list is empty, but the category is still stored.
    val pid = currentProviderId
    val movies = if (pid != null) {
        loadFavoriteEntries(
            pid,
            category,
            ContentType.MOVIE,
            categoryRepo,
            { ids -> movieRepository.observeMoviesByIds(ids).first() },
            Movie::id
        )
    } else {
        emptyList()
    }
    // The loading flag is set to true even after the movies arrive.
    _uiState.update { it.copy(categoryMoviesCategory = category, categoryMovies = movies, isCategoryMoviesLoading = true) }
}
