package app.brarevel.ui3;

import app.brarevel.util2.AppUtils;

/**
 * Coroutine that tells the callback whether a LiveMode is currently set.
 */
public final class NotifyHasValueCoroutine extends S7.i implements b8.e_2 {
    public final b8.c_2 callback;
    public final d0.X state;

    public NotifyHasValueCoroutine(b8.c_2 callback, d0.X state, Q7.c_2 continuation) {
        super(2, continuation);
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object g(Object coroutineScope, Object continuation) {
        return ((NotifyHasValueCoroutine)this.q((Q7.c_2)continuation, (m8.x_2)coroutineScope)).u(M7.A_2.a);
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 continuation, Object obj) {
        return new NotifyHasValueCoroutine(this.callback, this.state, continuation);
    }

    @Override
    public final Object u(Object obj) {
        R7.a_2 coroutineSuspended = R7.a_2.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        // A null state reports false; any LiveMode, including LIVE_DVR, reports true.
        boolean hasValue = null != (LiveMode)this.state.getValue();
        this.callback.invoke(Boolean.valueOf(hasValue));
        return M7.A_2.a;
    }
}
