/*
 * Writes each received Set of ids into the movie library's uiState, as a suspend lambda taking the
 * set and a continuation. invoke makes a fresh instance through create, which stores the set in
 * ids, then runs invokeSuspend at once; that body never suspends.
 */
package app.brarevel.home;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.Set;

public final class LibrarySelectionUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The set handed to create, typed Object and cast back to Set in invokeSuspend.
     */
    public Object ids;
    public final MovieLibraryViewModel viewModel;

    public LibrarySelectionUpdater(MovieLibraryViewModel movieLibraryViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = movieLibraryViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Set set = (Set) obj;
        LibrarySelectionUpdater updater = (LibrarySelectionUpdater) create(set, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LibrarySelectionUpdater updater = new LibrarySelectionUpdater(this.viewModel, continuation);
        updater.ids = obj;
        return updater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Set ids = (Set) this.ids;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if the resume value is a failure; otherwise the value is ignored.
        kotlin.ResultKt.throwOnFailure(obj);
        MutableStateFlow mutableStateFlow = this.viewModel.uiState;
        // Retries until compareAndSet succeeds, rebuilding the copy from the latest value each
        // time, so a change made between the read and the write is not lost. The loop exits only
        // through the return inside it.
        while (true) {
            Object value = mutableStateFlow.getValue();
            // The mask -33554433 clears only bit 25, so ids replaces the hidden categories and every other
            // field is copied unchanged.
            if (mutableStateFlow.compareAndSet(value, LibraryUiState.copy((LibraryUiState) value, null, null, null, 0, null, null, null, 0, 0, false, false, null, null, null, null, false, null, false, false, false, false, false, 0, ids, false, null, null, null, null, null, null, false, null, null, false, null, false, null, null, null, -33554433, 1023))) {
                return Unit.INSTANCE;
            }
        }
    }
}
