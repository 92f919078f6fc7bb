/*
 * Cold flow that routes each collection of an upstream flow through a FilteringCollector. That
 * collector is built fresh for each collect call around the downstream collector and the sources
 * list. kind picks the FilteringCollector variant: 0 to 3 are handed on as is, and any other value
 * becomes 4. Nothing but upstream and the sources list is shared between collections.
 */
package app.brarevel.dashboard;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FilteredFlow implements Flow {
    public final int kind;

    /**
     * Source flow, collected once for each collect call on this flow.
     */
    public final Flow upstream;
    public final List sources;

    public FilteredFlow(final Flow upstream, final List sources, final int kind) {
        this.kind = kind;
        this.upstream = upstream;
        this.sources = sources;
    }

    @Override
    public final Object collect(final FlowCollector collector, final Continuation continuation) {
        // The cases differ only in the kind given to FilteringCollector; for example, kind 7
        // builds one with kind 4.
        switch (this.kind) {
            default: {
                final FilteringCollector core = new FilteringCollector(collector, this.sources, 4);
                final Object collect = this.upstream.collect(core, (Continuation)continuation);
                // COROUTINE_SUSPENDED is passed back so the caller suspends. Any other finished
                // result is replaced by Unit.
                return (collect == CoroutineSingletons.COROUTINE_SUSPENDED) ? collect : Unit.INSTANCE;
            }
            case 3: {
                final FilteringCollector core2 = new FilteringCollector(collector, this.sources, 3);
                final Object collect2 = this.upstream.collect(core2, (Continuation)continuation);
                return (collect2 == CoroutineSingletons.COROUTINE_SUSPENDED) ? collect2 : Unit.INSTANCE;
            }
            case 2: {
                final FilteringCollector core3 = new FilteringCollector(collector, this.sources, 2);
                final Object collect3 = this.upstream.collect(core3, (Continuation)continuation);
                return (collect3 == CoroutineSingletons.COROUTINE_SUSPENDED) ? collect3 : Unit.INSTANCE;
            }
            case 1: {
                final FilteringCollector core4 = new FilteringCollector(collector, this.sources, 1);
                final Object collect4 = this.upstream.collect(core4, (Continuation)continuation);
                return (collect4 == CoroutineSingletons.COROUTINE_SUSPENDED) ? collect4 : Unit.INSTANCE;
            }
            case 0: {
                final FilteringCollector core5 = new FilteringCollector(collector, this.sources, 0);
                final Object collect5 = this.upstream.collect(core5, (Continuation)continuation);
                return (collect5 == CoroutineSingletons.COROUTINE_SUSPENDED) ? collect5 : Unit.INSTANCE;
            }
        }
    }
}
