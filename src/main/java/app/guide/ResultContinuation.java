/*
 * Stores the resumed value and a state word for a FlowTransform.collect call that suspended.
 * invokeSuspend saves the value, raises the top bit of resultState and calls collect on the same
 * source with a null collector and itself.
 */
package app.guide;

import app.brarevel.sync.FlowTransform;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {

    public Object result;
    public int resultState;
    public final FlowTransform source;

    public ResultContinuation(FlowTransform flowTransform, Continuation continuation) {
        super(continuation);
        this.source = flowTransform;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.source.collect(null, this);
    }
}
