/*
 * Captures the arguments of one PlayerOverlays.AlphaOverlay call and repeats that call each time g
 * is invoked, casting the first argument to d0.q_2 and ignoring the second.
 */
package app.brarevel.ui3;

public final class AlphaContentLambda implements b8.e_2 {
    public final int kind;
    public final b8.a_2 onAction;
    public final b8.c_2 onSelect;
    public final boolean enabled;
    public final float alpha;

    public AlphaContentLambda(boolean z, float alpha, b8.a_2 onAction, b8.c_2 onSelect, int i, int i2) {
        this.kind = i2;
        this.enabled = z;
        this.alpha = alpha;
        this.onAction = onAction;
        this.onSelect = onSelect;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // Both branches make the same call, so the result does not depend on kind, and each
        // returns M7.A_2.a.
        switch (this.kind) {
            case 0:
                PlayerOverlays.AlphaOverlay(this.enabled, this.alpha, this.onAction, this.onSelect, (d0.q_2) obj, d0.r_2.K(385));
                return M7.A_2.a;
            default:
                PlayerOverlays.AlphaOverlay(this.enabled, this.alpha, this.onAction, this.onSelect, (d0.q_2) obj, d0.r_2.K(385));
                return M7.A_2.a;
        }
    }
}
