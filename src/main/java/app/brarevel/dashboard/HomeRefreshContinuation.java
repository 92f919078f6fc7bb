/*
 * Holds the resume value and label of a FlowTransform.emit call while that call is suspended.
 */
package app.brarevel.dashboard;

import app.brarevel.sync.FlowTransform;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HomeRefreshContinuation extends ContinuationImpl {
    public final FlowTransform owner;
    public Object result;
    public int label;

    public HomeRefreshContinuation(final FlowTransform owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The top bit set on label marks re-entry, and emit is called again with a null value and
        // this continuation.
        return this.owner.emit(null, this);
    }
}
