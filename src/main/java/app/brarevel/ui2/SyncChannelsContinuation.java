/*
 * Resume frame for SyncMapCollector.emit: it stores the result, sets the top bit of resumeState
 * and re-enters emit with a null value and itself as the continuation.
 */
package app.brarevel.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncChannelsContinuation extends ContinuationImpl {
    public Object result;
    public int resumeState;
    public final SyncMapCollector owner;

    public SyncChannelsContinuation(SyncMapCollector collector, Continuation continuation) {
        super(continuation);
        owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes, so the lower bits of resumeState keep their value.
        resumeState |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
