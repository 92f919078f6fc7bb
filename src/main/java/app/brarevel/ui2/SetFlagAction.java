/*
 * A no-argument click handler that writes a single value into its MutableState, chosen by kind:
 * true, false, the negation of the current Boolean, one of three ErrorState constants, or null.
 */
package app.brarevel.ui2;

import app.brarevel.playback.ErrorState;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// One class serves several click handlers; kind selects which state change is made.
public final class SetFlagAction implements Function0 {
    /**
     * Cases 0 to 28 are listed; any other value, negative ones included, falls to the default and
     * writes true.
     */
    public final int kind;
    public final MutableState state;

    /**
     * Note the argument order, state first and kind second, the reverse of the field order.
     */
    public SetFlagAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        boolean current;
        switch (this.kind) {
            // Kinds 0, 4, 6, 8, 15 to 20 and the default all write true.
            case 0:
                this.state.setValue(true);
                return Unit.INSTANCE;
            // Kinds 1, 2, 3, 9 and 22 to 28 all write false.
            case 1:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 5:
                // Toggles read the current value as a Boolean, so the state must hold a non-null
                // Boolean or the cast and unboxing fail.
                current = ((Boolean) this.state.getValue()).booleanValue();
                this.state.setValue(!current);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 7:
                current = ((Boolean) this.state.getValue()).booleanValue();
                this.state.setValue(!current);
                return Unit.INSTANCE;

            case 8:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 10:
                // Kinds 10 and 11 also toggle the flag.
                this.state.setValue(!((Boolean) this.state.getValue()));
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(!((Boolean) this.state.getValue()));
                return Unit.INSTANCE;
            case 12:
                // Kinds 12 to 14 store ErrorState constants, so the state used with them holds an
                // ErrorState, not a Boolean.
                this.state.setValue(ErrorState.TEXT);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(ErrorState.AUDIO);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(ErrorState.VIDEO);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(true);
                return Unit.INSTANCE;

            case 19:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 21:
                // Kind 21 is the only case that clears the state to null.
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(false);
                return Unit.INSTANCE;
            default:
                // Example: kind 29 or kind -1 writes true here.
                this.state.setValue(true);
                return Unit.INSTANCE;
        }
    }
}
