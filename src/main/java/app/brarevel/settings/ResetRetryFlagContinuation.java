package app.brarevel.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import P1.a_2;
import kotlin.jvm.functions.Function2;
import app.brarevel.util2.AppUtils;

/**
 * Edit block that resets the retry flag to false.
 */
public final class ResetRetryFlagContinuation extends SuspendLambda implements Function2 {
    public Object result;

    public ResetRetryFlagContinuation(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetRetryFlagContinuation) q((Continuation) obj2, (a_2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        // No state is captured, so every instance writes the same value.
        ResetRetryFlagContinuation resetRetryFlagContinuation = new ResetRetryFlagContinuation(2, continuation);
        resetRetryFlagContinuation.result = obj;
        return resetRetryFlagContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the write, so a failed run leaves the flag as
        // it was.
        AppUtils.throwIfFailed(obj);
        ((a_2) this.result).e(PreferenceKeys.retryFlagKey, false);
        return Unit.INSTANCE;
    }
}
