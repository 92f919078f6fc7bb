/*
 * Two-argument suspend lambda that, given a ListTriple, saves it through
 * SearchRepository.persistResult under the tag "legacy-fallback", together with the search's
 * request id, text length, token and total count. invoke makes a fresh copy through create holding
 * the triple, runs its body once with Unit and returns Unit, so the body's own result is dropped.
 * The body never suspends.
 */
package app.brarevel.sync;

import app.brarevel.search.ListTriple;

public final class LegacyFallbackCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final long $requestId;
    public final String $text;
    public final String $token;
    public final long $totalCount;
    public Object L$0;
    public final SearchRepository this$0;

    /**
     * Argument order differs from field order: the first long is the request id and the second the
     * total count, followed by text and then token. create passes them back in the same order.
     */
    public LegacyFallbackCoroutine(long j, long j2, SearchRepository searchRepository, kotlin.coroutines.Continuation continuation, String str, String str2) {
        super(2, continuation);
        this.this$0 = searchRepository;
        this.$requestId = j;
        this.$text = str;
        this.$token = str2;
        this.$totalCount = j2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ListTriple listTriple = (ListTriple) obj;
        LegacyFallbackCoroutine legacyFallbackCoroutine = (LegacyFallbackCoroutine) create(listTriple, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        legacyFallbackCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        LegacyFallbackCoroutine legacyFallbackCoroutine = new LegacyFallbackCoroutine(this.$requestId, this.$totalCount, this.this$0, continuation, this.$text, this.$token);
        legacyFallbackCoroutine.L$0 = obj;
        return legacyFallbackCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ListTriple listTriple = (ListTriple) this.L$0;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result handed in is rethrown here before anything is saved.
        kotlin.ResultKt.throwOnFailure(obj);
        // Only the text's length is passed, not the text itself, so "abc" sends 3. A null text
        // fails here with NullPointerException.
        SearchRepository.persistResult(this.this$0, "legacy-fallback", this.$requestId, this.$text.length(), this.$token, this.$totalCount, listTriple);
        return kotlin.Unit.INSTANCE;
    }
}
