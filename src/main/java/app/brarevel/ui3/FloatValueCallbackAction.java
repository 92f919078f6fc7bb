package app.brarevel.ui3;

/**
 * Click action that reports a chosen float value and then closes the dialog.
 */
public final class FloatValueCallbackAction implements b8.a_2 {
    public final b8.c_2 callback;
    public final b8.a_2 onDismiss;
    public final float value;

    public FloatValueCallbackAction(b8.c_2 function1, float value, b8.a_2 onDismiss) {
        this.callback = function1;
        this.value = value;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object b() {
        // The value is reported before the dismiss runs, so the selection is delivered even if
        // dismissing removes the caller.
        this.callback.invoke(Float.valueOf(this.value));
        this.onDismiss.b();
        return M7.A_2.a;
    }
}
