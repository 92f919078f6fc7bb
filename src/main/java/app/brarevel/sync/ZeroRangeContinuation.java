/*
 * Suspended state for EpgSyncWriter.syncRange, holding the resumed value and a step label.
 * invokeSuspend stores the value and calls syncRange again, passing this object as its
 * continuation.
 */
package app.brarevel.sync;

public final class ZeroRangeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final EpgSyncWriter outer;

    public ZeroRangeContinuation(final EpgSyncWriter epgSyncWriter, final kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = epgSyncWriter;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Mark the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        return this.outer.syncRange(0L, 0L, this);
    }
}
