/*
 * Passes each of the movie's title ids with the category id to the imported helper, then reads
 * back every category id stored for those title ids and publishes them, negated and deduplicated,
 * as movieGroups in the UI state.
 */
package app.brarevel.home

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Movie
import app.brarevel.util2.GroupEntries.loadNegatedDurations as addToCategory
import kotlin.math.abs
import kotlinx.coroutines.flow.update

internal suspend fun MovieLibraryViewModel.categoryMovieSync(category: Category, movie: Movie) {
    for (titleId in MovieLibraryViewModel.titleIds(movie)) {
        addToCategory(
            movie.providerId,
            titleId,
            category.id,
            ContentType.MOVIE,
            false,
            contentFilterRepository,
        )
    }

    val existingCatIds = mutableListOf<Long>()
    for (titleId in MovieLibraryViewModel.titleIds(movie)) {
        val cats = contentFilterRepository.getCategoryIds(movie.providerId, titleId, ContentType.MOVIE)
        existingCatIds.addAll(cats)
    }

    // Stored as negative ids
    val excluded = existingCatIds.map { -abs(it) }.distinct()
    _uiState.update { it.copy(movieGroups = excluded) }
}
