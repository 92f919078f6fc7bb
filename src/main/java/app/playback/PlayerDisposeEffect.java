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
 * Coroutine effect that requests focus for the captured focus requester.
 */
public final class PlayerDisposeEffect extends SuspendLambda implements Function2 {
    /**
     * Despite the field name, the only use is to request focus on this requester.
     */
    public final FocusRequester wakeLockController;

    /**
     * The continuation parameter makes the coroutine machinery build a fresh instance for each
     * launch through create.
     */
    public PlayerDisposeEffect(FocusRequester focusRequester, Continuation continuation) {
        super(2, continuation);
        this.wakeLockController = focusRequester;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        PlayerDisposeEffect progressEffect
                = (PlayerDisposeEffect) create((Continuation) completion, (CoroutineScope) scope);
        Unit unit = Unit.INSTANCE;
        progressEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Continuation create(Continuation continuation, Object value) {
        return new PlayerDisposeEffect(wakeLockController, continuation);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before doing any work.
        ResultUtils.throwIfFailed(result);
        // Runs once with no suspension point, so the effect completes right after requesting
        // focus.
        FocusRequester.requestFocus(this.wakeLockController);
        return Unit.INSTANCE;
    }
}
