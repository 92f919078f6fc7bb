package app.brarevel.ui3;

import app.brarevel.util2.AppUtils;

/**
 * Coroutine body that may clear the live mode state when it equals LIVE_DVR. Other modes are
 * written back unchanged.
 */
public final class LiveModeResetCoroutine extends S7.i implements b8.e_2 {
    public final d0.X state;
    public final boolean clearWhenHidden;

    public LiveModeResetCoroutine(Q7.c_2 continuation, d0.X mutableState, boolean clearWhenHidden) {
        super(2, continuation);
        this.state = mutableState;
        this.clearWhenHidden = clearWhenHidden;
    }

    @Override
    public final Object g(Object coroutineScope, Object continuation) {
        return ((LiveModeResetCoroutine)this.q((Q7.c_2)continuation, (m8.x_2)coroutineScope)).u(M7.A_2.a);
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 continuation, Object obj) {
        // Each run gets a fresh instance carrying the same state and flag, so no instance is
        // reused across launches.
        return new LiveModeResetCoroutine(continuation, this.state, this.clearWhenHidden);
    }

    @Override
    public final Object u(Object obj) {
        R7.a_2 coroutineSuspended = R7.a_2.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        d0.X mutableState = this.state;
        LiveMode liveMode = (LiveMode)mutableState.getValue();
        // When the mode is LIVE_DVR, it is kept if clearWhenHidden is true and set to null
        // otherwise. Every other value, including null, is written back as is.
        mutableState.setValue(liveMode == LiveMode.LIVE_DVR ? (
                this.clearWhenHidden ? (LiveMode)mutableState.getValue(): null) : (LiveMode)mutableState.getValue());
        return M7.A_2.a;
    }
}
