package app.brarevel.ui3;

/**
 * Holds the arguments of a playback action button for recomposition; contentLevel is passed on as
 * the default mask, while flags is dropped.
 */
public final class TitledContent implements b8.e_2 {
    public final r0.p_2 contentModifier;
    public final int contentLevel;
    public final float fontSize;
    public final b8.a_2 onClick;
    public final String subtitle;
    public final String title;

    public TitledContent(String title, String subtitle, b8.a_2 onClick, float fontSize, r0.p_2 contentModifier, int flags, int contentLevel) {
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.fontSize = fontSize;
        this.contentModifier = contentModifier;
        this.contentLevel = contentLevel;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        d0.q_2 composer = (d0.q_2) obj;
        ((Number) obj2).intValue();
        // Changed flags of 7 are fixed here and do not depend on the incoming int.
        int iUpdateChangedFlags = d0.r_2.K(7);
        PlayerOverlays.PlaybackActionButton(this.title, this.subtitle, this.onClick, this.fontSize, this.contentModifier, composer, iUpdateChangedFlags, this.contentLevel);
        return M7.A_2.a;
    }
}
