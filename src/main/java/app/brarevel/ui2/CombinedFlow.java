/*
 * Flow whose collect picks one of three strategies by variant. Variants 0 and 1 treat source as an
 * array of flows and merge them with combineInternal, using a PrefetchEffect and a
 * PlaybackTickerJob built from index and variant. Every other variant wraps the collector and runs
 * source as a DeferredStepRunner. The runtime type of source must match the variant, or the cast
 * in collect throws.
 */
package app.brarevel.ui2;

import app.brarevel.sync.DeferredStepRunner;
import app.brarevel.sync.PrefetchEffect;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.CombineKt;

public final class CombinedFlow implements Flow {
    public final int variant;
    public final Object source;
    public final int index;

    public CombinedFlow(Object source, int index, int variant) {
        this.variant = variant;
        this.source = source;
        this.index = index;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.variant) {
            case 0: {
                Flow[] sourceFlows = (Flow[]) this.source;
                Object result = CombineKt.combineInternal(flowCollector, sourceFlows, new PrefetchEffect(sourceFlows, 13), new PlaybackTickerJob(this.index, 0, null), continuation);
                // The COROUTINE_SUSPENDED marker is passed back so the caller suspends; any
                // finished result is reported as Unit.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 1: {
                Flow[] sourceFlows = (Flow[]) this.source;
                Object result = CombineKt.combineInternal(flowCollector, sourceFlows, new PrefetchEffect(sourceFlows, 17), new PlaybackTickerJob(this.index, 1, null), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            // Any variant other than 0 or 1, including negative values, takes this path.
            default: {
                q8.r_2 wrappedCollector = new q8.r_2(flowCollector, this.index, 1);
                Object result = ((DeferredStepRunner) this.source).run(wrappedCollector, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
