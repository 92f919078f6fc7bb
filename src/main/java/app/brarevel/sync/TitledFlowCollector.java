/*
 * Flow that relays each collection of its upstream through a new UnifiedSearchCollector. That
 * collector receives the downstream collector, the repository, and the request id, text, token and
 * total count given at construction.
 */
package app.brarevel.sync;

public final class TitledFlowCollector implements kotlinx.coroutines.flow.Flow {

    public final SearchRepository repository;

    public final String text;

    public final String token;

    public final long requestId;

    public final long totalCount;

    public final kotlinx.coroutines.flow.Flow upstream;

    public TitledFlowCollector(kotlinx.coroutines.flow.Flow upstream, SearchRepository searchRepository, long requestId, String text, String token, long totalCount) {
        this.upstream = upstream;
        this.repository = searchRepository;
        this.requestId = requestId;
        this.text = text;
        this.token = token;
        this.totalCount = totalCount;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        String str = this.token;
        String str2 = this.text;
        SearchRepository searchRepository = this.repository;

        // A fresh UnifiedSearchCollector per collect means separate collections do not share one.
        Object objCollect = this.upstream.collect(new UnifiedSearchCollector(collector, searchRepository, this.requestId, str2, str, this.totalCount), continuation);

        // Returns the suspension marker when the upstream collect suspended, and otherwise Unit,
        // discarding whatever else collect returned.
        return objCollect == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : kotlin.Unit.INSTANCE;
    }
}
