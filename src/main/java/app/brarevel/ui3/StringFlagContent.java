/*
 * Two-argument callback that draws a labelled item when invoked: mode 0 calls
 * PlayerOverlays.AspectRatioMenu and every other mode calls PlayerOverlays.drawLabel, each with
 * label, modifier, selected, the composer and flags from updateChangedFlags(1).
 */
package app.brarevel.ui3;

public final class StringFlagContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.ui.Modifier modifier;
    public final int mode;
    public final boolean selected;
    public final String label;

    /**
     * Always sets mode 0, so instances built here draw the aspect ratio menu.
     */
    public StringFlagContent(String label, boolean selected, androidx.compose.ui.Modifier modifier, int flags) {
        this.mode = 0;
        this.label = label;
        this.selected = selected;
        this.modifier = modifier;
    }

    /**
     * Takes selected before label, the reverse of the first constructor, plus an explicit mode;
     * passing 0 here gives the same drawing as the first constructor.
     */
    public StringFlagContent(boolean selected, String label, androidx.compose.ui.Modifier modifier, int flags, int mode) {
        this.mode = mode;
        this.selected = selected;
        this.label = label;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        switch (mode) {
            case 0:
                // Both targets take modifier before selected, unlike either constructor.
                PlayerOverlays.AspectRatioMenu(this.label, this.modifier, this.selected, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            case 1:
                PlayerOverlays.drawLabel(this.label, this.modifier, this.selected, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            default:
                PlayerOverlays.drawLabel(this.label, this.modifier, this.selected, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
