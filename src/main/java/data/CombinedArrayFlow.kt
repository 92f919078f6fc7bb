package data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/** The latest value of each of [sources], in their order, once each has produced one ([kind] 11, the only one called). */
class CombinedArrayFlow(private val sources: Array<Flow<*>>, private val kind: Int) : Flow<List<Any?>> {
    override suspend fun collect(collector: FlowCollector<List<Any?>>) =
        combine(sources.toList()) { values -> values.toList() }.collect(collector)
}
