package app.brarevel.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * The rows of [source] in the order of [ids] (app/playback/ContentLoader's variants 0 to 2, which differ by
 * [kind]; no file says how, so each orders alike). A row is matched by its `id`.
 */
class IdOrderedFlow(
    private val source: Flow<List<app.brarevel.domain.model.Channel>>,
    private val ids: List<*>,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.map { rows -> rows.sortedBy { row -> ids.indexOf(row.id).let { if (it < 0) Int.MAX_VALUE else it } } }.collect(collector)
    }
}
