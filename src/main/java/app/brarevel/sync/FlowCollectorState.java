package app.brarevel.sync;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The collector CollectorAdapter runs a DeferredStepRunner's steps into: each value handed on to [collector]; the
 * three flags are the adapter's, kept as it passes them.
 */
public final class FlowCollectorState implements FlowCollector {
    public final FlowCollector collector;
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;

    public FlowCollectorState(FlowCollector collector, boolean flagA, boolean flagB, boolean flagC) {
        this.collector = collector;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return this.collector.emit(value, continuation);
    }
}
