package app.brarevel.sync;

/**
 * Flow that wraps upstream so that every emission passes through a UnifiedSearchCollector bound to
 * this search's request id, text, token and total count.
 */
public final class TitledFlowCollector implements p8.h_2 {

    public final SearchRepository repository;

    public final String text;

    public final String token;

    public final long requestId;

    public final long totalCount;

    public final p8.h_2 upstream;

    public TitledFlowCollector(p8.h_2 upstream, SearchRepository searchRepository, long requestId, String text, String token, long totalCount) {
        this.upstream = upstream;
        this.repository = searchRepository;
        this.requestId = requestId;
        this.text = text;
        this.token = token;
        this.totalCount = totalCount;
    }

    @Override
    public final Object b(p8.i collector, Q7.c_2 continuation) {
        String str = this.token;
        String str2 = this.text;
        SearchRepository searchRepository = this.repository;

        Object objCollect = this.upstream.b(new UnifiedSearchCollector(collector, searchRepository, this.requestId, str2, str, this.totalCount), continuation);

        // A suspended marker is passed through unchanged. Any completed result collapses to Unit,
        // so callers only ever see Unit or suspension.
        return objCollect == R7.a_2.COROUTINE_SUSPENDED ? objCollect : M7.A_2.a;
    }
}
