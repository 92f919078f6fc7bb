package app.brarevel.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest
import storage.SelectionFlow

/** Follows the selected id and collects the latest sync state for it. */
class SyncFlowLambda(val repository: HomeViewModel) {
    /**
     * distinctUntilChanged drops repeated selections, so the sync state flow restarts only when
     * the selected id actually changes.
     */
    suspend fun CoroutineScope.invoke() {
        SelectionFlow(repository.selectedIdsFlow, 1)
            .distinctUntilChanged()
            .transformLatest(SyncFetchLambda(repository, 0))
            .collectLatest(SyncStateCollector(repository))
    }
}
