/*
 * Resume frame for ProfileFlowMapper.emit: it stores the result, marks resumeState and calls emit
 * again with null as the value and itself as the continuation.
 */
package app.brarevel.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveActiveSourceContinuation extends ContinuationImpl {
    public Object result;
    public int resumeState;
    public final ProfileFlowMapper owner;

    public ResolveActiveSourceContinuation(ProfileFlowMapper owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set; the remaining bits of resumeState are left as they were.
        this.resumeState |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
