/*
 * Resume frame for SyncMapCollector.emit: on resumption it saves the result, sets the top bit of
 * resumeState and calls emit again with a null value and itself as the continuation.
 */
package app.brarevel.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateChannelSelectionContinuation extends ContinuationImpl {
    public Object result;
    public int resumeState;
    public final SyncMapCollector owner;

    public UpdateChannelSelectionContinuation(SyncMapCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE sets only the sign bit, so the other bits of resumeState are kept.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
