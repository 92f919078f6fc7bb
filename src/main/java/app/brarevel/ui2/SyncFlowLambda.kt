package app.brarevel.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

/** Follows the selected id and collects the latest sync state for it. */
class SyncFlowLambda(val repository: HomeViewModel) {
    /**
     * distinctUntilChanged drops repeated selections, so the sync state flow restarts only when
     * the selected id actually changes.
     */
    suspend fun CoroutineScope.invoke() {
        @Suppress("UNCHECKED_CAST")
        repository.selectedIdsFlow
            .distinctUntilChanged()
            .transformLatest(SyncStateFetch(repository))
            .collectLatest(SyncStateCollector(repository, null) as suspend (Any?) -> Unit)
    }
}
