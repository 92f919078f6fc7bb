package app.brarevel.async;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function4;

import app.brarevel.domain.model.ContentType;

import java.util.Set;

public final class LiveMoviesSeriesCollector extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public Set liveIds;
    public Set movieIds;
    public Set seriesIds;
    public final int mode;

    /**
     * Arity counts the three sets plus the continuation, so callers pass 4.
     */
    public LiveMoviesSeriesCollector(final int arity, final int mode, final Continuation continuation) {
        super(arity, continuation);
        this.mode = mode;
    }

    @Override
    public final Object invoke(final Object first, final Object second, final Object third, final Object fourth) {
        LiveMoviesSeriesCollector liveMoviesSeriesCollector;
        final Set set = (Set) first;
        final Set set2 = (Set) second;
        final Set set3 = (Set) third;
        final Continuation continuation = (Continuation) fourth;
        // A new instance per call keeps concurrent collections from sharing the three set fields.
        liveMoviesSeriesCollector = new LiveMoviesSeriesCollector(4, mode, continuation);
        liveMoviesSeriesCollector.liveIds = set;
        liveMoviesSeriesCollector.movieIds = set2;
        liveMoviesSeriesCollector.seriesIds = set3;
        return liveMoviesSeriesCollector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // Both branches build the same result, so mode changes nothing here.
        switch (mode) {
            default: {
                final Set liveIds = this.liveIds;
                final Set movieIds = this.movieIds;
                final Set seriesIds = this.seriesIds;
                final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows a failure carried in the result before any pairing is done.
                ResultKt.throwOnFailure(result);
                // Pairs each set with its content type in a fixed order: live, movie, series.
                // SERIES_EPISODE is never included.
                final Pair[] array = new Pair[3];
                array[0] = new Pair(ContentType.LIVE, liveIds);
                array[1] = new Pair(ContentType.MOVIE, movieIds);
                array[2] = new Pair(ContentType.SERIES, seriesIds);
                return MapsKt.mapOf(array);
            }
            case 0: {
                final Set liveIds2 = this.liveIds;
                final Set movieIds2 = this.movieIds;
                final Set seriesIds2 = this.seriesIds;
                final CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                final Pair[] array2 = new Pair[3];
                array2[0] = new Pair(ContentType.LIVE, liveIds2);
                array2[1] = new Pair(ContentType.MOVIE, movieIds2);
                array2[2] = new Pair(ContentType.SERIES, seriesIds2);
                return MapsKt.mapOf(array2);
            }
        }
    }
}
