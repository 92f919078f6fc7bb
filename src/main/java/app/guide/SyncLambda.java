/*
 * Suspend lambda that requests focus from its captured requester when launched and completes in
 * one step with Unit.
 */
package app.guide;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SyncLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.compose.ui.focus.FocusRequester repository;

    public SyncLambda(androidx.compose.ui.focus.FocusRequester focusRequester, Continuation continuation) {
        super(2, continuation);
        this.repository = focusRequester;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs a copy produced by create with the given continuation, leaving this instance
        // untouched so it can be reused.
        return ((SyncLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SyncLambda(this.repository, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result; otherwise execution goes on to the focus request.
        kotlin.ResultKt.throwOnFailure(obj);
        this.repository.requestFocus();
        return Unit.INSTANCE;
    }
}
