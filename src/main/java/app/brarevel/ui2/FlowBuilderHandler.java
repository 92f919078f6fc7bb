/*
 * Wraps an upstream flow and, on collection, feeds every upstream value through a
 * ProfileFlowMapper built around the downstream collector. switchIndex only decides the number
 * given to the mapper: 0 gives 2 and anything else gives 17. A suspension marker from the upstream
 * is passed back unchanged so the caller suspends, and any completed result is reported as Unit.
 */
package app.brarevel.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowBuilderHandler implements Flow {

    public final int switchIndex;

    public final Flow flow;
    public FlowBuilderHandler(Flow builder, int builderId) {
        this.switchIndex = builderId;
        this.flow = builder;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation $continuation) {
        switch (this.switchIndex) {
            case 0: {
                ProfileFlowMapper mapper = new ProfileFlowMapper(collector, 2);
                Object result = this.flow.collect(mapper, $continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            default: {
                ProfileFlowMapper mapper = new ProfileFlowMapper(collector, 17);
                Object result = this.flow.collect(mapper, $continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
