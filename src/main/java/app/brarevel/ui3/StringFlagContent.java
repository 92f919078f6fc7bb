package app.brarevel.ui3;

/**
 * Draws a label with a selected state; mode 0 shows the aspect ratio menu, and any other mode
 * draws the plain label.
 */
public final class StringFlagContent implements b8.e_2 {
    public final r0.p_2 modifier;
    public final int mode;
    public final boolean selected;
    public final String label;

    /**
     * This constructor always sets mode 0; the flags argument is ignored in both constructors.
     */
    public StringFlagContent(String label, boolean selected, r0.p_2 modifier, int flags) {
        this.mode = 0;
        this.label = label;
        this.selected = selected;
        this.modifier = modifier;
    }

    public StringFlagContent(boolean selected, String label, r0.p_2 modifier, int flags, int mode) {
        this.mode = mode;
        this.selected = selected;
        this.label = label;
        this.modifier = modifier;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        int mode = this.mode;
        d0.q_2 composer = (d0.q_2) obj;
        ((Number) obj2).intValue();
        switch (mode) {
            case 0:
                // Changed flags are always 1 regardless of the incoming int.
                PlayerOverlays.AspectRatioMenu(d0.r_2.K(1), composer, this.label, this.modifier, this.selected);
                return M7.A_2.a;
            case 1:
                PlayerOverlays.drawLabel(d0.r_2.K(1), composer, this.label, this.modifier, this.selected);
                return M7.A_2.a;
            default:
                PlayerOverlays.drawLabel(d0.r_2.K(1), composer, this.label, this.modifier, this.selected);
                return M7.A_2.a;
        }
    }
}
