package app.brarevel.dashboard

import kotlinx.coroutines.flow.FlowCollector

// Emits an empty list into the collector.
internal val refreshDashboard: suspend FlowCollector<List<Nothing>>.() -> Unit = {
    emit(emptyList())
}
