package app.brarevel.dashboard;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * Replaces one list in DashboardContentShelves; the $automaticPositions value picks which slot, 0
 * or 1.
 */
public final class ShelfStateUpdater extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final int $automaticPositions;
    public DashboardContentShelves L$0;
    public List L$1;

    public ShelfStateUpdater(int i, int i2, Continuation continuation) {
        // The first argument is the lambda arity, always 3 here: two values plus the continuation.
        super(i, continuation);
        this.$automaticPositions = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.$automaticPositions) {
            case 0:
                DashboardContentShelves dashboardContentShelves = (DashboardContentShelves) p1;
                List list = (List) p2;
                ShelfStateUpdater updater = new ShelfStateUpdater(3, 0, (Continuation) p3);
                updater.L$0 = dashboardContentShelves;
                updater.L$1 = list;
                return updater.invokeSuspend(Unit.INSTANCE);
            default:
                DashboardContentShelves dashboardContentShelves2 = (DashboardContentShelves) p1;
                List list2 = (List) p2;
                ShelfStateUpdater updater2 = new ShelfStateUpdater(3, 1, (Continuation) p3);
                updater2.L$0 = dashboardContentShelves2;
                updater2.L$1 = list2;
                return updater2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.$automaticPositions) {
            case 0:
                DashboardContentShelves dashboardContentShelves = this.L$0;
                List list = this.L$1;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                // Mask 6143 keeps every field except the fifth copied list.
                return DashboardContentShelves.copy$default(dashboardContentShelves, null, null, null, null, list, null, 6143);
            default:
                DashboardContentShelves dashboardContentShelves2 = this.L$0;
                List list2 = this.L$1;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                // Mask 4095 keeps every field except the sixth copied list, the slot after case
                // 0's.
                return DashboardContentShelves.copy$default(dashboardContentShelves2, null, null, null, null, null, list2, 4095);
        }
    }
}
