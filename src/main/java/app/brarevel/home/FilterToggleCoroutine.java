/*
 * Suspend lambda that writes a boolean into the view model's uiState without suspending. invoke
 * unboxes the Boolean, lets create build a fresh instance carrying it, then runs that instance's
 * invokeSuspend directly and returns Unit. The write repeats until a compareAndSet succeeds
 * against the state it just read.
 */
package app.brarevel.home;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FilterToggleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MovieLibraryViewModel viewModel;
    /**
     * Set only by create; invokeSuspend reads it as the new flag.
     */
    public boolean value;

    public FilterToggleCoroutine(MovieLibraryViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean newValue = this.value;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure result; invoke passes Unit, so the update goes
        // ahead.
        kotlin.ResultKt.throwOnFailure(result);
        MutableStateFlow mutableStateFlow = this.viewModel.uiState;

        Object value2;
        LibraryUiState libraryUiState;
        // Read-copy-compareAndSet loop. If another writer replaces the state between getValue and
        // compareAndSet, the swap fails and the copy is rebuilt from the fresher state, so neither
        // update is lost.
        do {
            value2 = mutableStateFlow.getValue();
            libraryUiState = (LibraryUiState) value2;
        } while (!mutableStateFlow.compareAndSet(value2, LibraryUiState.copy(libraryUiState, null, null, null, 0, null, null, null, 0, 0, false, false, null, null, null, null, newValue, null, false, false, false, false, false, 0, null, false, null, null, null, null, null, null, false, null, null, false, null, false, null, null, null, -131073, 1023)));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        FilterToggleCoroutine filterToggleCoroutine = (FilterToggleCoroutine) create(booleanValue, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        filterToggleCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        FilterToggleCoroutine filterToggleCoroutine = new FilterToggleCoroutine(this.viewModel, continuation);
        filterToggleCoroutine.value = ((Boolean) value).booleanValue();
        return filterToggleCoroutine;
    }
}
