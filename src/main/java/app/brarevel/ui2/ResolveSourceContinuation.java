/*
 * Resume frame for ProfileFlowMapper.emit that records the result, sets the top bit of resumeState
 * and calls emit again with null as the value and itself as the continuation.
 */
package app.brarevel.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveSourceContinuation extends ContinuationImpl {
    public Object result;
    public int resumeState;
    public final ProfileFlowMapper owner;

    public ResolveSourceContinuation(ProfileFlowMapper owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR leaves every lower bit of resumeState unchanged.
        resumeState |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
