package app.brarevel.dashboard

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits an empty list to [collector].
 */
suspend fun playbackFlowCollectorD(collector: FlowCollector<List<Nothing>>) {
    // Any subscriber starts from an empty list rather than waiting for a first value.
    collector.emit(emptyList())
}
