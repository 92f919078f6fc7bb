package app.brarevel.ui3;

/**
 * Click handler whose behaviour is picked by kind. Kind 0 clears the state, then runs onTrue or
 * onFalse.
 */
public final class VisibilityToggleLambda implements b8.a_2 {
    public final int kind;
    public final d0.X state;
    public final boolean enabled;
    public final b8.a_2 onTrue;
    public final b8.a_2 onFalse;

    public VisibilityToggleLambda(boolean z, b8.a_2 onTrue, b8.a_2 onFalse, d0.X state, int i) {
        this.kind = i;
        this.enabled = z;
        this.onTrue = onTrue;
        this.onFalse = onFalse;
        this.state = state;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                // The state is cleared before the chosen callback runs, so that callback sees the
                // cleared value.
                this.state.setValue(null);
                (this.enabled ? this.onTrue : this.onFalse).b();
                return M7.A_2.a;
            case 1:
                PlayerOverlays.toggleVisibility(this.onFalse, this.state, this.enabled, this.onTrue);
                return M7.A_2.a;
            default:
                PlayerOverlays.toggleVisibility(this.onFalse, this.state, this.enabled, this.onTrue);
                return M7.A_2.a;
        }
    }
}
