package builders

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A cold flow: each collection runs [block] with the collector, and the block emits what it loads. */
class BlockFlow<T>(private val block: suspend (FlowCollector<T>) -> Unit) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) = block(collector)
}
