/*
 * Writes each emitted Set into the library state. invoke creates a fresh instance with the set in
 * L$0 and runs invokeSuspend at once, which never suspends. The body loops on compareAndSet until
 * a copy of the current state built with the set replaces it.
 */
package app.brarevel.series;

import java.util.Set;

public final class SetStateUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    public final SeriesLibraryViewModel this$0;

    public SetStateUpdater(SeriesLibraryViewModel seriesLibraryViewModel, kotlin.coroutines.Continuation dVar) {
        super(2, dVar);
        this.this$0 = seriesLibraryViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation dVar) {
        SetStateUpdater setStateUpdater = new SetStateUpdater(this.this$0, dVar);
        setStateUpdater.L$0 = obj;
        return setStateUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Set set = (Set) obj;
        SetStateUpdater setStateUpdater = (SetStateUpdater) create(set, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        setStateUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object seriesLibraryUiState;
        Set set = (Set) this.L$0;
        kotlin.coroutines.intrinsics.CoroutineSingletons aVar = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the loop starts.
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.flow.MutableStateFlow oVar = this.this$0.state;
        // Each attempt re-reads the flow, so a concurrent writer's change is kept and the copy is
        // rebuilt on top of it; the set goes to copy$default exactly as received.
        do {
            seriesLibraryUiState = oVar.getValue();
        } while (!oVar.compareAndSet(seriesLibraryUiState, SeriesLibraryUiState.copy$default((SeriesLibraryUiState) seriesLibraryUiState, null, null, null, 0, null, null, null, 0, 0, false, false, null, null, null, null, false, null, false, false, false, false, false, 0, set, false, null, null, null, null, null, null, false, null, null, false, null, false, null, null, null, -33554433, 1023)));
        return kotlin.Unit.INSTANCE;
    }
}
