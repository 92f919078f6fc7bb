/*
 * Reacts to each emitted list by updating the library state flow. invoke builds a fresh instance
 * holding the list in L$0 and runs invokeSuspend at once; it never suspends. The body loops on
 * compareAndSet until a copy of the current SeriesLibraryUiState built from the list is stored.
 */
package app.brarevel.series;

import java.util.List;

public final class ListStateUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    public final SeriesLibraryViewModel this$0;

    public ListStateUpdater(SeriesLibraryViewModel seriesLibraryViewModel, kotlin.coroutines.Continuation dVar) {
        super(2, dVar);
        this.this$0 = seriesLibraryViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation dVar) {
        ListStateUpdater listStateUpdater = new ListStateUpdater(this.this$0, dVar);
        listStateUpdater.L$0 = obj;
        return listStateUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        List list = (List) obj;
        ListStateUpdater listStateUpdater = (ListStateUpdater) create(list, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        listStateUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SeriesLibraryUiState seriesLibraryUiState;
        List list = (List) this.L$0;
        kotlin.coroutines.intrinsics.CoroutineSingletons aVar = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the state is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.flow.MutableStateFlow oVar = this.this$0.state;
        // Each attempt re-reads the state, and the list decides two arguments. An empty list
        // passes false for both !list.isEmpty() and the selection-mode argument. A non-empty list
        // passes true and keeps the current selection mode, so an empty list with selection mode
        // on passes false.
        do {
            seriesLibraryUiState = (SeriesLibraryUiState) oVar.getValue();
        } while (!oVar.compareAndSet(seriesLibraryUiState, SeriesLibraryUiState.copy$default(seriesLibraryUiState, null, null, null, 0, null, null, null, 0, 0, false, false, null, null, null, null, false, null, !list.isEmpty(), false, list.isEmpty() ? false : seriesLibraryUiState.getSelectionMode(), false, false, 0, null, false, null, null, null, null, null, null, false, null, null, false, null, false, null, null, null, -2621441, 1023)));
        return kotlin.Unit.INSTANCE;
    }
}
