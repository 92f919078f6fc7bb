/*
 * Combines five loaded values into one result for a six-argument suspend function whose sixth
 * argument is the continuation. invoke builds a fresh instance of the matching variant, copies the
 * five values into L$0 to L$4, and runs invokeSuspend at once with Unit, so the result returns
 * without suspending. Variant 0 assembles a DashboardContentShelves and leaves the favourites,
 * movie and episode progress, top-rated and recommended slots empty. Variant 1 takes an existing
 * DashboardContentShelves, such as variant 0's, and fills the favourites and progress slots. Any
 * other variant packs five values into a DashboardCachedUpdateRelease.
 */
package app.brarevel.dashboard;

import java.util.List;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function6;

public final class HomeShelvesBuilder extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    public final int variant;
    /**
     * L$0 to L$4 carry the inputs from invoke to invokeSuspend; invokeSuspend casts each back to
     * the type invoke cast it in as for the same variant.
     */
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;

    public HomeShelvesBuilder(int i, Continuation continuation) {
        super(6, continuation);
        this.variant = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
        switch (this.variant) {
            case 0:
                // Every call allocates its own instance, so separate calls never share the L$
                // fields.
                HomeShelvesBuilder builder = new HomeShelvesBuilder(0, (Continuation) p6);
                builder.L$0 = (List) p1;
                builder.L$1 = (List) p2;
                builder.L$2 = (ContinueWatchingShelf) p3;
                builder.L$3 = (List) p4;
                builder.L$4 = (List) p5;
                return builder.invokeSuspend(Unit.INSTANCE);
            case 1:
                HomeShelvesBuilder builder2 = new HomeShelvesBuilder(1, (Continuation) p6);
                builder2.L$0 = (DashboardContentShelves) p1;
                builder2.L$1 = (List) p2;
                builder2.L$2 = (List) p3;
                builder2.L$3 = (List) p4;
                builder2.L$4 = (List) p5;
                return builder2.invokeSuspend(Unit.INSTANCE);
            default:
                HomeShelvesBuilder builder3 = new HomeShelvesBuilder(2, (Continuation) p6);
                builder3.L$0 = (String) p1;
                builder3.L$1 = (Integer) p2;
                builder3.L$2 = (String) p3;
                builder3.L$3 = (String) p4;
                builder3.L$4 = (String) p5;
                return builder3.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.variant) {
            case 0:
                List list = (List) this.L$0;
                List list2 = (List) this.L$1;
                ContinueWatchingShelf continueWatchingShelf = (ContinueWatchingShelf) this.L$2;
                List list3 = (List) this.L$3;
                List list4 = (List) this.L$4;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows only if result is a failed Result; the Unit that invoke passes gets
                // through.
                kotlin.ResultKt.throwOnFailure(result);
                // By copy's slot order this sets favoriteChannels and recentChannels from L$0 and
                // L$1, takes continueWatching, continueWatchingSeries and the degraded flag from
                // the shelf's items, series and isDegraded, sets recentMovies and recentSeries
                // from L$3 and L$4, and leaves every other list empty.
                return new DashboardContentShelves(list, list2, continueWatchingShelf.items, continueWatchingShelf.series, EmptyList.INSTANCE, EmptyList.INSTANCE, continueWatchingShelf.isDegraded, EmptyList.INSTANCE, EmptyList.INSTANCE, list3, list4, EmptyList.INSTANCE, EmptyList.INSTANCE);
            case 1:
                DashboardContentShelves dashboardContentShelves = (DashboardContentShelves) this.L$0;
                List list5 = (List) this.L$1;
                List list6 = (List) this.L$2;
                List list7 = (List) this.L$3;
                List list8 = (List) this.L$4;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                DashboardContentShelves dashboardContentShelves2 = dashboardContentShelves;
                // The four lists go into the favourites and the movie and episode progress; the rest is kept.
                DashboardContentShelves d = dashboardContentShelves2;
                // By position, L$1 and L$2 become favoriteMovies and favoriteSeries, and L$3 and
                // L$4 become continueWatchingMovies and continueWatchingSeriesItems. Swapping the
                // argument order passed to invoke would silently swap these shelves.
                return d.copy(d.getFavoriteChannels(), d.getRecentChannels(), d.getContinueWatching(), d.getContinueWatchingSeries(), list7, list8, d.getContinueWatchingDegraded(), list5, list6, d.getRecentMovies(), d.getRecentSeries(), d.getTopRatedMovies(), d.getRecommendedMovies());
            default:
                String str = (String) this.L$0;
                Integer num = (Integer) this.L$1;
                String str2 = (String) this.L$2;
                String str3 = (String) this.L$3;
                String str4 = (String) this.L$4;
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                // The five values reach the constructor in the order received, L$0 through L$4.
                // Casting a null to Integer succeeds, so a null count passes through unchanged.
                return new DashboardCachedUpdateRelease(str, num, str2, str3, str4);
        }
    }
}
