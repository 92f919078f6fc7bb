/*
 * Wraps a one-argument callback as a no-argument action. Each call passes the callback a value
 * chosen by the integer kind fixed at construction. invoke switches on kind, calls the callback
 * exactly once and returns Unit.INSTANCE. Nothing is stored between calls, so invoking it again
 * repeats the same callback call with the same value.
 */
package app.brarevel.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Implements the raw Function0 and holds the callback as a raw Function1. The compiler therefore
 * never checks that the callback accepts the value its kind sends.
 */
public final class FalseCallbackAction implements Function0 {
    /**
     * Selects the argument in invoke. Kinds 0 to 28 have their own cases; any other value, such as
     * 29 or -1, falls to default.
     */
    public final int kind;
    /**
     * Called once per invoke. Its return value is ignored, and Unit.INSTANCE is returned instead.
     */
    public final Function1 callback;

    public FalseCallbackAction(int i, Function1 function1) {
        this.kind = i;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every kind passes false, except 18 and 23 (null) and the default (EPG state).
        switch (this.kind) {
            case 0:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            // A callback built for kind 18 or 23 must accept null, because it receives neither
            // TRUE nor FALSE.
            case 18:
                this.callback.invoke(null);
                return Unit.INSTANCE;
            case 19:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 20:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                this.callback.invoke(null);
                return Unit.INSTANCE;
            case 24:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            // Every kind outside 0 to 28 lands here, so an unexpected kind sends EpgState.EPG
            // instead of a Boolean. A callback that casts its argument to Boolean would throw
            // ClassCastException on this path.
            default:
                this.callback.invoke(EpgState.EPG);
                return Unit.INSTANCE;
        }
    }
}
