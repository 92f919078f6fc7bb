package app.brarevel.ui3;

import app.brarevel.util2.AppUtils;
import app.playback.AnalyticsEvents;

/**
 * One-shot coroutine that records a press of the play-now button on the next-episode countdown.
 */
public final class NextEpisodeCountdownLogCoroutine extends S7.i implements b8.e_2 {
    public final w0.y_2 state;

    public NextEpisodeCountdownLogCoroutine(w0.y_2 analyticsCollector, Q7.c_2 continuation) {
        super(2, continuation);
        this.state = analyticsCollector;
    }

    @Override
    public final Object g(Object coroutineScope, Object continuation) {
        return ((NextEpisodeCountdownLogCoroutine)this.q((Q7.c_2)continuation, (m8.x_2)coroutineScope)).u(M7.A_2.a);
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 continuation, Object obj) {
        return new NextEpisodeCountdownLogCoroutine(this.state, continuation);
    }

    @Override
    public final Object u(Object obj) {
        R7.a_2 coroutineSuspended = R7.a_2.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        AnalyticsEvents.logEvent(this.state, "NextEpisodeCountdown", "Play Now button");
        return M7.A_2.a;
    }
}
