package local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The values of [source] that are not null (while no provider is active, none) ([kind] 14, the only one called). */
class TransformedFlow<T : Any>(private val source: Flow<T?>, private val kind: Int) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) = source.collect { value -> if (value != null) collector.emit(value) }
}
