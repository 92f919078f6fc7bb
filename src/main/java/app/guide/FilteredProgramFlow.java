package app.guide;

import java.util.List;

/**
 * Wraps the upstream flow so that every value passes through ProviderFilterFlow, built from the
 * category id and channel ids. caseIndex is passed on as that filter's variant.
 */
public final class FilteredProgramFlow implements p8.h_2 {
    public final int caseIndex;
    public final p8.h_2 upstream;
    public final Long categoryId;
    public final List channelIds;

    public FilteredProgramFlow(p8.h_2 flow, Long categoryId, List channelIds, int i) {
        this.caseIndex = i;
        this.upstream = flow;
        this.categoryId = categoryId;
        this.channelIds = channelIds;
    }

    @Override
    public final Object b(p8.i flowCollector, Q7.c_2 continuation) {
        switch (this.caseIndex) {
            case 0: {
                ProviderFilterFlow providerFilterFlow = new ProviderFilterFlow(flowCollector, this.categoryId, this.channelIds, 0);
                Object objCollect = this.upstream.b(providerFilterFlow, continuation);
                // Completes with the unit value unless the upstream collection suspended, in which
                // case the suspension marker is passed back up.
                return objCollect != R7.a_2.COROUTINE_SUSPENDED ? M7.A_2.a : objCollect;
            }
            default: {
                ProviderFilterFlow providerFilterFlow = new ProviderFilterFlow(flowCollector, this.categoryId, this.channelIds, 1);
                Object objCollect = this.upstream.b(providerFilterFlow, continuation);
                return objCollect != R7.a_2.COROUTINE_SUSPENDED ? M7.A_2.a : objCollect;
            }
        }
    }
}
