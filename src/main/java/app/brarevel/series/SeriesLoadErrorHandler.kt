package app.brarevel.series

import app.brarevel.settings.FlowSelectAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.transformLatest

/**
 * Any exception other than cancellation from loading providers or the catalog clears the loading flag and stores an error
 * message in the state.
 */
internal suspend fun SeriesLoadErrorHandler(viewModel: SeriesLibraryViewModel) {
    try {
        val providerFlow = viewModel.providerRepository.observeActiveProvider()
        FlowSelectAdapter(providerFlow, 14)
            .transformLatest(SeriesCatalogLoader(null, viewModel, 2))
            .transformLatest(SeriesCatalogLoader(null, viewModel, 3))
            .collect(SeriesCatalogStateUpdater(viewModel, 1))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        val state = viewModel.uiState
        // This is a compare-and-set loop: if another writer changes the state between the read and
        // the write, the copy is rebuilt from the newer value.
        do {
            val value = state.value
            // Falls back to a fixed message when the exception has no message.
            val errorMessage = e.message ?: "Failed to load series"
            val copy = value.copy(isLoading = false, error = errorMessage)
        } while (!state.compareAndSet(value, copy))
    }
}
