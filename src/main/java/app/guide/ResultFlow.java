package app.guide;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that requests focus on the stored requester once, after categories exist, and
 * then clears the pending flag.
 */
public final class ResultFlow extends SuspendLambda implements Function2 {
    public final List categories;
    public final w0.y_2 focusRequester;
    public final d0.X repository;

    public ResultFlow(List list, w0.y_2 focusRequester, d0.X mutableState, Continuation continuation) {
        super(2, continuation);
        this.categories = list;
        this.focusRequester = focusRequester;
        this.repository = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResultFlow) q((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        return new ResultFlow(this.categories, this.focusRequester, this.repository, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(obj);
        d0.X mutableState = this.repository;
        // focus is requested only once, after the categories have arrived
        if (((Boolean) mutableState.getValue()).booleanValue() && !this.categories.isEmpty()) {
            w0.y_2.a(this.focusRequester);
            // Clearing the flag stops repeat focus requests on later runs.
            mutableState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
