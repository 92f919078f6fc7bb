package app.brarevel.ui3;

import app.brarevel.domain.model.Channel;

/**
 * Runs onBefore, then passes the channel id to onChannelId, then runs onAfter, always in that
 * order.
 */
public final class ChannelClickHandler implements b8.a_2 {
    public final b8.a_2 onBefore;
    public final b8.c_2 onChannelId;
    public final Channel channel;
    public final b8.a_2 onAfter;

    public ChannelClickHandler(b8.a_2 voidAction, b8.c_2 function1, Channel channel, b8.a_2 voidAction2) {
        this.onBefore = voidAction;
        this.onChannelId = function1;
        this.channel = channel;
        this.onAfter = voidAction2;
    }

    @Override
    public Object b() {
        this.onBefore.b();
        Long idValueOf = this.channel.getId();
        this.onChannelId.invoke(idValueOf);
        this.onAfter.b();
        return M7.A_2.a;
    }
}
