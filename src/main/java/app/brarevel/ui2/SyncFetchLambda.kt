/*
 * Serves as the per-value step of transformLatest: for each upstream value it chooses a flow by
 * switchIndex and emits all of it downstream, so a newer value cancels the emission still running.
 * Branch 2 maps a category id set to a channel flow, and any other unlisted index treats the value
 * as a channel id.
 */
package app.brarevel.ui2

import app.brarevel.domain.model.SyncState
import app.brarevel.ui2.flowWrapper as FlowWrapper
import app.brarevel.ui2.CombinedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import app.brarevel.sync2.EpgFlowSource as SyncStateFlow

/** Latest-value transform over [HomeViewModel] flows; [switchIndex] picks the branch. */
class SyncFetchLambda(val repository: HomeViewModel, val switchIndex: Int) :
    suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // Indexes 0 and 1 reach the else branch, so they cast the value to Long?.
        when (switchIndex) {
            // case 0: moved to SyncStateFetch
            // case 1: moved to UnlockedCategoriesFetch
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val categories = value as Set<Long>
                val flow: Flow<*> =
                    if (categories.isEmpty()) {
                        // An empty set skips the repository query; a null id below gets the same
                        // empty-list wrapper.
                        FlowWrapper(5, emptyList<Any?>())
                    } else {
                        repository.channelSource.channelsForCategoriesFlow(categories.toList())
                    }
                collector.emitAll(flow)
            }

            3, 4, 5, 6, 7, 8, 9, 11 -> collector.emitAll(repository.onChannelsLoaded(value as List<*>))

            10 -> collector.emitAll(repository.lazyList(value as List<*>))

            else -> {
                val id = value as Long?
                val flow: Flow<*> =
                    if (id == null) {
                        FlowWrapper(5, emptyList<Any?>())
                    } else {
                        // Channel values re-enter this class as index 2, so each must be a
                        // Set<Long>.
                        MappedFlow(
                            repository.channelStore
                                .singleChannelFlow(id)
                                .transformLatest(SyncFetchLambda(repository, 2)),
                            0,
                        )
                    }
                collector.emitAll(flow)
            }
        }
    }
}
