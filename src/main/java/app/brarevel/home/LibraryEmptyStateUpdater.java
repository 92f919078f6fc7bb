/*
 * Updates the movie library's UI state each time a new item list arrives, as a suspend lambda that
 * takes the list and a continuation. invoke makes a fresh instance through create, which stores
 * the list in items, and runs invokeSuspend at once. That body never suspends, and it writes the
 * new state through a compare-and-set retry loop on viewModel.uiState.
 */
package app.brarevel.home;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.List;

public final class LibraryEmptyStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The list handed to create, typed Object and cast back to List in invokeSuspend.
     */
    public Object items;
    public final MovieLibraryViewModel viewModel;

    public LibraryEmptyStateUpdater(MovieLibraryViewModel movieLibraryViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = movieLibraryViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        List list = (List) obj;
        LibraryEmptyStateUpdater updater = (LibraryEmptyStateUpdater) create(list, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LibraryEmptyStateUpdater updater = new LibraryEmptyStateUpdater(this.viewModel, continuation);
        updater.items = obj;
        return updater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List items = (List) this.items;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if the resume value is a failure; otherwise the value is not used.
        kotlin.ResultKt.throwOnFailure(obj);
        MutableStateFlow mutableStateFlow = this.viewModel.uiState;
        Object expected;
        LibraryUiState libraryUiState;
        // If another writer changes uiState between getValue and compareAndSet, the swap fails and
        // the copy is rebuilt from the newer value. The mask -2621441 clears only bits 19 and 21,
        // the content flag and selectionMode slots, so every other field keeps its value.
        do {
            Object value;
            expected = value = mutableStateFlow.getValue();
            // Content is present exactly when the list is non-empty; an empty list also forces
            // selectionMode to false, while a non-empty list keeps the previous selectionMode.
            libraryUiState = (LibraryUiState) value;
        } while (!mutableStateFlow.compareAndSet(expected,
                LibraryUiState.copy(libraryUiState, null, null, null, 0, null, null, null, 0, 0, false, false, null, null, null, null, false,
                null, !items.isEmpty(), false, items.isEmpty() ? false : libraryUiState.getSelectionMode(), false, false, 0, null, false, null, null, null,
                null, null, null, false, null, null, false, null, false, null, null, null, -2621441, 1023)));
        return Unit.INSTANCE;
    }
}
