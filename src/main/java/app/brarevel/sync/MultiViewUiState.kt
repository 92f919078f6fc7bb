package app.brarevel.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/** The items of every [requests]' binding as one list, in the bindings' order, again when any changes (M3uProfileCategoryLoader). */
class MultiViewUiState(private val requests: Array<BrowseRequest>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        combine(requests.asList()) { lists -> lists.flatMap { it as List<*> } }.collect(collector)
}
