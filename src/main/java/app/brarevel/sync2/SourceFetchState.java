/*
 * Holds the label and resume value for FlowTransform.collect when it suspends. invokeSuspend
 * records the value, sets label's sign bit and calls collect again with a null collector and this
 * object.
 */
package app.brarevel.sync2;

import app.brarevel.sync.FlowTransform;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceFetchState extends ContinuationImpl {
    public int label;
    public Object result;

    public final FlowTransform transform;

    public SourceFetchState(FlowTransform flowTransform, Continuation continuation) {
        super(continuation);
        this.transform = flowTransform;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.transform.collect(null, this);
    }
}
