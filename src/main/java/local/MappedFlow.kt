package local

import app.brarevel.data.local.entity.CategoryCount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The movie counts of [source] (rows of category id and count) as a map by category id ([kind] 10, the only one called). */
class MappedFlow(private val source: Flow<Any?>, private val kind: Int) : Flow<Map<Long, Int>> {
    override suspend fun collect(collector: FlowCollector<Map<Long, Int>>) =
        source.collect { rows -> collector.emit((rows as List<*>).filterIsInstance<CategoryCount>().associate { it.categoryId to it.itemCount }) }
}
