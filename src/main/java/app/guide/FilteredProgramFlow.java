/*
 * Cold flow that passes an upstream flow through a ProviderFilterFlow built from a category id and
 * a list of channel ids. Each collect call wraps the caller's collector in a new filter, so
 * separate collections share no filter state.
 */
package app.guide;

import java.util.List;

public final class FilteredProgramFlow implements kotlinx.coroutines.flow.Flow {
    public final int caseIndex;
    public final kotlinx.coroutines.flow.Flow upstream;
    public final Long categoryId;
    public final List channelIds;

    public FilteredProgramFlow(kotlinx.coroutines.flow.Flow flow, Long categoryId, List channelIds, int i) {
        this.caseIndex = i;
        this.upstream = flow;
        this.categoryId = categoryId;
        this.channelIds = channelIds;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        switch (this.caseIndex) {
            case 0: {
                ProviderFilterFlow providerFilterFlow = new ProviderFilterFlow(flowCollector, this.categoryId, this.channelIds);
                Object objCollect = this.upstream.collect(providerFilterFlow, continuation);
                // COROUTINE_SUSPENDED is passed back unchanged so that the caller suspends as
                // well. Any other return means the upstream collection has finished, and collect
                // then reports Unit.
                return objCollect != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : objCollect;
            }
            default: {
                ProviderFilterFlow providerFilterFlow = new ProviderFilterFlow(flowCollector, this.categoryId, this.channelIds);
                Object objCollect = this.upstream.collect(providerFilterFlow, continuation);
                return objCollect != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : objCollect;
            }
        }
    }
}
