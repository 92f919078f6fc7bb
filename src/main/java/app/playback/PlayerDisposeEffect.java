/*
 * Moves focus to a captured FocusRequester when the coroutine body runs. invoke builds a fresh
 * copy through create with the same requester and runs invokeSuspend at once. The body has no
 * suspension point, so focus is requested before invoke returns Unit.
 */
package app.playback;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

/**
 * Coroutine effect that requests focus for the captured focus requester.
 */
public final class PlayerDisposeEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FocusRequester wakeLockController;

    public PlayerDisposeEffect(FocusRequester focusRequester, Continuation continuation) {
        super(2, continuation);
        this.wakeLockController = focusRequester;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        PlayerDisposeEffect progressEffect
                = (PlayerDisposeEffect) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        progressEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new PlayerDisposeEffect(wakeLockController, continuation);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // requestFocus is called directly, so the requester must already be attached to a
        // focusable node when this runs; Compose throws IllegalStateException otherwise.
        this.wakeLockController.requestFocus();
        return Unit.INSTANCE;
    }
}
