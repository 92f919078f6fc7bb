package app.brarevel.ui4;

import app.brarevel.domain.model.CombinedM3uProfile;
import app.brarevel.domain.model.Provider;

import collections.CollectionsKt2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import runtime.ComposeRuntime;
import app.brarevel.sync2.MathUtils;

/**
 * Payload type depends on kind, and each branch casts it without a check, so a mismatched pair
 * throws ClassCastException.
 */
public final class ProfileValueSupplier implements Function0 {
    public final Object payload;
    public final int kind;

    public ProfileValueSupplier(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposeRuntime.mutableStateOf(((CombinedM3uProfile) this.payload).getName());
            case 1:
                // An empty list yields a state holding null rather than failing.
                Provider provider = (Provider) CollectionsKt2.firstOrNull((List) this.payload);
                return ComposeRuntime.mutableStateOf(provider != null ? Long.valueOf(provider.getId()) : null);
            case 2:
                ((FlagSetter) this.payload).invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                // For example, 1.4 becomes 1.0 and -0.2 becomes 0.0.
                return MathUtils.clamp((Float) this.payload, 0.0f, 1.0f);
            default:
                // Falls back to the first provider when none is selected.
                PremiumUiState premiumUiState = (PremiumUiState) this.payload;
                Long l = premiumUiState.selectedProviderId;
                // first throws if providers is empty while no id is selected.
                return ComposeRuntime.mutableStateOf(l != null ? l.longValue() : ((Provider) CollectionsKt2.first(premiumUiState.providers)).getId());
        }
    }
}
