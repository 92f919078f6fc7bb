/*
 * Reads the active provider from the view model's state for each change, then emits from a flow
 * that combines that provider's top rated and recently added shelves, limited to the shelf size.
 * Each new pair of shelves is joined with the change's favourites and history into lens
 * dependencies.
 */
package app.brarevel.home

import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.PlaybackHistory
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

/**
 * Turns each change of the library store (favourites, history) into the active provider's lens
 * dependencies, with its best rated and newest movies (ProviderLoadCoroutine, variant 0).
 */
class HomeSourcesTransform(continuation: Continuation<*>?, private val viewModel: MovieLibraryViewModel, private val variant: Int) :
    suspend (FlowCollector<MovieLibraryLensDependencies>, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<MovieLibraryLensDependencies>, change: Any?) {
        // The change must be a Pair of favourite and history lists; any other value throws a
        // ClassCastException here.
        val (favorites, history) = change as Pair<List<Favorite>, List<PlaybackHistory>>
        // With no active provider, this change emits nothing.
        val provider = viewModel.uiState.value.provider ?: return
        val lens = ProviderLoadCoroutine(provider, null, 0) as suspend (List<Favorite>, List<PlaybackHistory>, List<Movie>, List<Movie>) -> MovieLibraryLensDependencies
        // emitAll suspends while the combined flow runs, so each new top rated or recent list is
        // rebuilt with this change's favourites and history.
        collector.emitAll(
            combine(
                viewModel.movieRepository.observeTopRated(MovieLibraryViewModel.SHELF_SIZE, provider.id),
                viewModel.movieRepository.observeRecentlyAdded(MovieLibraryViewModel.SHELF_SIZE, provider.id),
            ) { topRated, fresh -> lens(favorites, history, topRated, fresh) }
        )
    }
}
