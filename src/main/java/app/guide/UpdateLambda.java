package app.guide;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that requests focus on the stored requester once when launched.
 */
public final class UpdateLambda extends SuspendLambda implements Function2 {
    public final w0.y_2 repository;

    public UpdateLambda(w0.y_2 focusRequester, Continuation continuation) {
        super(2, continuation);
        this.repository = focusRequester;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance per call keeps separate launches independent.
        return ((UpdateLambda) q((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        return new UpdateLambda(this.repository, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure in the resume value is thrown before focus is requested.
        app.brarevel.util2.K_2.A(obj);
        w0.y_2.a(this.repository);
        return Unit.INSTANCE;
    }
}
