/*
 * Holds the result and resume label for a suspended FlowTransform.collect call; resuming stores
 * the result, sets the sign bit of resumeLabel and calls collect again with a null collector and
 * itself.
 */
package app.brarevel.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.brarevel.sync.FlowTransform;

// continuation state for FlowTransform.collect
public final class RetryContinuation2 extends ContinuationImpl {
    public final FlowTransform service;
    public Object result;
    public int resumeLabel;

    public RetryContinuation2(FlowTransform service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.service.collect(null, this);
    }
}
