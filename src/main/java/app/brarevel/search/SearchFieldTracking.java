/*
 * Coroutine effect body tied to a FocusRequester and a Boolean state. invoke builds a fresh copy
 * through create and runs invokeSuspend at once with Unit, and that body never suspends. $focused
 * is checked when the body runs, not when the effect is created.
 */
package app.brarevel.search;

import app.playback.ControlsHelper;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

/**
 * Effect that moves focus to the search field only while $focused is false, so a focused field is
 * left alone; a request that can't be served is logged.
 */
public final class SearchFieldTracking extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $focused;
    public final androidx.compose.ui.focus.FocusRequester $searchState;

    public SearchFieldTracking(androidx.compose.ui.focus.FocusRequester focusRequester, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$searchState = focusRequester;
        this.$focused = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // The scope passed in is not kept; the copy receives only the two captured fields and the
        // continuation.
        SearchFieldTracking searchFieldTracking = (SearchFieldTracking) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        searchFieldTracking.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SearchFieldTracking(this.$searchState, this.$focused, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if obj carries a failed Result; invoke always passes Unit, so this does not
        // throw on that path.
        kotlin.ResultKt.throwOnFailure(obj);
        // The state must hold a Boolean: a null there would throw a NullPointerException on
        // unboxing.
        if (!((Boolean) this.$focused.getValue()).booleanValue()) {
            ControlsHelper.requestFocusSafely(this.$searchState, "SearchScreen", "Search field");
        }
        return Unit.INSTANCE;
    }
}
