/*
 * Callback that, when run, hands the captured state's name to onNameReady and returns Unit; both
 * variants do the same.
 */
package app.brarevel.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NameEmitAction implements Function0 {
    public final int variant;
    public final Function1 onNameReady;
    public final LibraryUiState state;

    public NameEmitAction(Function1 function1, LibraryUiState libraryUiState, int variant) {
        this.variant = variant;
        this.onNameReady = function1;
        this.state = libraryUiState;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // name is read from the state at invoke time, not at construction; a null state
                // throws NullPointerException here.
                onNameReady.invoke(state.name);
                return Unit.INSTANCE;
            default:
                onNameReady.invoke(state.name);
                return Unit.INSTANCE;
        }
    }
}
