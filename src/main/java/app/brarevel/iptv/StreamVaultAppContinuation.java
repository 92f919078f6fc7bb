/*
 * Holds the state of StreamVaultApp.runSuspended between suspensions: a flag, two longs, the
 * latest result and the step label. When resumed, it stores the incoming result and calls
 * runSuspended again, passing itself.
 */
package app.brarevel.iptv;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StreamVaultAppContinuation extends ContinuationImpl {
    public boolean savedFlag;
    public long savedFirstLong;
    public long savedSecondLong;
    public Object result;
    public int label;
    public final StreamVaultApp app;

    public StreamVaultAppContinuation(StreamVaultApp app, ContinuationImpl completion) {
        super(completion);
        this.app = app;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the continuation as resumed so the suspend function restores its saved state.
        label |= 0x80000000;
        return StreamVaultApp.runSuspended(app, this);
    }
}
