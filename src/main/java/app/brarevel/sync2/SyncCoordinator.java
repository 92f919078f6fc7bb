/*
 * Owns a map of provider state snapshots keyed by provider id and exposes it through flows shared
 * eagerly on a background scope.
 */
package app.brarevel.sync2;

import app.brarevel.domain.model.SyncState;
import app.brarevel.sync.TaskFlowCases;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SyncCoordinator {
    public final MutableStateFlow<java.util.Map<Long, ProviderStateSnapshot>> stateFlow;
    public final kotlinx.coroutines.flow.StateFlow syncState;

    public SyncCoordinator() {
        // Both shared flows run in this scope on Dispatchers.Default, and nothing here cancels it.
        kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault());
        java.util.Map initial = kotlin.collections.MapsKt.emptyMap();
        this.stateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initial);
        // Starts collecting eagerly at construction, so syncState holds the latest map passed
        // through SourceFlowCollector kind 0 before anyone subscribes. Its starting value is the
        // same empty map.
        this.syncState = kotlinx.coroutines.flow.FlowKt.stateIn(new SourceFlowCollector(this.stateFlow, 0), scope, kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(), initial);
        kotlinx.coroutines.flow.FlowKt.stateIn(new TaskFlowCases(2, this.stateFlow, this), scope, kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(), SyncState.Idle.INSTANCE);
    }

    /** Each provider's state snapshot, by provider id (sync2/ProviderSyncTask). */
    public final MutableStateFlow<java.util.Map<Long, ProviderStateSnapshot>> getState() { return stateFlow; }

    /** The same flow, as the index rebuild names it (sync2/RebuildIndexTask). */
    public final MutableStateFlow<java.util.Map<Long, ProviderStateSnapshot>> getStates() { return stateFlow; }
}
