package app.brarevel.dashboard

import app.brarevel.util.ArrayListBuilder
import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(
    private val upstream: FlowCollector<Any?>,
    private val items: List<Any?>,
    // Only tells the call sites apart; every case filters the same way.
    private val caseIndex: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Each emission must be a List; it is filtered against the items fixed at construction
        // before passing downstream.
        val filtered = ArrayListBuilder.filterItems(value as List<Any?>, items)
        upstream.emit(filtered)
    }
}
