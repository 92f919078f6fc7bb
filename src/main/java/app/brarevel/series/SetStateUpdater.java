package app.brarevel.series;

import java.util.Set;

/**
 * Collector step that stores each emitted set in the library state.
 */
public final class SetStateUpdater extends S7.i implements b8.e_2 {
    public Object L$0;
    public final SeriesLibraryViewModel this$0;

    public SetStateUpdater(SeriesLibraryViewModel seriesLibraryViewModel, Q7.c_2 dVar) {
        super(2, dVar);
        this.this$0 = seriesLibraryViewModel;
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 dVar, Object obj) {
        SetStateUpdater setStateUpdater = new SetStateUpdater(this.this$0, dVar);
        setStateUpdater.L$0 = obj;
        return setStateUpdater;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        Set set = (Set) obj;
        SetStateUpdater setStateUpdater = (SetStateUpdater) q((Q7.c_2) obj2, set);
        M7.A_2 unit = M7.A_2.a;
        setStateUpdater.u(unit);
        return unit;
    }

    @Override
    public final Object u(Object obj) {
        Object seriesLibraryUiState;
        Set set = (Set) this.L$0;
        R7.a_2 aVar = R7.a_2.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(obj);
        p8.i0_2 oVar = this.this$0.state;
        do {
            seriesLibraryUiState = oVar.getValue();
        } while (!oVar.h(seriesLibraryUiState, SeriesLibraryUiState.copy$default((SeriesLibraryUiState) seriesLibraryUiState, null, null, null, 0, null, null, null, 0, 0, false, false, null, null, null, null, false, null, false, false, false, false, false, 0, set, false, null, null, null, null, null, null, false, null, null, false, null, false, null, null, null, -33554433, 1023)));
        return M7.A_2.a;
    }
}
