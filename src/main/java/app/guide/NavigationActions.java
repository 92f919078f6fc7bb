package app.guide;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that, when launched in a scope, requests focus on the stored requester once and
 * finishes without suspending.
 */
public final class NavigationActions extends SuspendLambda implements Function2 {
    public final w0.y_2 repository;

    public NavigationActions(w0.y_2 focusRequester, Continuation continuation) {
        super(2, continuation);
        this.repository = focusRequester;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance is made per invocation so each launch gets its own continuation state.
        return ((NavigationActions) q((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        return new NavigationActions(this.repository, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before any focus is moved.
        app.brarevel.util2.K_2.A(obj);
        // moves the focus to the given requester
        w0.y_2.a(this.repository);
        return Unit.INSTANCE;
    }
}
