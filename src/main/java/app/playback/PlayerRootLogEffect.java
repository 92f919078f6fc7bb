package app.playback;

import concurrency.CoroutineScope;
import continuations.SuspendLambda;
import core.Unit;
import coroutines.Continuation;
import focus.FocusRequester;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import results.ResultUtils;

/**
 * Effect that requests focus for the player root while the flag is not set.
 */
public final class PlayerRootLogEffect extends SuspendLambda implements Function2 {
    /**
     * Focus is requested only when this is false; with true the effect completes without acting.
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
        PlayerRootLogEffect progressEffect = (PlayerRootLogEffect) create((Continuation) completion, (CoroutineScope) scope);
        Unit unit = Unit.INSTANCE;
        progressEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Continuation create(Continuation continuation, Object value) {
        return new PlayerRootLogEffect(this.isRootReady, this.logger, continuation);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwIfFailed(result);
        if(!this.isRootReady) {
            // The two strings are the tag and label passed to the logged focus request.
            ControlsHelper.requestFocusLogged(logger, "PlayerScreen", "Player root");
        }
        return Unit.INSTANCE;
    }
}
