/*
 * Emits exactly one value into the given collector: the result of BrowseViewModel.loadCatalog for
 * the owner and the held query.
 */
package app.brarevel.series

import kotlinx.coroutines.flow.FlowCollector

class FlowCollectorTask(private val owner: BrowseViewModel, private val query: CatalogQuery) {
    suspend operator fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        collector.emit(BrowseViewModel.loadCatalog(owner, query))
    }
}
