package app.brarevel.stream

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * The source that the first commit's app.guide.FlowTransform collects (in no file; its caller is lost too): [b]
 * collects it into the collector, as FlowTransform calls it.
 */
interface SourceFlow {
    fun b(collector: FlowCollector<Any?>, continuation: Continuation<Unit>): Any?
}
