/*
 * Resumes owner.collect. It stores the resumed value in result, sets label's sign bit by ORing in
 * Integer.MIN_VALUE, and calls owner.collect again with this continuation and a null first
 * argument.
 */
package app.brarevel.dashboard;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.brarevel.sync.FlowTransform;

public final class ShelfLoadContinuation2 extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlowTransform owner;

    public ShelfLoadContinuation2(FlowTransform flowTransform, Continuation continuation) {
        super(continuation);
        this.owner = flowTransform;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
