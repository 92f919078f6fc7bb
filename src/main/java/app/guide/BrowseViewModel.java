/*
 * Carries the resumed result and a state word for a suspended FlowTransform.collect call.
 * invokeSuspend stores the result, marks the state and calls collect again on the same source,
 * passing a null collector and this object as continuation.
 */
package app.guide;

import app.brarevel.sync.FlowTransform;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BrowseViewModel extends ContinuationImpl {

    public Object result;
    public int resultState;
    public final FlowTransform source;

    public BrowseViewModel(FlowTransform flowTransform, Continuation continuation) {
        super(continuation);
        this.source = flowTransform;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks the call as a resumption of the suspended function
        this.resultState |= Integer.MIN_VALUE;
        return this.source.collect(null, this);
    }
}
