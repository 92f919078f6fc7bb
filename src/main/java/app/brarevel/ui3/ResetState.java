/*
 * Coroutine body that asks focusRequester for focus once: invoke makes a fresh instance through
 * create with the same requester and runs invokeSuspend, which calls requestFocus and returns
 * without suspending.
 */
package app.brarevel.ui3;

public final class ResetState extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.ui.focus.FocusRequester focusRequester;

    public ResetState(androidx.compose.ui.focus.FocusRequester focusRequester, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.focusRequester = focusRequester;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ResetState resetState = (ResetState) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        resetState.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ResetState(this.focusRequester, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // In Compose, requestFocus throws IllegalStateException when the requester is not yet
        // attached through a focusRequester modifier, so this must run after the target has been
        // composed.
        this.focusRequester.requestFocus();
        return kotlin.Unit.INSTANCE;
    }
}
