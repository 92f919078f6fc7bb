/*
 * Wraps a one-argument callback and a fixed channel id in a no-argument function, so the callback
 * can be run later without supplying the id.
 */
package app.guide;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public final class ChannelIdAction implements Function0<Object> {
    public final Function1 action;
    public final long channelId;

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
