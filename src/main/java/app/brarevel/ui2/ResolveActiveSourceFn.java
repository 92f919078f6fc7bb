/*
 * Three-argument coroutine body that pairs a nullable ActiveLiveSource with a nullable Provider.
 * When no source is given but a provider is, it substitutes a ProviderSource built from the
 * provider's id. invoke makes a fresh instance per call, stores both arguments and returns the
 * Pair that invokeSuspend produces.
 */
package app.brarevel.ui2;

import app.brarevel.domain.model.ActiveLiveSource;
import app.brarevel.domain.model.Provider;
import kotlin.ResultKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ResolveActiveSourceFn extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public ActiveLiveSource source;
    public Provider provider;

    /**
     * invoke always passes 3 here, matching the three parameters of Function3.
     */
    public ResolveActiveSourceFn(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object source, Object provider, Object continuation) {
        ResolveActiveSourceFn next = new ResolveActiveSourceFn(3, (Continuation) continuation);
        next.source = (ActiveLiveSource) source;
        next.provider = (Provider) provider;
        // Unlike the two-argument actions in this package, the result of invokeSuspend is returned
        // to the caller.
        return next.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ActiveLiveSource source = this.source;
        Provider provider = this.provider;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(result);
        // Without an explicit source, fall back to the provider's own source.
        if (source == null) {
            // Example: with no source and a provider of id 4, the result is
            // Pair(ProviderSource(4), provider).
            if (provider != null) {
                long id = provider.getId();
                source = new ActiveLiveSource.ProviderSource(id);
            } else {
                // With both inputs null the result is Pair(null, null); a non-null source passes
                // through unchanged whatever the provider.
                source = null;
            }
        }

        return new Pair(source, provider);
    }
}
