/*
 * Copies a provider's id into a MutableState: whichever variant it was built with, invoke calls
 * getId on the stored Provider and sets the state to that Long. The state therefore gets the id
 * the provider has when the action runs, not when the action was built.
 */
package app.brarevel.ui4;

import androidx.compose.runtime.MutableState;
import app.brarevel.domain.model.Provider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetProviderIdAction implements Function0 {
    public final int $variant;
    public final Provider $provider;
    public final MutableState $state;

    public SetProviderIdAction(Provider provider, MutableState mutableState, int variant) {
        this.$variant = variant;
        this.$provider = provider;
        this.$state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                {
                    Long id = this.$provider.getId();
                    this.$state.setValue(id);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Long id = this.$provider.getId();
                    this.$state.setValue(id);
                    return Unit.INSTANCE;
                }
        }
    }
}
