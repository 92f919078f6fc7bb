/*
 * Resumption record for FlowTransform.collect. It keeps the value delivered on resume and a step
 * label, then calls collect again with itself as the continuation.
 */
package app.brarevel.sync;

public final class PrimaryCallContinuation extends S7.ContinuationImpl {
    public Object result;
    public int label;
    public final FlowTransform outer;

    public PrimaryCallContinuation(final FlowTransform flowTransform, final Q7.Continuation continuation) {
        super(continuation);
        this.outer = flowTransform;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Mark the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        return this.outer.collect(null, this);
    }
}
