/*
 * Holds suspension state for FlowStep.emit. When resumed, it stores the result and calls emit
 * again with itself so emit can carry on.
 */
package app.brarevel.ui2;

import app.brarevel.sync.FlowStep;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowStep step;

    public RetryContinuation(FlowStep step, Continuation continuation) {
        super(continuation);
        this.step = step;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of label marks this call as a resumption for emit.
        this.label |= Integer.MIN_VALUE;
        return this.step.emit(null, this);
    }
}
