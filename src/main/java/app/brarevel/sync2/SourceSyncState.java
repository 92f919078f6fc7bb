/*
 * Keeps the label and resume value for FlowStep.emit while it is suspended. invokeSuspend marks
 * the resume and calls emit again with a null value and this object.
 */
package app.brarevel.sync2;

import app.brarevel.sync.FlowStep;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceSyncState extends ContinuationImpl {
    public int label;
    public Object result;

    public final FlowStep step;

    public SourceSyncState(FlowStep flowStep, Continuation continuation) {
        super(continuation);
        this.step = flowStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.step.emit(null, this);
    }
}
