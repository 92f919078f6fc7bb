/*
 * Resume frame for FlowTransform.emit: it keeps the result, flags resumeState and calls emit again
 * with a null value and itself as the continuation, so emit carries on from this frame.
 */
package app.brarevel.ui2;

import app.brarevel.sync.FlowTransform;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveCategoryContinuation extends ContinuationImpl {
    public Object result;
    public int resumeState;
    public final FlowTransform owner;

    public ResolveCategoryContinuation(FlowTransform flowTransform, Continuation continuation) {
        super(continuation);
        owner = flowTransform;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting Integer.MIN_VALUE touches only the top bit of resumeState.
        resumeState |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
