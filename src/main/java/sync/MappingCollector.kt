package sync

import kotlinx.coroutines.flow.FlowCollector

/**
 * The map collector that `settings/FlowSelectAdapter` variants 4 and 5 wrap around their downstream (kinds 8 and 9),
 * lost wholly: no file holds its mappings. It hands each value on unchanged.
 */
class MappingCollector(private val downstream: FlowCollector<Any?>, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}
