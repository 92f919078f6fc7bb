/*
 * Two-argument callback that redraws a seek thumbnail: invoking it with a composer passes the
 * stored SeekPreviewState, float value and modifier to PlayerOverlays.drawThumbnail.
 */
package app.brarevel.ui3;

import app.playback.SeekPreviewState;

public final class FloatParameterContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.ui.Modifier modifier;
    public final SeekPreviewState state;
    public final float value;

    public FloatParameterContent(SeekPreviewState seekPreviewState, float value, androidx.compose.ui.Modifier modifier, int flags) {
        this.state = seekPreviewState;
        this.value = value;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // Flags come from the constant 1 rather than from the second argument, which is unboxed
        // but otherwise unused.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        PlayerOverlays.drawThumbnail(this.state, this.value, this.modifier, composer, iUpdateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
