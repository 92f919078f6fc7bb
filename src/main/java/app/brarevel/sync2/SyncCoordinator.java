package app.brarevel.sync2;

import app.brarevel.domain.model.SyncState;
import app.brarevel.sync.TaskFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Exposes one sync state flow built from a shared mutable state flow. A second derived flow is
 * started on the same scope.
 */
public final class SyncCoordinator {
    public final MutableStateFlow stateFlow;
    public final p8.S_2 syncState;

    public SyncCoordinator() {
        r8.d_2 scope = m8.z.b(m8.K_2.a);
        N7.w_2 initial = N7.w_2.m;
        // Both derived flows read this one source, so their updates stay in step.
        this.stateFlow = p8.p_2.c(initial);
        this.syncState = p8.p_2.w(new SourceFlowCollector(this.stateFlow, 0), scope, p8.Z_2.a, initial);
        // This flow is not stored; it only runs for its side effects within scope, starting from
        // Idle.
        p8.p_2.w(new TaskFlow(2, this.stateFlow, this), scope, p8.Z_2.a, SyncState.Idle.INSTANCE);
    }
}
