/*
 * Adapts DeferredStepRunner into a Flow. Each collect call wraps the downstream collector,
 * together with the three flags fixed at construction, in a new FlowCollectorState and lets
 * source.runSteps drive it.
 */
package app.brarevel.sync;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectorAdapter implements Flow {

    public final DeferredStepRunner source;
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;

    public CollectorAdapter(DeferredStepRunner source, boolean flagA, boolean flagB, boolean flagC) {
        this.source = source;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        FlowCollectorState state = new FlowCollectorState(collector, this.flagA, this.flagB, this.flagC);
        Object result = this.source.runSteps(state, continuation);
        // The suspension marker is passed up unchanged so the caller suspends; any other return
        // from runSteps is replaced by Unit.INSTANCE.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
