package app.guide

import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector that app.guide.FlowTransform's modes 0 and 1 wrap their collector in (kinds 19 and 22), lost wholly
 * (settings.FlowCollectorSwitch is another class R8 named alike, a flow): its kinds give no body, so it hands each
 * value on.
 */
class FlowCollectorSwitch(private val downstream: FlowCollector<Any?>, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}
