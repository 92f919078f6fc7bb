/*
 * Resumes a suspended FlowTransform.collect call, holding the delivered value and step label.
 */
package app.brarevel.sync;

import Q7.Continuation;
import S7.ContinuationImpl;

public final class ContinuationJ5 extends ContinuationImpl {

    public Object result;
    public int label;
    public final FlowTransform owner;

    public ContinuationJ5(FlowTransform owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, then re-enters collect with this object so it continues at
        // the saved step.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
