package app.brarevel.sync4;

import d0.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import m8.CoroutineScope;
import M7.Unit;
import app.brarevel.util2.AppUtils;

/**
 * Clears the flag once the active input is false. An active value leaves the flag unchanged.
 */
public final class ResetFlagJob extends SuspendLambda implements Function2 {
    public final boolean $isActive;
    public final MutableState<Boolean> $state;

    public ResetFlagJob(Continuation completion, MutableState state, boolean isActive) {
        super(2, completion);
        this.$isActive = isActive;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ResetFlagJob resetFlagJob = (ResetFlagJob) create((Continuation) p2, (CoroutineScope) p1);
        Unit unit = Unit.INSTANCE;
        resetFlagJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        ResetFlagJob resetFlagJob = new ResetFlagJob(completion, this.$state, this.$isActive);
        return resetFlagJob;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        // This only ever writes false, so it can clear the flag but never set it.
        if (!this.$isActive) {
            this.$state.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
