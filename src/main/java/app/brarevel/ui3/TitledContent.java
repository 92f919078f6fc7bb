/*
 * Two-argument callback that redraws a playback action button: invoke passes the stored title,
 * subtitle, click action, font size and modifier to PlayerOverlays.PlaybackActionButton, followed
 * by the composer, a flag value and contentLevel.
 */
package app.brarevel.ui3;

public final class TitledContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.ui.Modifier contentModifier;
    public final int contentLevel;
    public final float fontSize;
    public final kotlin.jvm.functions.Function0 onClick;
    public final String subtitle;
    public final String title;

    public TitledContent(String title, String subtitle, kotlin.jvm.functions.Function0 onClick, float fontSize, androidx.compose.ui.Modifier contentModifier, int flags, int contentLevel) {
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.fontSize = fontSize;
        this.contentModifier = contentModifier;
        // Passed as the last argument, after the flags rather than together with the other stored
        // values.
        this.contentLevel = contentLevel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // Flags are built from the constant 7 rather than from the second argument, which is only
        // unboxed.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
        PlayerOverlays.PlaybackActionButton(this.title, this.subtitle, this.onClick, this.fontSize, this.contentModifier, composer, iUpdateChangedFlags, this.contentLevel);
        return kotlin.Unit.INSTANCE;
    }
}
