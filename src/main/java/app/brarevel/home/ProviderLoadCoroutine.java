/*
 * Five-argument suspend lambda that combines a captured provider's id with four lists into a
 * dependencies object: MovieLibraryLensDependencies for variant 0 and SeriesLensDependencies
 * otherwise. invoke copies the provider into a fresh instance, stores the four lists on it and
 * runs its body at once. Nothing suspends, so the object comes back directly.
 */
package app.brarevel.home;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.brarevel.domain.model.Provider;
import app.brarevel.series.SeriesLensDependencies;
import kotlin.jvm.functions.Function5;

import java.util.List;

public final class ProviderLoadCoroutine extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    public final int variant;
    /**
     * Shared by every instance that invoke creates; only its id reaches the result.
     */
    public final Provider provider;
    /**
     * The four list fields hold invoke's first four arguments in order, and are handed to the
     * result as the same references, not copies.
     */
    public List seasons;
    public List episodes;
    public List genres;
    public List tags;

    public ProviderLoadCoroutine(Provider provider, Continuation continuation, int variant) {
        super(5, continuation);
        this.variant = variant;
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        int variant = this.variant;
        List list = (List) obj;
        List list2 = (List) obj2;
        List list3 = (List) obj3;
        List list4 = (List) obj4;
        // The fifth argument is the continuation the new instance is built on.
        Continuation continuation = (Continuation) obj5;
        // Variant 0 yields an instance with variant 0; any other value yields variant 1, so a
        // variant of 7 behaves like 1.
        switch (variant) {
            case 0:
                ProviderLoadCoroutine providerLoadCoroutine = new ProviderLoadCoroutine(provider, continuation, 0);
                providerLoadCoroutine.seasons = list;
                providerLoadCoroutine.episodes = list2;
                providerLoadCoroutine.genres = list3;
                providerLoadCoroutine.tags = list4;
                return providerLoadCoroutine.invokeSuspend(Unit.INSTANCE);
            default:
                ProviderLoadCoroutine providerLoadCoroutine2 = new ProviderLoadCoroutine(provider, continuation, 1);
                providerLoadCoroutine2.seasons = list;
                providerLoadCoroutine2.episodes = list2;
                providerLoadCoroutine2.genres = list3;
                providerLoadCoroutine2.tags = list4;
                return providerLoadCoroutine2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Provider provider = this.provider;
        switch (variant) {
            case 0:
                List list = this.seasons;
                List list2 = this.episodes;
                List list3 = this.genres;
                List list4 = this.tags;
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Throws if obj is a failure result; invoke passes Unit, so construction
                // continues.
                kotlin.ResultKt.throwOnFailure(obj);
                // provider.getId() runs here, so a null provider fails only when the lambda is
                // invoked, not when it is constructed.
                return new MovieLibraryLensDependencies(provider.getId(), list, list2, list3, list4);
            default:
                List list5 = this.seasons;
                List list6 = this.episodes;
                List list7 = this.genres;
                List list8 = this.tags;
                CoroutineSingletons coroutineSuspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                return new SeriesLensDependencies(provider.getId(), list5, list6, list7, list8);
        }
    }
}
