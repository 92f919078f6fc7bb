/*
 * Continuation for a suspended FlowTransform.emit call, holding the resume value and state label
 * between suspension and resumption.
 */
package app.brarevel.dashboard;

import app.brarevel.sync.FlowTransform;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HomeDataContinuation extends ContinuationImpl {
    public final FlowTransform owner;
    public Object result;
    public int label;

    public HomeDataContinuation(final FlowTransform owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Sets the top bit of label, then re-enters owner.emit with a null value and this object,
        // so emit can tell a resumption from a fresh call.
        return this.owner.emit(null, this);
    }
}
