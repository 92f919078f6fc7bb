package app.brarevel.series;

import importing.ImportPlan;

/**
 * Coroutine body that hands the series id to the classic callback once, when the state calls for
 * it.
 */
public final class ClassicSeriesLauncher extends S7.i implements b8.e_2 {
    public final b8.c_2 $onClassic;
    public final SeriesLibraryUiState $state;

    public ClassicSeriesLauncher(SeriesLibraryUiState seriesLibraryUiState, b8.c_2 lVar, Q7.c_2 dVar) {
        super(2, dVar);
        this.$state = seriesLibraryUiState;
        this.$onClassic = lVar;
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 dVar, Object obj) {
        // Makes a fresh instance per start, keeping the captured state snapshot and callback.
        return new ClassicSeriesLauncher(this.$state, this.$onClassic, dVar);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        m8.x_2 scope = (m8.x_2) obj;
        ClassicSeriesLauncher classicSeriesLauncher = (ClassicSeriesLauncher) q((Q7.c_2) obj2, scope);
        M7.A_2 unit = M7.A_2.a;
        classicSeriesLauncher.u(unit);
        return unit;
    }

    @Override
    public final Object u(Object obj) {
        R7.a_2 aVar = R7.a_2.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(obj);
        SeriesLibraryUiState state = this.$state;
        // Fires only for the classic import plan with no series selected and selection mode off;
        // in every other case it does nothing.
        if (state.importPlan == ImportPlan.CLASSIC && state.selectedSeries == null && !state.selectionMode) {
            String seriesId = state.seriesId;
            this.$onClassic.invoke(seriesId);
        }
        return M7.A_2.a;
    }
}
