/*
 * Wraps a channel and a one-argument callback into a no-argument action that, when invoked, hands
 * $channel to $tmp0_rcvr and returns Unit.
 */
package app.brarevel.dashboard;

import app.brarevel.domain.model.Channel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChannelSelectionAction implements Function0 {
    public final int variant;
    public final Channel $channel;
    public final Function1 $tmp0_rcvr;

    public ChannelSelectionAction(Function1 function1, Channel channel, int i) {
        this.variant = i;
        this.$tmp0_rcvr = function1;
        this.$channel = channel;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Every branch makes the identical call, so variant only tells instances apart and never
        // changes the outcome.
        switch (this.variant) {
            case 0:
                this.$tmp0_rcvr.invoke(this.$channel);
                return unit;
            case 1:
                this.$tmp0_rcvr.invoke(this.$channel);
                return unit;
            default:
                this.$tmp0_rcvr.invoke(this.$channel);
                return unit;
        }
    }
}
