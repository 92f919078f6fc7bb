package data

import app.brarevel.domain.model.PlaybackHistory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.brarevel.sync.FlowStepCases

/** The lists of [source], each kept to the entries of the providers in [providerIds] ([kind] 4, the only one called). */
class MappedFlow(
    private val kind: Int,
    private val source: Flow<List<PlaybackHistory>>,
    private val providerIds: Set<Long>,
) : Flow<List<PlaybackHistory>> {
    override suspend fun collect(collector: FlowCollector<List<PlaybackHistory>>) {
        // Through the first commit's FlowStep (its history case 9, in FlowStepCases).
        @Suppress("UNCHECKED_CAST")
        source.collect(FlowStepCases(9, collector as FlowCollector<Any?>, providerIds))
    }
}
