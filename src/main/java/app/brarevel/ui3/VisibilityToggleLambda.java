package app.brarevel.ui3;

/**
 * Applies a visibility change to a shared MutableState, chosen by kind. Case 0 clears the state
 * and then calls onTrue or onFalse according to enabled, while every other kind delegates to
 * PlayerOverlays.toggleVisibility.
 */
public final class VisibilityToggleLambda implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final androidx.compose.runtime.MutableState state;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onTrue;
    public final kotlin.jvm.functions.Function0 onFalse;

    public VisibilityToggleLambda(boolean z, kotlin.jvm.functions.Function0 onTrue, kotlin.jvm.functions.Function0 onFalse, androidx.compose.runtime.MutableState state, int i) {
        this.kind = i;
        this.enabled = z;
        this.onTrue = onTrue;
        this.onFalse = onFalse;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The state is cleared before the callback runs, so the callback already sees
                // null.
                this.state.setValue(null);
                (this.enabled ? this.onTrue : this.onFalse).invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                // toggleVisibility takes onFalse first and onTrue last, the reverse of the
                // constructor order.
                PlayerOverlays.toggleVisibility(this.onFalse, this.state, this.enabled, this.onTrue);
                return kotlin.Unit.INSTANCE;
            default:
                PlayerOverlays.toggleVisibility(this.onFalse, this.state, this.enabled, this.onTrue);
                return kotlin.Unit.INSTANCE;
        }
    }
}
