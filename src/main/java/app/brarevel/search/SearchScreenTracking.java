package app.brarevel.search;

import app.playback.AnalyticsEvents;
import m8.CoroutineScope;
import S7.SuspendLambda;
import b8.Function2;
import Q7.Continuation;
import R7.CoroutineSingletons;
import M7.Unit;

/**
 * Effect that logs the search field as a SearchScreen element once, without any check.
 */
public final class SearchScreenTracking extends SuspendLambda implements Function2 {
    public final w0.y_2 $searchState;

    public SearchScreenTracking(w0.y_2 focusRequester, Continuation continuation) {
        super(2, continuation);
        this.$searchState = focusRequester;
    }

    @Override // b8.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        SearchScreenTracking searchScreenTracking = (SearchScreenTracking) q((Continuation) obj2, coroutineScope);
        Unit unit = Unit.INSTANCE;
        searchScreenTracking.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        return new SearchScreenTracking(this.$searchState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(obj);
        // Runs with no suspension point, so it completes within one resume.
        AnalyticsEvents.trackElement(this.$searchState, "SearchScreen", "Search field");
        return Unit.INSTANCE;
    }
}
