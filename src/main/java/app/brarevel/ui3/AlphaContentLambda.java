package app.brarevel.ui3;

/**
 * Composable content for the alpha overlay. Both kind values render identically with the same
 * flags.
 */
public final class AlphaContentLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int kind;
    public final kotlin.jvm.functions.Function0 onAction;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final boolean enabled;
    public final float alpha;

    public AlphaContentLambda(boolean z, float alpha, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function1 onSelect, int i, int i2) {
        this.kind = i2;
        this.enabled = z;
        this.alpha = alpha;
        this.onAction = onAction;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                PlayerOverlays.AlphaOverlay(this.enabled, this.alpha, this.onAction, this.onSelect, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385));
                return kotlin.Unit.INSTANCE;
            default:
                PlayerOverlays.AlphaOverlay(this.enabled, this.alpha, this.onAction, this.onSelect, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385));
                return kotlin.Unit.INSTANCE;
        }
    }
}
