/*
 * Sets a shared Boolean state to false when the captured isActive flag is false, and leaves it
 * untouched when the flag is true. The flag is fixed at construction, so the decision uses the
 * value from when the job was built, not a live reading.
 */
package app.brarevel.sync4;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class ResetFlagJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $isActive;
    public final MutableState<Boolean> $state;

    /**
     * The continuation comes first here, and create keeps the same order.
     */
    public ResetFlagJob(Continuation completion, MutableState state, boolean isActive) {
        super(2, completion);
        this.$isActive = isActive;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ResetFlagJob resetFlagJob = (ResetFlagJob) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        resetFlagJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ResetFlagJob resetFlagJob = new ResetFlagJob(completion, this.$state, this.$isActive);
        return resetFlagJob;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // For example, isActive false with the state true leaves it false; isActive true leaves
        // any current value in place, whether true or false.
        if (!this.$isActive) {
            this.$state.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
