/*
 * Rebuilds the home shelves each time the resumable items change. Each list is mapped to entities
 * and turned into a shelf input, which is then handed to HomeShelvesUpdater.
 */
package app.brarevel.series

import app.brarevel.mapper.toEntity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class CollectHomeShelves(
    private val viewModel: SeriesLibraryViewModel,
) {
    suspend fun run() {
        // The latest operators drop work on an older list as soon as a newer one arrives.
        viewModel.resumableSource.observeItems()
            .map { it.map { playback -> playback.toEntity() } }
            .transformLatest { rows -> emit(viewModel.buildHomeShelfInput(rows)) }
            .collectLatest { snapshot -> HomeShelvesUpdater(viewModel).run(snapshot) }
    }
}
