/*
 * Copies each Boolean it receives into the view model's uiState. invoke goes through create, which
 * stores the value in enabled, and then runs invokeSuspend on the new instance without suspending.
 */
package app.brarevel.ui2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
public final class ToggleCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;
    public final HomeViewModel viewModel;

    public ToggleCollector(HomeViewModel homeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object param, Object continuation) {
        Boolean enabledValue = (Boolean) param;
        ToggleCollector collector = (ToggleCollector) create(enabledValue, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ToggleCollector itemCollector = new ToggleCollector(this.viewModel, continuation);
        // Unboxes the argument, so a null Boolean throws NullPointerException here and the state
        // stays unchanged.
        itemCollector.enabled = (Boolean) obj;
        return itemCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The field is read before throwOnFailure, but a failure result still stops the update
        // before uiState is read.
        boolean emit = this.enabled;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutableStateFlow stateFlow = this.viewModel.uiState;
        Object value;
        CategoryListState state;
        // Re-reads uiState and retries whenever compareAndSet fails, so a concurrent writer's
        // change is not overwritten by a stale copy; emit is the only argument taken from the
        // input, and every other argument is a fixed literal.
        do {
            value = stateFlow.getValue();
            state = (CategoryListState) value;
        } while (!stateFlow.compareAndSet(value, CategoryListState.copy(state, null, null, null, false, null, null, emit, null, null, null, null, null, null, false, false, false, false, false, null, null, null, null, null, false, null, null, null, false, null, null, false, null, 0, null, null, null, false, null, false, null, null, null, null, false, null, null, 0, 0, -129, 262143)));
        return Unit.INSTANCE;
    }
}
