/*
 * Holds an enabled flag, a Channel and two callbacks, and repeats PlayerOverlays.ChannelOverlay
 * with them whenever g runs, taking the d0.q_2 from the first argument.
 */
package app.brarevel.ui3;

import app.brarevel.domain.model.Channel;

public final class ChannelContentLambda implements b8.e_2 {
    public final int kind;
    public final b8.a_2 onAction;
    public final b8.c_2 onSelect;
    public final boolean enabled;
    public final Channel channel;

    public ChannelContentLambda(boolean z, Channel channel, b8.a_2 onAction, b8.c_2 onSelect, int i, int i2) {
        this.kind = i2;
        this.enabled = z;
        this.channel = channel;
        this.onAction = onAction;
        this.onSelect = onSelect;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // Every kind value reaches an identical call with the fixed value d0.r_2.K(385), and the
        // second argument of g is never read.
        switch (this.kind) {
            case 0:
                PlayerOverlays.ChannelOverlay(this.enabled, this.channel, this.onAction, this.onSelect, (d0.q_2) obj, d0.r_2.K(385));
                return M7.A_2.a;
            default:
                PlayerOverlays.ChannelOverlay(this.enabled, this.channel, this.onAction, this.onSelect, (d0.q_2) obj, d0.r_2.K(385));
                return M7.A_2.a;
        }
    }
}
