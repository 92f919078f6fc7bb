/*
 * Stores one PlayerNoticeState, an action callback, a selection callback and a Modifier. On each
 * invoke it runs PlayerOverlays.ErrorOverlay again with those same values and the Composer passed
 * as the first argument.
 */
package app.brarevel.ui3;

import app.playback.PlayerNoticeState;

public final class ContentLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int kind;
    public final PlayerNoticeState message;
    public final kotlin.jvm.functions.Function0 onAction;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final androidx.compose.ui.Modifier modifier;

    public ContentLambda(PlayerNoticeState message, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function1 onSelect, androidx.compose.ui.Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.message = message;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Case 0 and the default branch are identical, so any kind yields the same ErrorOverlay
        // call, with changed flags from updateChangedFlags(1), and returns Unit.INSTANCE.
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if the first argument is not a Composer, and
                // the second argument is ignored.
                PlayerOverlays.ErrorOverlay(this.message, this.onAction, this.onSelect, this.modifier, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            default:
                PlayerOverlays.ErrorOverlay(this.message, this.onAction, this.onSelect, this.modifier, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
