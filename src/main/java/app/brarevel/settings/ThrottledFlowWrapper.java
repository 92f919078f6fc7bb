/*
 * Flow that forwards collection to an upstream flow, wrapping the downstream collector in an
 * EpgFlowCollector built with delayMillis and a variant tag of 0 or 1.
 */
package app.brarevel.settings;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import app.brarevel.sync.DeferredStepRunner;

public final class ThrottledFlowWrapper implements Flow {
    /**
     * 0 means upstream is a FlowIndexAdapter; any other value means a DeferredStepRunner, and the
     * cast throws ClassCastException if upstream is the other type.
     */
    public final int variant;
    public final long delayMillis;
    public final Flow upstream;

    public ThrottledFlowWrapper(Flow flow, long j, int i) {
        this.variant = i;
        this.upstream = flow;
        this.delayMillis = j;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.variant) {
            case 0:
                Object collect = ((FlowIndexAdapter) this.upstream).collect(new EpgFlowCollector(flowCollector, this.delayMillis, 0), continuation);
                // COROUTINE_SUSPENDED is passed up so the caller suspends too; any other result
                // completes the collection as Unit.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                // Every variant other than 0 lands here and tags the wrapper with 1, so 2 and -1
                // behave like 1.
                Object collect2 = ((DeferredStepRunner) this.upstream).collect(new EpgFlowCollector(flowCollector, this.delayMillis, 1), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
        }
    }
}
