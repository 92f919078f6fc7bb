package app.brarevel.series;

import app.brarevel.domain.model.Provider;

/**
 * Collector step that reacts to the chosen provider, which may be null.
 */
public final class ProviderSelectionUpdater extends S7.i implements b8.e_2 {
    public Object L$0;
    public final SeriesLibraryViewModel this$0;

    public ProviderSelectionUpdater(SeriesLibraryViewModel seriesLibraryViewModel, Q7.c_2 dVar) {
        super(2, dVar);
        this.this$0 = seriesLibraryViewModel;
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 dVar, Object obj) {
        ProviderSelectionUpdater providerSelectionUpdater = new ProviderSelectionUpdater(this.this$0, dVar);
        providerSelectionUpdater.L$0 = obj;
        return providerSelectionUpdater;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        Provider provider = (Provider) obj;
        ProviderSelectionUpdater providerSelectionUpdater = (ProviderSelectionUpdater) q((Q7.c_2) obj2, provider);
        M7.A_2 unit = M7.A_2.a;
        providerSelectionUpdater.u(unit);
        return unit;
    }

    @Override
    public final Object u(Object obj) {
        SeriesLibraryUiState seriesLibraryUiState;
        Provider provider = (Provider) this.L$0;
        R7.a_2 aVar = R7.a_2.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(obj);
        SeriesLibraryViewModel seriesLibraryViewModel = this.this$0;
        // Stores the provider id boxed, or null when no provider is chosen; this is set before the
        // state update.
        seriesLibraryViewModel.providerId = provider != null ? new Long(provider.getId()) : null;
        p8.i0_2 oVar = seriesLibraryViewModel.state;
        do {
            seriesLibraryUiState = (SeriesLibraryUiState) oVar.getValue();
        } while (!oVar.h(seriesLibraryUiState, SeriesLibraryUiState.copy$default(seriesLibraryUiState, null, null, null, 0, null, null, null, 0, 0, false, provider == null ? false : seriesLibraryUiState.providerOptionEnabled, null, null, null, null, false, null, false, provider != null, provider == null ? false : seriesLibraryUiState.multiSelect, provider != null ? seriesLibraryUiState.hasActiveProvider : false, false, 0, null, false, null, null, null, null, null, null, false, null, null, false, null, false, null, null, null, -7344129, 1023)));
        return M7.A_2.a;
    }
}
