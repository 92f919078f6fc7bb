/*
 * Returns the first value that observeMoviesByIds emits for the given ids, suspending until one
 * arrives.
 */
package app.brarevel.home

import kotlinx.coroutines.flow.first

internal class ProviderCategoriesLoader(
    private val viewModel: MovieLibraryViewModel,
) {
    suspend fun load(ids: List<Long>) =
        viewModel.movieRepository
            .observeMoviesByIds(ids)
            .first()
}
