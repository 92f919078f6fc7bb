/*
 * Asks for focus on the player root through ControlsHelper.requestFocusSafely unless the captured
 * isRootReady flag is true. invoke builds a copy via create carrying the same flag and requester,
 * then runs the body at once, and the body never suspends.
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
 * Effect that requests focus for the player root while the flag is not set.
 */
public final class PlayerRootLogEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Captured at construction and copied by create, so each run sees the value from when this
     * instance was made, not a later one.
     */
    public final boolean isRootReady;
    public final FocusRequester logger;

    public PlayerRootLogEffect(boolean isRootReady, FocusRequester focusRequester, Continuation continuation) {
        super(2, continuation);
        this.isRootReady = isRootReady;
        this.logger = focusRequester;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        PlayerRootLogEffect progressEffect = (PlayerRootLogEffect) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        progressEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new PlayerRootLogEffect(this.isRootReady, this.logger, continuation);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        if(!this.isRootReady) {
            // With isRootReady false, the request goes through requestFocusSafely, which takes the
            // requester plus two fixed strings.
            ControlsHelper.requestFocusSafely(logger, "PlayerScreen", "Player root");
        }
        return Unit.INSTANCE;
    }
}
