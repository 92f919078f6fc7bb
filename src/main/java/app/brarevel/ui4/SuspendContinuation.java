/*
 * Continuation for ProfileFlowMapper.emit: when resumed, it stores the delivered result, sets the
 * sign bit of label, and calls emit again with a null value and itself.
 */
package app.brarevel.ui4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.brarevel.ui2.ProfileFlowMapper;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProfileFlowMapper this$0;

    public SuspendContinuation(ProfileFlowMapper profileFlowMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = profileFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
