/*
 * Coroutine effect body holding only a FocusRequester. invoke builds a fresh copy through create
 * and runs it at once with Unit, and the body finishes without suspending. Unlike
 * SearchFieldTracking it reads no state, so every run makes the request regardless of any focus
 * flag.
 */
package app.brarevel.search;

import app.playback.ControlsHelper;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

/**
 * Effect that moves focus to the search field once, without any check; a request that can't be
 * served is logged under SearchScreen.
 */
public final class SearchScreenTracking extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.compose.ui.focus.FocusRequester $searchState;

    public SearchScreenTracking(androidx.compose.ui.focus.FocusRequester focusRequester, Continuation continuation) {
        super(2, continuation);
        this.$searchState = focusRequester;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // The scope argument is not kept; the copy carries only $searchState and the continuation.
        SearchScreenTracking searchScreenTracking = (SearchScreenTracking) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        searchScreenTracking.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SearchScreenTracking(this.$searchState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if obj is a failed Result; invoke always passes Unit, so this does not throw on
        // that path.
        kotlin.ResultKt.throwOnFailure(obj);
        ControlsHelper.requestFocusSafely(this.$searchState, "SearchScreen", "Search field");
        return Unit.INSTANCE;
    }
}
