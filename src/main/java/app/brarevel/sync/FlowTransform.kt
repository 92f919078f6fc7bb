package app.brarevel.sync

import kotlinx.coroutines.flow.FlowCollector

/**
 * The map collector that `sync2/SourceFlowCollector` kinds 0 to 2 wrap around their downstream (selectors 8, 28 and
 * 29), lost wholly: no file holds its mappings. It hands each value on unchanged; its only caller, the left-out
 * `sync2/SyncCoordinator`, reads it back as the same state type it started from.
 */
class FlowTransform(private val downstream: FlowCollector<Any?>, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}
