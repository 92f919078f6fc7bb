/*
 * Merges the content shelves, the live context and three integers into a DashboardSnapshot for a
 * six-argument suspend function whose last argument is the continuation. invoke allocates a fresh
 * instance, stores the inputs in L$0, L$1 and I$0 to I$2, then runs invokeSuspend with Unit, so
 * the snapshot returns without suspending. Every snapshot gets the default shelf order from
 * AppHomeDashboardShelf.Companion and null as its final argument, whatever the inputs.
 */
package app.brarevel.dashboard;

import app.brarevel.domain.model.AppHomeDashboardShelf;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function6;

public final class ShelfLayoutBuilder extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    public int I$0;
    public int I$1;
    public int I$2;
    public DashboardContentShelves L$0;
    public DashboardLiveContext L$1;

    public ShelfLayoutBuilder(Continuation continuation) {
        super(6, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
        ShelfLayoutBuilder shelfLayoutBuilder = new ShelfLayoutBuilder((Continuation) p6);
        shelfLayoutBuilder.L$0 = (DashboardContentShelves) p1;
        shelfLayoutBuilder.L$1 = (DashboardLiveContext) p2;
        // Each number is read through Number.intValue(), so a Long or Double is narrowed (7.9
        // becomes 7), and a null throws NullPointerException.
        shelfLayoutBuilder.I$0 = ((Number) p3).intValue();
        shelfLayoutBuilder.I$1 = ((Number) p4).intValue();
        shelfLayoutBuilder.I$2 = ((Number) p5).intValue();
        return shelfLayoutBuilder.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        DashboardContentShelves dashboardContentShelves = this.L$0;
        DashboardLiveContext dashboardLiveContext = this.L$1;
        int i = this.I$0;
        int i2 = this.I$1;
        int i3 = this.I$2;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        return new DashboardSnapshot(dashboardContentShelves, dashboardLiveContext, i, i2, i3, AppHomeDashboardShelf.Companion.getDefaultOrder(), null);
    }
}
