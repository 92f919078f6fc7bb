/*
 * Suspend callback that receives a numeric value, converts it to int and writes it into uiState.
 * invoke builds a new instance holding the number and runs its body directly.
 */
package app.brarevel.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ProgressUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public int I$0;
    public final HomeViewModel this$0;

    public ProgressUpdater(HomeViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unboxing through Number accepts Integer, Long or other numeric types. A long outside int
        // range wraps: for example, 5000000000 becomes 705032704.
        int intValue = ((Number) obj).intValue();
        ProgressUpdater updater = (ProgressUpdater) create(intValue, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ProgressUpdater updater = new ProgressUpdater(this.this$0, continuation);
        // The converted int is kept in I$0 and is read back by invokeSuspend.
        updater.I$0 = ((Number) obj).intValue();
        return updater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.I$0;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before anything is written.
        ResultKt.throwOnFailure(obj);
        MutableStateFlow<CategoryListState> mutableStateFlow = this.this$0.uiState;
        // Retries until the copy carrying the int is applied to the latest state without another
        // writer interfering.
        while (true) {
            CategoryListState value = mutableStateFlow.getValue();
            CategoryListState categoryListState = value;
            if (mutableStateFlow.compareAndSet(value, CategoryListState.copy$default(categoryListState, null, null, null, false, null, null, false, null, null, null, null, null, null, false, false, false, false, false, null, null, null, null, null, false, null, null, null, false, null, null, false, null, i, null, null, null, false, null, false, null, null, null, null, false, null, null, 0, 0, -1, 262139))) {
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
