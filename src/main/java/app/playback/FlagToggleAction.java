/*
 * Performs one fixed change on a single MutableState, chosen by the kind code given at
 * construction, so one class can serve as many distinct no-argument callbacks. Most kinds write a
 * constant true or false, several flip the current Boolean, and two reset the state to an empty
 * list. Every other code steps an integer down by 50 with a floor. Each call returns Unit and
 * touches only the captured state.
 */
package app.playback;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

/**
 * Helper actions used to set or toggle simple boolean, list or number state.
 */
public final class FlagToggleAction implements Function0 {
    /**
     * Selects the branch in invoke, and it cannot change after construction, so an instance always
     * performs the same action.
     */
    public final int kind;
    /**
     * The toggle kinds cast the current value to Boolean and the default kind casts it to Number,
     * so a state holding another type fails there with a ClassCastException. The constant-writing
     * kinds replace the value without reading it.
     */
    public final MutableState state;

    public FlagToggleAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch(this.kind) {
            case 0: {
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 1: {
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 2: {
                Boolean value = Boolean.TRUE;
                this.state.setValue(value);
                return Unit.INSTANCE;
            }
            case 3: {
                Boolean value = Boolean.FALSE;
                this.state.setValue(value);
                return Unit.INSTANCE;
            }
            case 4: {
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 5: {
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 6: {
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 7: {
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 8: {
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 9: {
                MutableState flag = this.state;
                // Flips the stored Boolean; a null value would throw a NullPointerException while
                // unboxing.
                flag.setValue(!((Boolean)flag.getValue()).booleanValue());
                return Unit.INSTANCE;
            }
            case 10: {
                MutableState flag = this.state;
                flag.setValue(!((Boolean)flag.getValue()).booleanValue());
                return Unit.INSTANCE;
            }
            case 11: {
                this.state.setValue(!(Boolean) this.state.getValue());
                return Unit.INSTANCE;
            }
            case 12: {
                this.state.setValue(!(Boolean) this.state.getValue());
                return Unit.INSTANCE;
            }
            case 13: {
                // The primitive false is boxed to Boolean.FALSE, so this matches the other
                // false-writing kinds.
                this.state.setValue(false);
                return Unit.INSTANCE;
            }
            case 14: {
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 15: {
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 16: {
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 17: {
                MutableState flag = this.state;
                flag.setValue(!((Boolean)flag.getValue()).booleanValue());
                return Unit.INSTANCE;
            }
            case 18: {
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            // Kinds 19 and 21 share one branch and both write true.
            case 19: 
            case 21: {
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 20: {
                MutableState flag = this.state;
                flag.setValue(!((Boolean)flag.getValue()).booleanValue());
                return Unit.INSTANCE;
            }
            case 22: {
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 23: {
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 24: {
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 25: {
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 26: {
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 27: {
                // Kinds 27 and 28 reset a list-valued state by replacing it with an empty
                // read-only list, rather than mutating the old list.
                java.util.List empty = CollectionsKt.emptyList();
                this.state.setValue(empty);
                return Unit.INSTANCE;
            }
            case 28: {
                java.util.List empty = CollectionsKt.emptyList();
                this.state.setValue(empty);
                return Unit.INSTANCE;
            }
            // Any code not listed above, including negatives, lands here: the integer is lowered
            // by 50 and clamped at -2000. For example, 30 becomes -20. From -1980 the result would
            // be -2030, which is below the floor, so -2000 is stored, and from -2000 it stays at
            // -2000.
            default: {
                MutableState counter = this.state;
                int next = ((Number)counter.getValue()).intValue() - 50;
                counter.setValue(next < -2000 ? -2000 : next);
                return Unit.INSTANCE;
            }
        }
    }
}
