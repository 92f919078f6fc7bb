package app.brarevel.ui4;

import app.brarevel.domain.model.Provider;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Effect that clears the selected provider when no provider is given and the UI state has not
 * loaded yet.
 */
public final class ProviderClearEffect extends S7.i implements Function2 {
    public final Provider provider;
    public final PremiumUiState uiState;
    public final ViewModelHolder holder;

    public ProviderClearEffect(Provider provider, PremiumUiState uiState, ViewModelHolder holder, Q7.c_2 continuation) {
        super(2, continuation);
        this.provider = provider;
        this.uiState = uiState;
        this.holder = holder;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        m8.x_2 scope = (m8.x_2) obj;
        ProviderClearEffect effect = (ProviderClearEffect) q((Q7.c_2) obj2, scope);
        Unit unit = Unit.INSTANCE;
        effect.u(unit);
        return unit;
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 continuation, Object obj) {
        return new ProviderClearEffect(this.provider, this.uiState, this.holder, continuation);
    }

    @Override
    public final Object u(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(obj);
        // Both conditions are needed; a loaded state with a null provider keeps the current
        // selection.
        if (this.provider == null && !this.uiState.isLoaded) {
            this.holder.settings.selectedProvider.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
