/*
 * Runs one of several no-argument actions that read or write a captured Compose MutableState and
 * may call a captured callback, with the variant chosen at construction deciding which. Variant 0
 * clears a non-null LiveMode held in the state, or calls the callback when the state is already
 * null. Variant 1 sets the state to false and then calls the callback. Every other variant calls
 * the callback only while the state holds true.
 */
package app.brarevel.ui3;

public final class DialogVisibilityAction implements kotlin.jvm.functions.Function0<Object> {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final kotlin.jvm.functions.Function0 isVisible;
    public final androidx.compose.runtime.MutableState onDismiss;

    /**
     * The state must hold a LiveMode or null for variant 0, and a non-null Boolean for every other
     * variant, because invoke casts it to that type.
     */
    public DialogVisibilityAction(kotlin.jvm.functions.Function0 voidAction, androidx.compose.runtime.MutableState mutableState, int i) {
        this.variant = i;
        this.isVisible = voidAction;
        this.onDismiss = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.MutableState mutableState = this.onDismiss;
                // With a mode set, a first call only clears it, and a second call then reaches the
                // callback.
                if (((LiveMode) mutableState.getValue()) != null) {
                    mutableState.setValue(null);
                    break;
                } else {
                    this.isVisible.invoke();
                    break;
                }
            case 1:
                // The state is reset before the callback runs, so the callback already sees false.
                this.onDismiss.setValue(Boolean.FALSE);
                this.isVisible.invoke();
                break;
            case 2:
                if (((Boolean) this.onDismiss.getValue()).booleanValue()) {
                    this.isVisible.invoke();
                    break;
                }
                break;
            case 3:
                if (((Boolean) this.onDismiss.getValue()).booleanValue()) {
                    this.isVisible.invoke();
                    break;
                }
                break;
            case 4:
                if (((Boolean) this.onDismiss.getValue()).booleanValue()) {
                    this.isVisible.invoke();
                    break;
                }
                break;
            case 5:
                if (((Boolean) this.onDismiss.getValue()).booleanValue()) {
                    this.isVisible.invoke();
                    break;
                }
                break;
            case 6:
                if (((Boolean) this.onDismiss.getValue()).booleanValue()) {
                    this.isVisible.invoke();
                    break;
                }
                break;
            default:
                if (((Boolean) this.onDismiss.getValue()).booleanValue()) {
                    this.isVisible.invoke();
                    break;
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
