/*
 * Zero-argument action that boxes a stored int and passes it to a one-argument callback each time
 * it is invoked, returning Unit.
 */
package app.brarevel.ui3;

public final class IntegerCallbackAction implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Selects the switch branch only; 0 takes the first case and every other value takes the
     * default.
     */
    public final int mode;
    public final kotlin.jvm.functions.Function1 callback;
    public final int value;

    public IntegerCallbackAction(kotlin.jvm.functions.Function1 function1, int value, int mode) {
        this.mode = mode;
        this.callback = function1;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Both modes pass the stored value to the callback
        switch (this.mode) {
            case 0:
                this.callback.invoke(Integer.valueOf(this.value));
                return kotlin.Unit.INSTANCE;
            default:
                this.callback.invoke(Integer.valueOf(this.value));
                return kotlin.Unit.INSTANCE;
        }
    }
}
