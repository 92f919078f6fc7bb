/*
 * Flow wrapper over an upstream flow for ChannelListRepository. Collecting it collects the
 * upstream through a SortedListCollector built from the downstream collector, the repository and
 * this flow's mode. COROUTINE_SUSPENDED is passed back unchanged so the caller suspends, and any
 * other outcome becomes Unit.
 */
package app.brarevel.sync;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FilteredFlow implements Flow {
    /**
     * Only 0 reaches SortedListCollector as 0; every other value reaches it as 1.
     */
    public final int mode;
    public final Flow upstream;
    public final ChannelListRepository owner;

    public FilteredFlow(Flow flow, ChannelListRepository channelListRepository, int mode) {
        this.mode = mode;
        this.upstream = flow;
        this.owner = channelListRepository;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.mode) {
            case 0: {
                Object outcome = this.upstream.collect(new SortedListCollector(flowCollector, this.owner, 0), continuation);
                return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
            }
            default: {
                Object outcome = this.upstream.collect(new SortedListCollector(flowCollector, this.owner, 1), continuation);
                return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
            }
        }
    }
}
