package app.brarevel.series;

import importing.ImportPlan;

/**
 * Collector step that writes each query string into the library state.
 */
public final class SearchQueryUpdater extends S7.i implements b8.e_2 {
    public Object L$0;
    public final SeriesLibraryViewModel this$0;

    public SearchQueryUpdater(SeriesLibraryViewModel seriesLibraryViewModel, Q7.c_2 dVar) {
        super(2, dVar);
        this.this$0 = seriesLibraryViewModel;
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 dVar, Object obj) {
        SearchQueryUpdater searchQueryUpdater = new SearchQueryUpdater(this.this$0, dVar);
        searchQueryUpdater.L$0 = obj;
        return searchQueryUpdater;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        String str = (String) obj;
        SearchQueryUpdater searchQueryUpdater = (SearchQueryUpdater) q((Q7.c_2) obj2, str);
        M7.A_2 unit = M7.A_2.a;
        searchQueryUpdater.u(unit);
        return unit;
    }

    @Override
    public final Object u(Object obj) {
        SeriesLibraryUiState seriesLibraryUiState;
        String str = (String) this.L$0;
        R7.a_2 aVar = R7.a_2.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(obj);
        p8.i0_2 oVar = this.this$0.state;
        do {
            seriesLibraryUiState = (SeriesLibraryUiState) oVar.getValue();
            // Kept from the original call sequence; its value is unused.
            ImportPlan.Companion.getClass();
        } while (!oVar.h(seriesLibraryUiState, SeriesLibraryUiState.copy$default(seriesLibraryUiState, null, null, null, 0, null, null, null, 0, 0, false, false, null, null, null, androidx.lifecycle.d0_2.n(str), false, null, false, false, false, false, false, 0, null, false, null, null, null, null, null, null, false, null, null, false, null, false, null, null, null, -65537, 1023)));
        return M7.A_2.a;
    }
}
