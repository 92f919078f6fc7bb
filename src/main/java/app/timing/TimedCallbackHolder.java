/*
 * Holds a timer and a listener, and updates the timer's position under a private lock object
 * created in the constructor.
 */
package app.timing;

import app.dispatch.FetchSegmentsContinuation;

import I2.b0_2;

public final class TimedCallbackHolder {
    public final FetchSegmentsContinuation listener;
    public final Object lock;
    public final M0.b_2 timer;

    public TimedCallbackHolder(M0.b_2 b_2Var, FetchSegmentsContinuation timedCallbackListener) {
        this.timer = b_2Var;
        this.listener = timedCallbackListener;
        this.lock = new Object();
    }

    public final void setPosition(long j) {
        synchronized (this.lock) {
            // The timer's c field is cast to b0_2, which gets the new position in its m field and
            // then through its m method. Both steps run inside the lock, so two setPosition calls
            // on this holder cannot interleave.
            b0_2 intervalTimer = (b0_2) this.timer.c;
            intervalTimer.m = j;
            intervalTimer.m(j);
        }
    }
}
