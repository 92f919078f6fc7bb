/*
 * Loads the library state for source and emits it into the collector, once per call.
 */
package app.brarevel.home

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun MovieLibraryViewModel.collectLibraryFlow(
    collector: FlowCollector<Any>,
    source: LibraryItem,
) {
    collector.emit(loadLibraryState(source))
}
