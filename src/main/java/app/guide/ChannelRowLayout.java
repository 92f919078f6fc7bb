package app.guide;

import java.util.List;

public final class ChannelRowLayout implements kotlin.jvm.functions.Function2 {
    public final List channels;
    public final long currentTime;
    public final int selectedIndex;
    public final kotlin.jvm.functions.Function0 action;
    public final kotlin.jvm.functions.Function1 onChannelSelected;

    /**
     * changedMask is accepted but not stored; update flags are recomputed at each call.
     */
    public ChannelRowLayout(List channels, long currentTime, int selectedIndex, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function1 onChannelSelected, int changedMask) {
        this.channels = channels;
        this.currentTime = currentTime;
        this.selectedIndex = selectedIndex;
        this.action = action;
        this.onChannelSelected = onChannelSelected;
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // Update flags are always derived from the constant 1, independent of the caller's changed
        // value.
        int updatedFlags = d0.r_2.K(1);
        kotlin.jvm.functions.Function0 action = this.action;
        kotlin.jvm.functions.Function1 onChannelSelected = this.onChannelSelected;
        GuideComponents.renderChannelRow(this.channels, this.currentTime, this.selectedIndex, action, onChannelSelected, composer, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
