/*
 * Suspension state for ProfileFlowMapper.emit. On resumption it stores the incoming result, sets
 * the sign bit of stateBits to mark that emit is being resumed, and calls emit again with itself
 * as the continuation.
 */
package app.brarevel.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {

    public final ProfileFlowMapper repository;

    public int stateBits;

    public Object value;
    public CollectContinuation(ProfileFlowMapper this$0, Continuation $completion) {
        super($completion);
        this.repository = this$0;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.stateBits |= Integer.MIN_VALUE;
        return this.repository.emit(null, this);
    }
}
