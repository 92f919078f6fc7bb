package app.brarevel.ui2

import app.brarevel.domain.model.SyncState
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.brarevel.sync2.EpgFlowSource as SyncStateFlow

/**
 * Case 0 of the first commit's SyncFetchLambda, an R8-merged transformLatest bundle whose other cases read members
 * that exist nowhere; it runs here unchanged (the left-out app/backup/FlowWrapper kind 5 written as its flowOf): the sync
 * state of the selected provider id, Idle with none.
 */
class SyncStateFetch(val repository: HomeViewModel) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // A null id means nothing is selected; the Idle fallback keeps downstream emitting
        // instead of waiting.
        val id = value as Long?
        val flow: Flow<*> =
            if (id != null) {
                SyncStateFlow(repository.syncStore.providerSyncStates, id, 0)
            } else {
                flowOf(SyncState.Idle)
            }
        collector.emitAll(flow)
    }
}
