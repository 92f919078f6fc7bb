/*
 * Bundles three callbacks and a channel into a no-argument action: on invoke it runs onBefore,
 * passes the channel's id to onChannelId, then runs onAfter, always in that order, and returns
 * Unit.
 */
package app.brarevel.ui3;

import app.brarevel.domain.model.Channel;

public final class ChannelClickHandler implements kotlin.jvm.functions.Function0<Object> {
    public final kotlin.jvm.functions.Function0 onBefore;
    public final kotlin.jvm.functions.Function1 onChannelId;
    public final Channel channel;
    public final kotlin.jvm.functions.Function0 onAfter;

    public ChannelClickHandler(kotlin.jvm.functions.Function0 voidAction, kotlin.jvm.functions.Function1 function1, Channel channel, kotlin.jvm.functions.Function0 voidAction2) {
        this.onBefore = voidAction;
        this.onChannelId = function1;
        this.channel = channel;
        this.onAfter = voidAction2;
    }

    @Override
    public Object invoke() {
        this.onBefore.invoke();
        // The id is read when the action runs, not when it is built, so onChannelId gets whatever
        // getId returns at that moment.
        Long idValueOf = this.channel.getId();
        this.onChannelId.invoke(idValueOf);
        this.onAfter.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
