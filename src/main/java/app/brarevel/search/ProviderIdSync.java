/*
 * Coroutine body that copies the id of an emitted Provider into the view model's
 * selectedCategoryId. invoke makes a fresh instance through q, which stores the provider in L$0,
 * then runs invokeSuspend at once with Unit. The body never suspends and always returns Unit.
 */
package app.brarevel.search;

import app.brarevel.domain.model.Provider;
import p8.i0_2;
import Q7.Continuation;
import R7.CoroutineSingletons;
import S7.SuspendLambda;
import b8.Function2;
import M7.Unit;

public final class ProviderIdSync extends SuspendLambda implements Function2 {
    /**
     * Holds the provider for one run; q sets it before invokeSuspend reads it.
     */
    public Object L$0;
    public final SearchViewModel this$0;

    public ProviderIdSync(SearchViewModel searchViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = searchViewModel;
    }

    @Override // b8.Function2
    public final Object invoke(Object obj, Object obj2) {
        Provider provider = (Provider) obj;
        ProviderIdSync providerIdSync = (ProviderIdSync) q((Continuation) obj2, provider);
        Unit unit = Unit.INSTANCE;
        providerIdSync.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        ProviderIdSync providerIdSync = new ProviderIdSync(this.this$0, continuation);
        providerIdSync.L$0 = obj;
        return providerIdSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Long lValueOf;
        Provider provider = (Provider) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(obj);
        i0_2 mutableStateFlow = this.this$0.selectedCategoryId;
        // A null provider is not skipped: selectedCategoryId receives a null id in its place.
        if (provider != null) {
            long id = provider.getId();
            lValueOf = new Long(id);
        } else {
            lValueOf = null;
        }
        mutableStateFlow.i(lValueOf);
        return Unit.INSTANCE;
    }
}
