package app.guide;

import core.Unit;
import functions.Function1;
import functions.VoidAction;

public final class ChannelIdAction implements VoidAction {
    public final Function1 action;
    public final long channelId;

    /**
     * Binds a channel id so a one-argument callback can be used where a no-argument action is
     * expected.
     */
    public ChannelIdAction(long channelId, Function1 action) {
        this.action = action;
        this.channelId = channelId;
    }

    @Override
    public final Object invoke() {
        this.action.invoke(Long.valueOf(this.channelId));
        return Unit.INSTANCE;
    }
}
