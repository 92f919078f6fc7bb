/*
 * Combines a possibly null active live source with the current provider into a Pair. It runs as a
 * three-argument suspend lambda taking source, provider and continuation. invoke builds a fresh
 * instance for each call, stores both arguments in its fields and runs invokeSuspend at once, so
 * the stored fields belong to that call alone.
 */
package app.brarevel.dashboard;

import app.brarevel.domain.model.ActiveLiveSource;
import app.brarevel.domain.model.Provider;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ActiveSourceResolver extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public ActiveLiveSource source;
    public Provider provider;

    @Override
    public final Object invoke(final Object p1, final Object p2, final Object p3) {
        final ActiveLiveSource source = (ActiveLiveSource)p1;
        final Provider provider = (Provider)p2;
        final Continuation continuation = (Continuation)p3;
        final ActiveSourceResolver activeSourceResolver = new ActiveSourceResolver(3, continuation);
        activeSourceResolver.source = source;
        activeSourceResolver.provider = provider;
        return activeSourceResolver.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        ActiveLiveSource source = this.source;
        final Provider provider = this.provider;
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows when the resume value is a failed Result. After that, a non-null
        // source is kept as given, and the provider is never consulted for it.
        kotlin.ResultKt.throwOnFailure(o);
        // Without an explicit source, fall back to the provider's own source
        if (source == null && provider != null) {
            source = new ActiveLiveSource.ProviderSource(provider.getId());
        }
        // Worked cases: a null source with a provider whose id is 7 gives Pair(ProviderSource(7),
        // provider). With both null the result is Pair(null, null).
        return new Pair(source, provider);
    }

    public ActiveSourceResolver(final int arity, final Continuation completion) {
        super(arity, completion);
    }
}
