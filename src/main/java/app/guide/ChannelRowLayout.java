/*
 * Holds the inputs for one channel row. When g is called, it casts the first argument and forwards
 * it, along with the channels, current time, selected index, action and onChannelSelected, to
 * GuideComponents.renderChannelRow, then returns M7.A_2.a.
 */
package app.guide;

import java.util.List;

public final class ChannelRowLayout implements b8.e_2 {
    public final List channels;
    public final long currentTime;
    public final int selectedIndex;
    public final b8.a_2 action;
    public final b8.c_2 onChannelSelected;

    public ChannelRowLayout(List channels, long currentTime, int selectedIndex, b8.a_2 action, b8.c_2 onChannelSelected, int changedMask) {
        this.channels = channels;
        this.currentTime = currentTime;
        this.selectedIndex = selectedIndex;
        this.action = action;
        this.onChannelSelected = onChannelSelected;
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        d0.q_2 composer = (d0.q_2) composerArg;
        // The value from d0.r_2.K(1) is passed to renderChannelRow as its last argument, and
        // changedArg is not read.
        int updatedFlags = d0.r_2.K(1);
        b8.a_2 action = this.action;
        b8.c_2 onChannelSelected = this.onChannelSelected;
        GuideComponents.renderChannelRow(this.channels, this.currentTime, this.selectedIndex, action, onChannelSelected, composer, updatedFlags);
        return M7.A_2.a;
    }
}
