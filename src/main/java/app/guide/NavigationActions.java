/*
 * Suspend lambda, run in a coroutine scope, that hands focus to a captured focus requester and
 * returns Unit at once.
 */
package app.guide;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NavigationActions extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.compose.ui.focus.FocusRequester repository;

    /**
     * Arity 2 matches the scope and continuation that invoke takes.
     */
    public NavigationActions(androidx.compose.ui.focus.FocusRequester focusRequester, Continuation continuation) {
        super(2, continuation);
        this.repository = focusRequester;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke copies this lambda through create with the new continuation and runs the copy, so
        // one instance can be launched more than once.
        return ((NavigationActions) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NavigationActions(this.repository, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, so focus is not requested on a failed resume.
        kotlin.ResultKt.throwOnFailure(obj);
        // moves the focus to the given requester
        this.repository.requestFocus();
        return Unit.INSTANCE;
    }
}
