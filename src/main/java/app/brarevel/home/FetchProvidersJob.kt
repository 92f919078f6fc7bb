package app.brarevel.home

import kotlinx.coroutines.flow.first

/** Returns the first value emitted for the given source ids. */
class FetchProvidersJob(
    private val viewModel: MovieLibraryViewModel,
) {
    /**
     * Suspends until the repository flow emits once, then returns that first value.
     */
    suspend fun run(sourceIds: List<Long>) =
        viewModel.libraryRepository.providersFor(sourceIds).first()
}
