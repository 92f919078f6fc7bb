package app.brarevel.ui2;

import app.brarevel.domain.model.SyncState;

/**
 * Mirrors SyncState into uiState: sets syncing and derives whether the sync indicator shows.
 */
public final class SyncStateCollector extends S7.i implements b8.e_2 {
    public Object state;
    public final HomeViewModel viewModel;

    public SyncStateCollector(HomeViewModel homeViewModel, Q7.c_2 continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object g(Object syncState, Object continuation) {
        SyncState newState = (SyncState) syncState;
        SyncStateCollector collector = (SyncStateCollector) q((Q7.c_2) continuation, newState);
        M7.A_2 unit = M7.A_2.a;
        collector.u(unit);
        return unit;
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 continuation, Object obj) {
        SyncStateCollector itemCollector = new SyncStateCollector(this.viewModel, continuation);
        itemCollector.state = obj;
        return itemCollector;
    }

    @Override
    public final Object u(Object obj) {
        SyncState emit = (SyncState) this.state;
        R7.a_2 coroutineSingletons = R7.a_2.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(obj);
        final boolean syncing = emit instanceof SyncState.Syncing;
        p8.i0_2 stateFlow = this.viewModel.uiState;
        Object value;
        CategoryListState categoryListState;
        boolean showSyncIndicator;
        do {
            value = stateFlow.getValue();
            categoryListState = (CategoryListState) value;
            // The indicator shows only while syncing, not suppressed, and there is either a
            // pending selection or a pending refresh. For example, syncing with refreshPending
            // true and no suppression gives true.
            showSyncIndicator = !categoryListState.syncIndicatorSuppressed
                    && (syncing && categoryListState.pendingSelection != null || categoryListState.refreshPending && syncing);
        } while (!stateFlow.h(value, CategoryListState.copy(categoryListState, null, null, null, false, null, null, false, null, null, null, null, null, null, false, false, showSyncIndicator, false, syncing, null, null, null, null, null, false, null, null, null, false, null, null, false, null, 0, null, null, null, false, null, false, null, null, null, null, false, null, null, 0, 0, -327681, 262143)));
        return M7.A_2.a;
    }
}
