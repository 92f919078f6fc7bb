package app.brarevel.sync

import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector that settings.FlowCollectorSwitch's cases 17 and 18 wrap their collector in (kinds 6 and 7), lost
 * wholly: its kinds give no body, so it hands each value on.
 */
class ForwardingCollector(private val downstream: FlowCollector<Any?>, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}
