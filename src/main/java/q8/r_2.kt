package q8

import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector that ui2/CombinedFlow wraps round its downstream one over a DeferredStepRunner (it exists nowhere;
 * written with the members that file calls): each value is handed on.
 */
class r_2(private val collector: FlowCollector<Any?>, index: Int, mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = collector.emit(value)
}
