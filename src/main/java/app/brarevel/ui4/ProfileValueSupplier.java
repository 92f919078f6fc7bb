/*
 * Produces a value from a payload; the kind fixed at construction decides how the payload is read.
 * The results are a snapshot state holding a profile name or a provider id, a call to a Boolean
 * callback, or a fraction clamped to 0 to 1. The payload must match its kind, or invoke throws
 * ClassCastException.
 */
package app.brarevel.ui4;

import app.brarevel.domain.model.CombinedM3uProfile;
import app.brarevel.domain.model.Provider;

import androidx.compose.runtime.SnapshotStateKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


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
                return SnapshotStateKt.mutableStateOf(((CombinedM3uProfile) this.payload).getName(), SnapshotStateKt.structuralEqualityPolicy());
            case 1:
                // For an empty list, firstOrNull gives null, so the state starts as null instead
                // of an id.
                Provider provider = (Provider) CollectionsKt.firstOrNull((List) this.payload);
                return SnapshotStateKt.mutableStateOf(provider != null ? Long.valueOf(provider.getId()) : null, SnapshotStateKt.structuralEqualityPolicy());
            case 2:
                ((Function1) this.payload).invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                // Example: 1.4 becomes 1.0, -0.2 becomes 0.0, and 0.5 is unchanged. The result is
                // boxed as a Float.
                return RangesKt.coerceIn(((Float) this.payload).floatValue(), 0.0f, 1.0f);
            default:
                // Falls back to the first provider when none is selected.
                MainUiState premiumUiState = (MainUiState) this.payload;
                Long l = premiumUiState.getSelectedProviderId();
                // If no id is selected and the provider list is empty, first throws
                // NoSuchElementException.
                return SnapshotStateKt.mutableStateOf(l != null ? l.longValue() : ((Provider) CollectionsKt.first(premiumUiState.getProviders())).getId(), SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
