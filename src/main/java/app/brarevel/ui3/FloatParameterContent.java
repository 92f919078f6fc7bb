package app.brarevel.ui3;

import app.playback.SeekPreviewState;

/**
 * Holds the arguments for drawing a seek thumbnail so it can be recomposed later; the flags
 * argument is discarded.
 */
public final class FloatParameterContent implements b8.e_2 {
    public final r0.p_2 modifier;
    public final SeekPreviewState state;
    public final float value;

    public FloatParameterContent(SeekPreviewState seekPreviewState, float value, r0.p_2 modifier, int flags) {
        this.state = seekPreviewState;
        this.value = value;
        this.modifier = modifier;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        d0.q_2 composer = (d0.q_2) obj;
        ((Number) obj2).intValue();
        // Changed flags of 1 mark every argument as uncertain on recomposition.
        int iUpdateChangedFlags = d0.r_2.K(1);
        PlayerOverlays.drawThumbnail(this.state, this.value, this.modifier, composer, iUpdateChangedFlags);
        return M7.A_2.a;
    }
}
