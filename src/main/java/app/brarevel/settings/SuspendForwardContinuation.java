/*
 * Keeps the suspended state of EpgFlowCollector.collect: this$0 is the collector to re-enter,
 * result the value delivered on resume, and label the step collect reached.
 */
package app.brarevel.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendForwardContinuation extends ContinuationImpl {
    public Object result;
    public final EpgFlowCollector this$0;
    public int label;

    public SuspendForwardContinuation(EpgFlowCollector epgFlowCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = epgFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags this frame as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collect(null, this);
    }
}
