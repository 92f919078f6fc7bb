package app.brarevel.ui3;

import app.brarevel.domain.model.Channel;

/**
 * Composable content for the channel overlay. Every kind value renders the same overlay.
 */
public final class ChannelContentLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int kind;
    public final kotlin.jvm.functions.Function0 onAction;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final boolean enabled;
    public final Channel channel;

    public ChannelContentLambda(boolean z, Channel channel, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function1 onSelect, int i, int i2) {
        this.kind = i2;
        this.enabled = z;
        this.channel = channel;
        this.onAction = onAction;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The constant 385 packs the recomposition flags passed to the overlay. It is
                // identical in every branch.
                PlayerOverlays.ChannelOverlay(this.enabled, this.channel, this.onAction, this.onSelect, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385));
                return kotlin.Unit.INSTANCE;
            default:
                PlayerOverlays.ChannelOverlay(this.enabled, this.channel, this.onAction, this.onSelect, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385));
                return kotlin.Unit.INSTANCE;
        }
    }
}
