package app.brarevel.ui3;

/**
 * Zero-argument action that passes a fixed int to a callback, letting a list row bind its value
 * when it is built.
 */
public final class IntegerCallbackAction implements b8.a_2 {
    public final int mode;
    public final b8.c_2 callback;
    public final int value;

    public IntegerCallbackAction(b8.c_2 function1, int value, int mode) {
        this.mode = mode;
        this.callback = function1;
        this.value = value;
    }

    @Override
    public final Object b() {
        // Both modes pass the stored value to the callback
        switch (this.mode) {
            case 0:
                // The value is boxed as an Integer for the untyped callback.
                this.callback.invoke(Integer.valueOf(this.value));
                return M7.A_2.a;
            default:
                this.callback.invoke(Integer.valueOf(this.value));
                return M7.A_2.a;
        }
    }
}
