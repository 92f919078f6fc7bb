package app.brarevel.ui3;

import app.playback.ErrorMessage;

/**
 * Composable content for the error overlay. Both kind values render the same overlay with the same
 * flags.
 */
public final class ContentLambda implements b8.e_2 {
    public final int kind;
    public final ErrorMessage message;
    public final b8.a_2 onAction;
    public final b8.c_2 onSelect;
    public final r0.p_2 modifier;

    public ContentLambda(ErrorMessage message, b8.a_2 onAction, b8.c_2 onSelect, r0.p_2 modifier, int i, int i2) {
        this.kind = i2;
        this.message = message;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.modifier = modifier;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                PlayerOverlays.ErrorOverlay(this.message, this.onAction, this.onSelect, this.modifier, (d0.q_2) obj, d0.r_2.K(1));
                return M7.A_2.a;
            default:
                PlayerOverlays.ErrorOverlay(this.message, this.onAction, this.onSelect, this.modifier, (d0.q_2) obj, d0.r_2.K(1));
                return M7.A_2.a;
        }
    }
}
