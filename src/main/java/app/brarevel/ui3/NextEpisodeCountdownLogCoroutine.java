/*
 * Suspend block that moves focus when it starts. It holds one FocusRequester and, when run, passes
 * it to ControlsHelper.requestFocusSafely with the countdown's tag and a description of the
 * target. It completes in one step without suspending.
 */
package app.brarevel.ui3;

import app.playback.ControlsHelper;

public final class NextEpisodeCountdownLogCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.ui.focus.FocusRequester state;

    public NextEpisodeCountdownLogCoroutine(androidx.compose.ui.focus.FocusRequester analyticsCollector, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.state = analyticsCollector;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each run goes through create, so a fresh instance with the same requester is started
        // with Unit as its result.
        return ((NextEpisodeCountdownLogCoroutine)this.create((kotlinx.coroutines.CoroutineScope)coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new NextEpisodeCountdownLogCoroutine(this.state, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before any focus request is made.
        kotlin.ResultKt.throwOnFailure(obj);
        ControlsHelper.requestFocusSafely(this.state, "NextEpisodeCountdown", "Play Now button");
        return kotlin.Unit.INSTANCE;
    }
}
