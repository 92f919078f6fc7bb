/*
 * Runs as a coroutine body that normalizes the chosen shelves for storage and then hands them to
 * HomeViewModel, which writes them to the data store.
 */
package app.brarevel.dashboard

import app.brarevel.domain.model.AppHomeDashboardShelf
import kotlinx.coroutines.CoroutineScope

class SaveShelvesAction(
    val viewModel: HomeViewModel,
    val shelves: List<AppHomeDashboardShelf>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The save only receives the normalized list.
        val normalized = AppHomeDashboardShelf.normalizeForStorage(shelves)
        viewModel.saveHomeDashboardShelves(normalized)
    }
}
