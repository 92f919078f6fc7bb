/*
 * Reloads the catalog whenever the resumable items change by calling loadCatalog with the given
 * scope. collectLatest cancels a load that is still running for an older list.
 */
package app.brarevel.series

import app.brarevel.mapper.toEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

class LoadCatalogSuspend(
    private val viewModel: SeriesLibraryViewModel,
) {
    suspend fun run(scope: CoroutineScope) {
        viewModel.resumableSource.observeItems()
            .map { list -> list.map { it.toEntity() } }
            .collectLatest { rows ->
                loadCatalog(scope, viewModel, rows)
            }
    }
}
