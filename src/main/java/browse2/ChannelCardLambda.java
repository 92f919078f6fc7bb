/*
 * Packs every argument of LiveChannelRow.ChannelRow so the row can be drawn later as a Function2
 * that takes a Composer and a changed-flags number.
 */
package browse2;

import app.brarevel.domain.model.Channel;

import app.playback.LiveChannelRow;

public final class ChannelCardLambda implements kotlin.jvm.functions.Function2 {
    public final Channel channel;
    public final kotlin.jvm.functions.Function0 onClick;
    public final String label;
    public final androidx.compose.ui.Modifier modifier;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final boolean selected;
    public final boolean favorite;
    public final boolean compact;
    public final float weight;

    public ChannelCardLambda(Channel channel, kotlin.jvm.functions.Function0 voidAction, String str, androidx.compose.ui.Modifier modifier2, kotlin.jvm.functions.Function0 voidAction2, boolean z, boolean z2, boolean z3, float f, int i) {
        this.channel = channel;
        this.onClick = voidAction;
        this.label = str;
        this.modifier = modifier2;
        this.onLongClick = voidAction2;
        this.selected = z;
        this.favorite = z2;
        this.compact = z3;
        this.weight = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // The caller's flag number is replaced by updateChangedFlags(1), and its set low bit is
        // Compose's force flag, so ChannelRow recomposes rather than skipping.
        final int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        Channel channel = this.channel;
        boolean z = this.compact;
        float f = this.weight;
        // Arguments are passed by position, so the field order here must follow ChannelRow's
        // parameter list; swapping the two lambdas or the three booleans would still compile but
        // change behaviour.
        LiveChannelRow.ChannelRow(channel, this.onClick, this.label, this.modifier, this.onLongClick, this.selected, this.favorite, z, f, composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
