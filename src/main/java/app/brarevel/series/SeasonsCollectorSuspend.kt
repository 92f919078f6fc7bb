package app.brarevel.series

import app.brarevel.sync.ResumableSource
import kotlinx.coroutines.CoroutineScope

/**
 * Forwards each item from the repository's content flow into the view model through the list-state
 * updater.
 */
class SeasonsCollectorSuspend(
    private val viewModel: SeriesLibraryViewModel
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Throws ClassCastException if the repository is not a ResumableSource.
        val repository = (viewModel.repository as ResumableSource).contentFlow()
        p8.p_2.h(repository, ListStateUpdater(viewModel, null))
    }
}
