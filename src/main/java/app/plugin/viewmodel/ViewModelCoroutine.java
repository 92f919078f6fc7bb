package app.plugin.viewmodel;

import kotlin.jvm.functions.Function2;
import app.brarevel.util2.K_2;
import m8.CoroutineScope;
import kotlin.Unit;
import Q7.Continuation;
import R7.CoroutineSingletons;
import S0.O0_2;
import S0.q0_2;
import S7.SuspendLambda;

public final class ViewModelCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final O0_2 cleanup;
    public final w0.y_2 viewModel;

    public ViewModelCoroutine(O0_2 cleanup, w0.y_2 viewModel, Continuation continuation) {
        super(2, continuation);
        this.cleanup = cleanup;
        this.viewModel = viewModel;
    }

    @Override // b8.Function2
    public final Object invoke(Object scope, Object continuation) {
        ViewModelCoroutine viewModelCoroutine = (ViewModelCoroutine) q((Continuation) continuation, (CoroutineScope) scope);
        Unit unit = Unit.INSTANCE;
        viewModelCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation q(Continuation continuation, Object state) {
        ViewModelCoroutine viewModelCoroutine = new ViewModelCoroutine(this.cleanup, this.viewModel, continuation);
        viewModelCoroutine.state = state;
        return viewModelCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineScope coroutineScope = (CoroutineScope) this.state;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the result carries a failure before any work is done.
        K_2.A(result);
        w0.y_2 focusRequester = this.viewModel;
        // A failure while requesting focus is caught and passed to K_2.f so the cleanup below
        // still runs.
        try {
            w0.y_2.a(focusRequester);
        } catch (Throwable th) {
            K_2.f(th);
        }
        O0_2 cleanup = this.cleanup;
        // cleanup may be null, in which case only the focus request is made.
        if (cleanup != null) {
            ((q0_2) cleanup).b();
        }
        return Unit.INSTANCE;
    }
}
