/*
 * Suspend callback that receives each AppTier value, writes it into uiState, and stops playback on
 * any plan other than PRO. This pairs with ChannelClickAction, which starts inline previews only
 * on PRO, so a downgrade also ends a preview already running.
 */
package app.brarevel.ui2;

import app.brarevel.prefs.AppTier;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PlanUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final HomeViewModel this$0;

    public PlanUpdater(HomeViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AppTier plan = (AppTier) obj;
        // A fresh instance holds the plan and its body runs directly, so the state write and the
        // possible stop both finish inside this call.
        PlanUpdater updater = (PlanUpdater) create(plan, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PlanUpdater updater = new PlanUpdater(this.this$0, continuation);
        updater.L$0 = obj;
        return updater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppTier plan = (AppTier) this.L$0;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before the plan is applied.
        ResultKt.throwOnFailure(obj);
        HomeViewModel viewModel = this.this$0;
        MutableStateFlow<CategoryListState> mutableStateFlow = viewModel.uiState;
        // The plan is written first, retrying on concurrent changes, so the state shows the new
        // plan before playback is stopped.
        while (true) {
            CategoryListState value = mutableStateFlow.getValue();
            CategoryListState categoryListState = CategoryListState.copy$default(value, null, null, null, false, null, null, false, null, null, null, null, null, null, false, false, false, false, false, null, null, null, null, null, false, null, null, null, false, null, null, false, null, 0, null, null, null, false, null, false, null, plan, null, null, false, null, null, 0, 0, -1, 261119);
            if (mutableStateFlow.compareAndSet(value, categoryListState)) {
                break;
            }
        }
        // Example: PRO writes the plan and leaves playback running; any other tier, or null,
        // writes it and calls stopPlayback.
        if (plan != AppTier.PRO) {
            viewModel.stopPlayback();
        }
        return Unit.INSTANCE;
    }
}
