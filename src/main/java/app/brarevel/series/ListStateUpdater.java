package app.brarevel.series;

import java.util.List;

/**
 * Collector step that updates the library state whenever a new list arrives.
 */
public final class ListStateUpdater extends S7.i implements b8.e_2 {
    public Object L$0;
    public final SeriesLibraryViewModel this$0;

    public ListStateUpdater(SeriesLibraryViewModel seriesLibraryViewModel, Q7.c_2 dVar) {
        super(2, dVar);
        this.this$0 = seriesLibraryViewModel;
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 dVar, Object obj) {
        ListStateUpdater listStateUpdater = new ListStateUpdater(this.this$0, dVar);
        listStateUpdater.L$0 = obj;
        return listStateUpdater;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        List list = (List) obj;
        ListStateUpdater listStateUpdater = (ListStateUpdater) q((Q7.c_2) obj2, list);
        M7.A_2 unit = M7.A_2.a;
        listStateUpdater.u(unit);
        return unit;
    }

    @Override
    public final Object u(Object obj) {
        SeriesLibraryUiState seriesLibraryUiState;
        List list = (List) this.L$0;
        R7.a_2 aVar = R7.a_2.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(obj);
        p8.i0_2 oVar = this.this$0.state;
        do {
            seriesLibraryUiState = (SeriesLibraryUiState) oVar.getValue();
        } while (!oVar.h(seriesLibraryUiState, SeriesLibraryUiState.copy$default(seriesLibraryUiState, null, null, null, 0, null, null, null, 0, 0, false, false, null, null, null, null, false, null, !list.isEmpty(), false, list.isEmpty() ? false : seriesLibraryUiState.multiSelect, false, false, 0, null, false, null, null, null, null, null, null, false, null, null, false, null, false, null, null, null, -2621441, 1023)));
        return M7.A_2.a;
    }
}
