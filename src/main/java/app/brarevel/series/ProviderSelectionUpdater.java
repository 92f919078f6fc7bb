/*
 * Updates the library when the chosen Provider changes, including to null. The view model's
 * providerId is set first. The state flow is then rewritten with a compare-and-set loop, using a
 * copy whose provider-related arguments depend on whether a provider is present. invoke creates a
 * fresh instance per value and runs the body directly.
 */
package app.brarevel.series;

import app.brarevel.domain.model.Provider;

public final class ProviderSelectionUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    public final SeriesLibraryViewModel this$0;

    public ProviderSelectionUpdater(SeriesLibraryViewModel seriesLibraryViewModel, kotlin.coroutines.Continuation dVar) {
        super(2, dVar);
        this.this$0 = seriesLibraryViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation dVar) {
        ProviderSelectionUpdater providerSelectionUpdater = new ProviderSelectionUpdater(this.this$0, dVar);
        providerSelectionUpdater.L$0 = obj;
        return providerSelectionUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Provider provider = (Provider) obj;
        ProviderSelectionUpdater providerSelectionUpdater = (ProviderSelectionUpdater) create(provider, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        providerSelectionUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SeriesLibraryUiState seriesLibraryUiState;
        Provider provider = (Provider) this.L$0;
        kotlin.coroutines.intrinsics.CoroutineSingletons aVar = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        SeriesLibraryViewModel seriesLibraryViewModel = this.this$0;
        // providerId holds the id as a Long, or null without a provider; it lives outside the
        // state flow and is set before the state write begins.
        seriesLibraryViewModel.providerId = provider != null ? new Long(provider.getId()) : null;
        kotlinx.coroutines.flow.MutableStateFlow oVar = seriesLibraryViewModel.state;
        // For a null provider, the option-enabled, has-provider, selection-mode and
        // active-provider arguments are all false. For a provider, the has-provider argument is
        // true and the other three carry the current values. For example, switching to null while
        // in selection mode passes false for selection mode.
        do {
            seriesLibraryUiState = (SeriesLibraryUiState) oVar.getValue();
        } while (!oVar.compareAndSet(seriesLibraryUiState, SeriesLibraryUiState.copy$default(seriesLibraryUiState, null, null, null, 0, null, null, null, 0, 0, false, provider == null ? false : seriesLibraryUiState.getProviderOptionEnabled(), null, null, null, null, false, null, false, provider != null, provider == null ? false : seriesLibraryUiState.getSelectionMode(), provider != null ? seriesLibraryUiState.getHasActiveProvider() : false, false, 0, null, false, null, null, null, null, null, null, false, null, null, false, null, false, null, null, null, -7344129, 1023)));
        return kotlin.Unit.INSTANCE;
    }
}
