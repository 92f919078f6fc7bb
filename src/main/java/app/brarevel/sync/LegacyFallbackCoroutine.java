package app.brarevel.sync;

import app.brarevel.search.ListTriple;

/**
 * Coroutine body that records a ListTriple under the label "legacy-fallback", together with the
 * request id, the query text length, the token and the total count.
 */
public final class LegacyFallbackCoroutine extends S7.i implements b8.e_2 {
    public final long $requestId;
    public final String $text;
    public final String $token;
    public final long $totalCount;
    public Object L$0;
    public final SearchRepository this$0;

    public LegacyFallbackCoroutine(long j, long j2, SearchRepository searchRepository, Q7.c_2 continuation, String str, String str2) {
        super(2, continuation);
        this.this$0 = searchRepository;
        this.$requestId = j;
        this.$text = str;
        this.$token = str2;
        this.$totalCount = j2;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        ListTriple listTriple = (ListTriple) obj;
        LegacyFallbackCoroutine legacyFallbackCoroutine = (LegacyFallbackCoroutine) q((Q7.c_2) obj2, listTriple);
        M7.A_2 unit = M7.A_2.a;
        // The result of u is discarded and Unit is returned, because the body never suspends.
        legacyFallbackCoroutine.u(unit);
        return unit;
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 continuation, Object obj) {
        // Builds a fresh instance for each invocation, carrying the captured values and storing
        // the triple in L$0.
        LegacyFallbackCoroutine legacyFallbackCoroutine = new LegacyFallbackCoroutine(this.$requestId, this.$totalCount, this.this$0, continuation, this.$text, this.$token);
        legacyFallbackCoroutine.L$0 = obj;
        return legacyFallbackCoroutine;
    }

    @Override
    public final Object u(Object obj) {
        ListTriple listTriple = (ListTriple) this.L$0;
        R7.a_2 coroutineSingletons = R7.a_2.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(obj);
        // Only the length of the text is persisted, never the text itself. An empty query records
        // 0.
        SearchRepository.persistResult(this.this$0, "legacy-fallback", this.$requestId, this.$text.length(), this.$token, this.$totalCount, listTriple);
        return M7.A_2.a;
    }
}
