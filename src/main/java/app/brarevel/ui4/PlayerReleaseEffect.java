/*
 * A coroutine body that requests focus for one FocusRequester each time it runs and never
 * suspends. invoke gets a fresh copy from create, bound to the given continuation, and runs its
 * body at once, returning Unit.
 */
package app.brarevel.ui4;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class PlayerReleaseEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.compose.ui.focus.FocusRequester focusTarget;

    public PlayerReleaseEffect(androidx.compose.ui.focus.FocusRequester focusTarget, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.focusTarget = focusTarget;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
                PlayerReleaseEffect effect = (PlayerReleaseEffect) create(obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PlayerReleaseEffect(this.focusTarget, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before focus is requested; invoke itself always
        // passes Unit.
        kotlin.ResultKt.throwOnFailure(obj);
        // Focus is requested on every run, with no check of any earlier state.
        this.focusTarget.requestFocus();
        return Unit.INSTANCE;
    }
}
