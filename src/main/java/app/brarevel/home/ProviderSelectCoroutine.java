/*
 * Suspend lambda that, for each selected Provider, builds a LoadProviderMoviesCoroutine for the
 * captured view model and that provider, and hands it with the captured scope to m8.z.y. invoke
 * casts its argument to Provider, lets q make a fresh instance holding it, runs that instance's
 * body directly and returns Unit.
 */
package app.brarevel.home;

import M7.Unit;
import Q7.Continuation;
import R7.CoroutineSingletons;
import S7.SuspendLambda;
import app.brarevel.domain.model.Provider;
import b8.Function2;
import m8.CoroutineScope;

public final class ProviderSelectCoroutine extends SuspendLambda implements Function2 {
    public final CoroutineScope scope;
    public final MovieLibraryViewModel viewModel;
    /**
     * Set only by q; invokeSuspend casts it back to Provider.
     */
    public Object value;

    public ProviderSelectCoroutine(CoroutineScope coroutineScope, MovieLibraryViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.scope = coroutineScope;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Provider provider = (Provider) this.value;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(obj);
        m8.z.y(this.scope, null, null, new LoadProviderMoviesCoroutine(this.viewModel, provider, null), 3);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Provider provider = (Provider) obj;
        ProviderSelectCoroutine providerSelectCoroutine = (ProviderSelectCoroutine) q((Continuation) obj2, provider);
        Unit unit = Unit.INSTANCE;
        providerSelectCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation q(Continuation continuation, Object value) {
        // The scope and view model are shared with the new instance; only value differs.
        ProviderSelectCoroutine providerSelectCoroutine = new ProviderSelectCoroutine(this.scope, this.viewModel, continuation);
        providerSelectCoroutine.value = value;
        return providerSelectCoroutine;
    }
}
