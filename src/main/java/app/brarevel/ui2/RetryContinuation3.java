/*
 * Suspension state for ProfileFlowMapper.emit. On resumption it saves the result, marks the
 * resumption by setting the sign bit of stateBits, and passes itself back into emit as the
 * continuation.
 */
package app.brarevel.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation3 extends ContinuationImpl {

    public final ProfileFlowMapper repository;

    public int stateBits;

    public Object value;
    public RetryContinuation3(ProfileFlowMapper this$0, Continuation $completion) {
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
