/*
 * Zero-argument action that reports one stored float and then dismisses: each invoke boxes value,
 * passes it to callback, and only after that calls onDismiss.
 */
package app.brarevel.ui3;

public final class FloatValueCallbackAction implements kotlin.jvm.functions.Function0<Object> {
    public final kotlin.jvm.functions.Function1 callback;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final float value;

    public FloatValueCallbackAction(kotlin.jvm.functions.Function1 function1, float value, kotlin.jvm.functions.Function0 onDismiss) {
        this.callback = function1;
        this.value = value;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(Float.valueOf(this.value));
        // Reached only if callback returns normally.
        this.onDismiss.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
