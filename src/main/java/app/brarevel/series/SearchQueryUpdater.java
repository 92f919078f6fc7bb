/*
 * Reacts to each emitted string. invoke creates a fresh instance holding the string in L$0 and
 * runs invokeSuspend directly, which never suspends and returns Unit. The body retries
 * compareAndSet on the view model's state flow until a copy of the current state, built with the
 * style looked up from the string, replaces it.
 */
package app.brarevel.series;

import app.brarevel.prefs.UiStyle;

/**
 * Collector step that writes the browse style named by each string (UiStyle.fromName) into the library state.
 */
public final class SearchQueryUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    public final SeriesLibraryViewModel this$0;

    public SearchQueryUpdater(SeriesLibraryViewModel seriesLibraryViewModel, kotlin.coroutines.Continuation dVar) {
        super(2, dVar);
        this.this$0 = seriesLibraryViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation dVar) {
        SearchQueryUpdater searchQueryUpdater = new SearchQueryUpdater(this.this$0, dVar);
        searchQueryUpdater.L$0 = obj;
        return searchQueryUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        SearchQueryUpdater searchQueryUpdater = (SearchQueryUpdater) create(str, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        searchQueryUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SeriesLibraryUiState seriesLibraryUiState;
        String str = (String) this.L$0;
        kotlin.coroutines.intrinsics.CoroutineSingletons aVar = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the loop starts.
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.flow.MutableStateFlow oVar = this.this$0.state;
        do {
            // UiStyle.fromName runs again on every attempt, so a retry after a lost compareAndSet
            // rebuilds the copy from the newer state with the same looked-up style.
            seriesLibraryUiState = (SeriesLibraryUiState) oVar.getValue();
            UiStyle.Companion.getClass();
        } while (!oVar.compareAndSet(seriesLibraryUiState, SeriesLibraryUiState.copy$default(seriesLibraryUiState, null, null, null, 0, null, null, null, 0, 0, false, false, null, null, null, UiStyle.fromName(str), false, null, false, false, false, false, false, 0, null, false, null, null, null, null, null, null, false, null, null, false, null, false, null, null, null, -65537, 1023)));
        return kotlin.Unit.INSTANCE;
    }
}
