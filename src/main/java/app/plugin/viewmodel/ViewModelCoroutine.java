/*
 * A suspend lambda that, when started in a coroutine scope, asks a FocusRequester for focus and
 * then shows the software keyboard if a controller was given. invoke makes a fresh copy through
 * create, which stores the scope in state, and then runs invokeSuspend once with Unit. The body
 * has no suspension point, so it completes within that single call.
 */
package app.plugin.viewmodel;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ViewModelCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    /**
     * May be null, in which case the keyboard is not shown.
     */
    public final SoftwareKeyboardController cleanup;
    public final FocusRequester viewModel;

    public ViewModelCoroutine(SoftwareKeyboardController cleanup, FocusRequester viewModel, Continuation continuation) {
        super(2, continuation);
        this.cleanup = cleanup;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        ViewModelCoroutine viewModelCoroutine = (ViewModelCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Unit is returned whatever invokeSuspend yields; its body always ends with Unit, since it
        // never suspends.
        viewModelCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object state, Continuation continuation) {
        ViewModelCoroutine viewModelCoroutine = new ViewModelCoroutine(this.cleanup, this.viewModel, continuation);
        viewModelCoroutine.state = state;
        return viewModelCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineScope coroutineScope = (CoroutineScope) this.state;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure the coroutine was resumed with before focus is requested, so neither
        // focus nor the keyboard is touched in that case.
        ResultKt.throwOnFailure(result);
        FocusRequester focusRequester = this.viewModel;
        // A failure while requesting focus is caught and wrapped as a failed result so the cleanup below
        // still runs.
        try {
            focusRequester.requestFocus();
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        SoftwareKeyboardController cleanup = this.cleanup;
        if (cleanup != null) {
            cleanup.show();
        }
        return Unit.INSTANCE;
    }
}
