/*
 * Runs, as a coroutine body, a one-time check on a captured SeriesLibraryUiState and passes its
 * seriesId to the callback when the conditions hold. create and invoke build a fresh instance for
 * each run, and invokeSuspend runs a body that never suspends, so it finishes in one step.
 */
package app.brarevel.series;

import app.brarevel.prefs.UiStyle;

public final class ClassicSeriesLauncher extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function1 $onClassic;
    public final SeriesLibraryUiState $state;

    public ClassicSeriesLauncher(SeriesLibraryUiState seriesLibraryUiState, kotlin.jvm.functions.Function1 lVar, kotlin.coroutines.Continuation dVar) {
        super(2, dVar);
        this.$state = seriesLibraryUiState;
        this.$onClassic = lVar;
    }

    /**
     * Each call returns a new instance with the same state and callback; the value argument is
     * dropped because the body reads only the captured state.
     */
    public final kotlin.coroutines.Continuation q(kotlin.coroutines.Continuation dVar, Object obj) {
        return new ClassicSeriesLauncher(this.$state, this.$onClassic, dVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        ClassicSeriesLauncher classicSeriesLauncher = (ClassicSeriesLauncher) q((kotlin.coroutines.Continuation) obj2, scope);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        classicSeriesLauncher.u(unit);
        return unit;
    }

    public final Object u(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons aVar = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed back in is rethrown before the state is checked.
        kotlin.ResultKt.throwOnFailure(obj);
        SeriesLibraryUiState state = this.$state;
        // The state is the snapshot taken at construction, not a live read. For example, CLASSIC
        // style with getSelectedSeries() null and selection mode off calls the callback, while any
        // selected series or active selection mode skips it.
        if (state.getUiStyle() == UiStyle.CLASSIC && state.getSelectedSeries() == null && !state.getSelectionMode()) {
            String seriesId = state.getSeriesId();
            this.$onClassic.invoke(seriesId);
        }
        return kotlin.Unit.INSTANCE;
    }

    // The coroutine machinery's names for q and u.
    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return q(completion, value);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return u(result);
    }
}
