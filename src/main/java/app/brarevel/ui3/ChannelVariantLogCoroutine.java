package app.brarevel.ui3;

import app.brarevel.util2.AppUtils;
import app.playback.AnalyticsEvents;

/**
 * One-shot coroutine that records a channel variant selection event through the given collector.
 */
public final class ChannelVariantLogCoroutine extends S7.i implements b8.e_2 {
    public final w0.y_2 state;

    public ChannelVariantLogCoroutine(w0.y_2 analyticsCollector2, Q7.c_2 continuation) {
        super(2, continuation);
        this.state = analyticsCollector2;
    }

    @Override
    public final Object g(Object coroutineScope, Object continuation) {
        return ((ChannelVariantLogCoroutine)this.q((Q7.c_2)continuation, (m8.x_2)coroutineScope)).u(M7.A_2.a);
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 continuation, Object obj) {
        return new ChannelVariantLogCoroutine(this.state, continuation);
    }

    @Override
    public final Object u(Object obj) {
        R7.a_2 coroutineSuspended = R7.a_2.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before logging, so no event is recorded after a failure.
        AppUtils.throwIfFailed(obj);
        AnalyticsEvents.logEvent(this.state, "ChannelVariantSelectionDialog", "Selected channel variant");
        return M7.A_2.a;
    }
}
