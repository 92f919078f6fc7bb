/*
 * Saves a category's movies for the current provider through the imported helper, keyed by
 * Movie::id; nothing is saved while no provider id is recorded, and exceptions are swallowed.
 */
package app.brarevel.home

import app.brarevel.content.updateFavoriteFlags as saveCategoryItems
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Movie

internal suspend fun MovieLibraryViewModel.movieRefreshTask(
    category: Category,
    movies: List<Movie>,
) {
    try {
        val providerId = currentProviderId
        if (providerId != null) {
            saveCategoryItems(providerId, category, movies, ContentType.MOVIE, contentFilterRepository, Movie::id)
        }
    } catch (_: Exception) {
    }
}
