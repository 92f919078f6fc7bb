/*
 * Replaces one movie shelf of a DashboardContentShelves with a new list, for a three-argument
 * suspend function whose third argument is the continuation. $automaticPositions picks the slot: 0
 * replaces topRatedMovies and any other value replaces recommendedMovies, the two slots that
 * HomeShelvesBuilder's variant 0 leaves empty. invoke builds a fresh updater with arity 3 and the
 * matching selector, stores the shelves and list in L$0 and L$1, and runs invokeSuspend with Unit,
 * so the updated copy returns without suspending.
 */
package app.brarevel.dashboard;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ShelfStateUpdater extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Selects the branch in both invoke and invokeSuspend. A fresh updater always gets 0 or 1,
     * which keeps every non-zero selector on the recommendedMovies path.
     */
    public final int $automaticPositions;
    public DashboardContentShelves L$0;
    public List L$1;

    /**
     * The first argument is the arity handed to SuspendLambda; invoke always passes 3, matching
     * Function3.
     */
    public ShelfStateUpdater(int i, int i2, Continuation continuation) {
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
                // Rethrows only if result is a failed Result; the Unit that invoke passes gets
                // through.
                kotlin.ResultKt.throwOnFailure(result);
                // Every field is kept except topRatedMovies.
                DashboardContentShelves s = dashboardContentShelves;
                // The new list takes the twelfth of the thirteen copy slots, and every other slot
                // is read from s at the same position. Mis-ordering any getter here would move
                // data between shelves.
                return s.copy(s.getFavoriteChannels(), s.getRecentChannels(), s.getContinueWatching(), s.getContinueWatchingSeries(),
                        s.getContinueWatchingMovies(), s.getContinueWatchingSeriesItems(), s.getContinueWatchingDegraded(),
                        s.getFavoriteMovies(), s.getFavoriteSeries(), s.getRecentMovies(), s.getRecentSeries(), list, s.getRecommendedMovies());
            default:
                DashboardContentShelves dashboardContentShelves2 = this.L$0;
                List list2 = this.L$1;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                // Every field is kept except recommendedMovies, the slot after case 0's.
                DashboardContentShelves s2 = dashboardContentShelves2;
                // The new list takes the last slot, and the getters fill the rest in copy's order,
                // including topRatedMovies in the twelfth.
                return s2.copy(s2.getFavoriteChannels(), s2.getRecentChannels(), s2.getContinueWatching(), s2.getContinueWatchingSeries(),
                        s2.getContinueWatchingMovies(), s2.getContinueWatchingSeriesItems(), s2.getContinueWatchingDegraded(),
                        s2.getFavoriteMovies(), s2.getFavoriteSeries(), s2.getRecentMovies(), s2.getRecentSeries(), s2.getTopRatedMovies(), list2);
        }
    }
}
