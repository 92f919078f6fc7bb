/*
 * invoke casts its argument to String, create wraps it in a fresh instance, and that instance's
 * body runs directly before Unit is returned. The body repeats a read-copy-compareAndSet on
 * uiState until the swap succeeds.
 */
package app.brarevel.home;

import app.brarevel.prefs.UiStyle;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Writes the browse style named by the new value (UiStyle.fromName) into the view model's uiState, without
 * suspending.
 */
public final class QueryUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MovieLibraryViewModel viewModel;
    /**
     * Set only by create; the body reads it as the style name.
     */
    public Object value;

    public QueryUpdateCoroutine(MovieLibraryViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String query = (String) value;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        MutableStateFlow mutableStateFlow = this.viewModel.uiState;

        Object value2;
        LibraryUiState libraryUiState;
        // If another writer replaces the state between getValue and compareAndSet, the swap fails
        // and the copy is rebuilt from the newer state, so that writer's change is kept.
        do {
            value2 = mutableStateFlow.getValue();
            libraryUiState = (LibraryUiState) value2;
            UiStyle.Companion.getClass();
        } while (!mutableStateFlow.compareAndSet(value2, LibraryUiState.copy(libraryUiState, null, null, null, 0, null, null, null, 0, 0, false, false, null, null, null, UiStyle.fromName(query), false, null, false, false, false, false, false, 0, null, false, null, null, null, null, null, null, false, null, null, false, null, false, null, null, null, -65537, 1023)));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        QueryUpdateCoroutine queryUpdateCoroutine = (QueryUpdateCoroutine) create(str, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        queryUpdateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        QueryUpdateCoroutine queryUpdateCoroutine = new QueryUpdateCoroutine(this.viewModel, continuation);
        queryUpdateCoroutine.value = value;
        return queryUpdateCoroutine;
    }
}
