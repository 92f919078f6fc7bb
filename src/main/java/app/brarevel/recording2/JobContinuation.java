/*
 * Saves the state of FlowStep.emit across a suspension, including the job field and an int state.
 * On resume it stores the value, sets label's sign bit and calls emit again with null and this
 * object.
 */
package app.brarevel.recording2;

import app.brarevel.sync.FlowStep;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class JobContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public p8.i job;
    public int state;
    public final FlowStep step;

    public JobContinuation(FlowStep flowStep, Continuation completion) {
        super(completion);
        this.step = flowStep;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        this.result = it;
        // flag the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return this.step.emit(null, this);
    }
}
