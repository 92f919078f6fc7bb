/*
 * Turns each SyncState emission into two uiState values: whether a sync is running and whether the
 * sync indicator should show. invoke creates a fresh instance holding the state and runs
 * invokeSuspend at once. The update loops on compareAndSet until no other writer has changed
 * uiState in between.
 */
package app.brarevel.ui2;

import app.brarevel.domain.model.SyncState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SyncStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final HomeViewModel viewModel;

    public SyncStateCollector(HomeViewModel homeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object syncState, Object continuation) {
        SyncState newState = (SyncState) syncState;
        // A value that is not a SyncState fails the cast here with ClassCastException.
        SyncStateCollector collector = (SyncStateCollector) create(newState, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SyncStateCollector itemCollector = new SyncStateCollector(this.viewModel, continuation);
        itemCollector.state = obj;
        return itemCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SyncState emit = (SyncState) this.state;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Only the Syncing subtype counts; every other state, null included, gives false.
        final boolean syncing = emit instanceof SyncState.Syncing;
        MutableStateFlow<CategoryListState> stateFlow = this.viewModel.uiState;
        Object value;
        CategoryListState categoryListState;
        boolean showSyncIndicator;
        do {
            value = stateFlow.getValue();
            categoryListState = (CategoryListState) value;
            // Computed from the state read in this pass, so a retry uses fresh flags. The
            // indicator shows only while syncing and not suppressed, and then only if a selection
            // or a refresh is pending; for example syncing with refreshPending true and
            // pendingSelection null gives true, and the same state once syncing stops gives false.
            showSyncIndicator = !categoryListState.syncIndicatorSuppressed
                    && (syncing && categoryListState.pendingSelection != null || categoryListState.refreshPending && syncing);
        } while (!stateFlow.compareAndSet((CategoryListState) value, CategoryListState.copy(categoryListState, null, null, null, false, null, null, false, null, null, null, null, null, null, false, false, showSyncIndicator, false, syncing, null, null, null, null, null, false, null, null, null, false, null, null, false, null, 0, null, null, null, false, null, false, null, null, null, null, false, null, null, 0, 0, -327681, 262143)));
        return Unit.INSTANCE;
    }
}
