package app.brarevel.home

import app.brarevel.domain.model.LibraryBrowseQuery
import app.brarevel.sync.LibraryBrowseRepository
import app.brarevel.sync.LibraryChannelSearchLoader
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Loads the grid of [selection]: its first loadLimit movies, from the repository's page (a search of two letters or
 * more, or the filtered, ordered category or whole library; a category's page hydrated first, the first commit's
 * LibraryChannelSearchLoader). The shelves (no category and no search) need no page: nothing is emitted.
 */
class MovieSelectionLoader(private val viewModel: MovieLibraryViewModel, private val selection: MovieSelection, continuation: Continuation<*>?) :
    suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val state = viewModel.uiState.value
        val provider = state.provider ?: return
        val categoryName = selection.selectedCategory
        if (categoryName == null && selection.query.isBlank()) return
        val categoryId = if (categoryName == null || categoryName == MovieLibraryViewModel.FULL_LIBRARY) null
        else state.categories.firstOrNull { it.name == categoryName }?.id
        val query = LibraryBrowseQuery(provider.id, categoryId, selection.filterType, selection.sortBy, selection.query, 0, selection.loadLimit)
        LibraryChannelSearchLoader(query, viewModel.movieRepository as LibraryBrowseRepository)(collector)
    }
}
