/*
 * Suspend lambda that records a ListTriple through SearchRepository.persistResult with the tag
 * "unified-fts", the stored request id, the text's length, the token and the total count. Each
 * invoke creates a copy via create that carries the triple in L$0 and runs it straight away, with
 * no suspension point in the body.
 */
package app.brarevel.sync;

import app.brarevel.search.ListTriple;

public final class UnifiedFtsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final long $requestId;
    public final String $text;
    public final String $token;
    public final long $totalCount;
    public Object L$0;
    public final SearchRepository this$0;

    /**
     * The constructor reads request id then total count as its two longs, and text then token as
     * its two strings; create keeps that order when copying.
     */
    public UnifiedFtsCoroutine(long j, long j2, SearchRepository searchRepository, kotlin.coroutines.Continuation continuation, String str, String str2) {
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
        UnifiedFtsCoroutine unifiedFtsCoroutine = (UnifiedFtsCoroutine) create(listTriple, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The body's return value is ignored and invoke always yields Unit.
        unifiedFtsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        UnifiedFtsCoroutine unifiedFtsCoroutine = new UnifiedFtsCoroutine(this.$requestId, this.$totalCount, this.this$0, continuation, this.$text, this.$token);
        unifiedFtsCoroutine.L$0 = obj;
        return unifiedFtsCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ListTriple listTriple = (ListTriple) this.L$0;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Only the length of the text reaches persistResult, so "query" sends 5; a null text
        // throws NullPointerException before anything is saved.
        SearchRepository.persistResult(this.this$0, "unified-fts", this.$requestId, this.$text.length(), this.$token, this.$totalCount, listTriple);
        return kotlin.Unit.INSTANCE;
    }
}
