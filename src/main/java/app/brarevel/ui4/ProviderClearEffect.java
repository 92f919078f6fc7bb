/*
 * A coroutine body that clears the selected provider in the settings when no provider is given and
 * the main UI state is not yet loaded. create copies the three captured values into a new instance
 * for the given continuation; invoke runs that copy's body straight away and returns Unit, never
 * suspending.
 */
package app.brarevel.ui4;

import app.brarevel.domain.model.Provider;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ProviderClearEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Provider provider;
    public final MainUiState uiState;
    public final ViewModelHolder holder;

    public ProviderClearEffect(Provider provider, MainUiState uiState, ViewModelHolder holder, Continuation continuation) {
        super(2, continuation);
        this.provider = provider;
        this.uiState = uiState;
        this.holder = holder;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object scope = obj;
        ProviderClearEffect effect = (ProviderClearEffect) create(scope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProviderClearEffect(this.provider, this.uiState, this.holder, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown here, before any state is read.
        kotlin.ResultKt.throwOnFailure(obj);
        // Both conditions are needed: with a provider present, or once isLoaded is true, the
        // selection is left alone.
        if (this.provider == null && !this.uiState.isLoaded) {
            this.holder.settings.selectedProvider.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
