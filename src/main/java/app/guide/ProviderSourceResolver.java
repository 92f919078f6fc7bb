/*
 * A suspend lambda that pairs an active live source with a provider, and builds a provider-based
 * source when none is active. invoke creates a new instance with arity 3, stores both arguments on
 * it and runs invokeSuspend at once, which returns the pair without suspending.
 */
package app.guide;

import app.brarevel.domain.model.ActiveLiveSource;
import app.brarevel.domain.model.Provider;
import kotlin.coroutines.Continuation;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ProviderSourceResolver extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public ActiveLiveSource source;
    public Provider provider;

    public ProviderSourceResolver(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object sourceObject, Object providerObject, Object continuationObject) {
        ActiveLiveSource activeLiveSource = (ActiveLiveSource) sourceObject;
        Provider provider = (Provider) providerObject;
        Continuation continuation = (Continuation) continuationObject;
        // A fresh instance per call keeps the source and provider fields from being shared between
        // invocations.
        ProviderSourceResolver resolver = new ProviderSourceResolver(3, continuation);
        resolver.source = activeLiveSource;
        resolver.provider = provider;
        return resolver.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ActiveLiveSource providerSource = this.source;
        Provider provider = this.provider;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Only a null source with a non-null provider is replaced, built from the provider id. A
        // present source is kept even if it points elsewhere, and when both are null the result is
        // a pair of two nulls.
        if (providerSource == null && provider != null) {
            providerSource = new ActiveLiveSource.ProviderSource(provider.getId());
        }
        return new Pair(providerSource, provider);
    }
}
