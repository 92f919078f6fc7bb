/*
 * Holds the resume value and step label of a suspended FlowCollectorState.process call.
 */
package app.brarevel.sync;

import Q7.Continuation;
import S7.ContinuationImpl;

public final class ContinuationD4 extends ContinuationImpl {

    public Object result;
    public int label;
    public final FlowCollectorState owner;

    public ContinuationD4(FlowCollectorState owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // After recording the value and setting the sign bit of label, process is re-entered with
        // this object so it continues at the saved step.
        return this.owner.process(null, this);
    }
}
