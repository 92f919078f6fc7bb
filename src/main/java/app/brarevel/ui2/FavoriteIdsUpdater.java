/*
 * Suspend callback that writes each received Set into the view model's uiState. invoke creates a
 * new instance holding the set and runs its body directly, without suspending.
 */
package app.brarevel.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.Set;

public final class FavoriteIdsUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final HomeViewModel this$0;

    public FavoriteIdsUpdater(HomeViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Set set = (Set) obj;
        // The cast to Set happens here, so a value of another type fails before any state is
        // touched.
        FavoriteIdsUpdater updater = (FavoriteIdsUpdater) create(set, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FavoriteIdsUpdater updater = new FavoriteIdsUpdater(this.this$0, continuation);
        // The set is kept in L$0 and read back when the body runs.
        updater.L$0 = obj;
        return updater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Set set = (Set) this.L$0;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows if the lambda was resumed with a failed result, before any write
        // happens.
        ResultKt.throwOnFailure(obj);
        MutableStateFlow<CategoryListState> mutableStateFlow = this.this$0.uiState;
        // The set is passed to the copy exactly as received, including an empty set. The
        // compare-and-set loop repeats the copy on the newest state until no other writer
        // intervenes.
        while (true) {
            CategoryListState value = mutableStateFlow.getValue();
            CategoryListState categoryListState = value;
            if (mutableStateFlow.compareAndSet(value, CategoryListState.copy$default(categoryListState, null, null, null, false, null, null, false, null, null, null, null, null, null, false, false, false, false, false, null, null, null, null, null, false, null, null, null, false, null, null, false, null, 0, set, null, null, false, null, false, null, null, null, null, false, null, null, 0, 0, -1, 262135))) {
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
