package app.brarevel.ui3;

/**
 * No-argument action whose behaviour depends on the variant; it always returns the unit value.
 */
public final class DialogVisibilityAction implements b8.a_2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final b8.a_2 isVisible;
    public final d0.X onDismiss;

    public DialogVisibilityAction(b8.a_2 voidAction, d0.X mutableState, int i) {
        this.variant = i;
        this.isVisible = voidAction;
        this.onDismiss = mutableState;
    }

    @Override
    public final Object b() {
        switch (this.variant) {
            case 0:
                d0.X mutableState = this.onDismiss;
                // Variant 0: if a live mode is selected, clearing it takes priority and the action
                // is not called.
                if (((LiveMode) mutableState.getValue()) != null) {
                    mutableState.setValue(null);
                    break;
                } else {
                    this.isVisible.b();
                    break;
                }
            case 1:
                // The flag is cleared before the action runs, so the action sees the state already
                // hidden.
                this.onDismiss.setValue(Boolean.FALSE);
                this.isVisible.b();
                break;
            case 2:
                // Variants 2 and above call the action only while the boolean state is true; a
                // false state makes the call a no-op.
                if (((Boolean) this.onDismiss.getValue()).booleanValue()) {
                    this.isVisible.b();
                    break;
                }
                break;
            case 3:
                if (((Boolean) this.onDismiss.getValue()).booleanValue()) {
                    this.isVisible.b();
                    break;
                }
                break;
            case 4:
                if (((Boolean) this.onDismiss.getValue()).booleanValue()) {
                    this.isVisible.b();
                    break;
                }
                break;
            case 5:
                if (((Boolean) this.onDismiss.getValue()).booleanValue()) {
                    this.isVisible.b();
                    break;
                }
                break;
            case 6:
                if (((Boolean) this.onDismiss.getValue()).booleanValue()) {
                    this.isVisible.b();
                    break;
                }
                break;
            default:
                if (((Boolean) this.onDismiss.getValue()).booleanValue()) {
                    this.isVisible.b();
                    break;
                }
                break;
        }
        return M7.A_2.a;
    }
}
