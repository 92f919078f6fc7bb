/*
 * Forwards each loading state from the app component to a LoadingStateCollector.
 */
package app.brarevel.series

class ObserveLoadingState(
    private val viewModel: SeriesLibraryViewModel,
) {
    suspend fun run() {
        viewModel.appComponent.loadingState
            .collect(LoadingStateCollector(viewModel, 4))
    }
}
