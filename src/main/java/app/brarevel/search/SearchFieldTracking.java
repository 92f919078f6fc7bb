package app.brarevel.search;

import app.playback.AnalyticsEvents;
import m8.CoroutineScope;
import d0.MutableState;
import S7.SuspendLambda;
import b8.Function2;
import Q7.Continuation;
import R7.CoroutineSingletons;
import M7.Unit;

/**
 * Effect that logs the search field only while $focused is false, so no event is logged while it
 * is focused.
 */
public final class SearchFieldTracking extends SuspendLambda implements Function2 {
    public final MutableState $focused;
    public final w0.y_2 $searchState;

    public SearchFieldTracking(w0.y_2 focusRequester, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$searchState = focusRequester;
        this.$focused = mutableState;
    }

    @Override // b8.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        SearchFieldTracking searchFieldTracking = (SearchFieldTracking) q((Continuation) obj2, coroutineScope);
        Unit unit = Unit.INSTANCE;
        searchFieldTracking.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        return new SearchFieldTracking(this.$searchState, this.$focused, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(obj);
        // $focused must hold a Boolean; a null value would throw here.
        if (!((Boolean) this.$focused.getValue()).booleanValue()) {
            AnalyticsEvents.trackElement(this.$searchState, "SearchScreen", "Search field");
        }
        return Unit.INSTANCE;
    }
}
