package app.brarevel.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import P1.a_2;
import kotlin.jvm.functions.Function2;
import app.brarevel.util2.AppUtils;

/**
 * Edit block that sets the cache flag to false.
 */
public final class ResetCacheFlagContinuation extends SuspendLambda implements Function2 {
    public Object result;

    public ResetCacheFlagContinuation(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetCacheFlagContinuation) q((Continuation) obj2, (a_2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        // No state is captured, so every instance performs the same write.
        ResetCacheFlagContinuation resetCacheFlagContinuation = new ResetCacheFlagContinuation(2, continuation);
        resetCacheFlagContinuation.result = obj;
        return resetCacheFlagContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the write, so a failed run leaves the flag
        // unchanged.
        AppUtils.throwIfFailed(obj);
        ((a_2) this.result).e(PreferenceKeys.cacheFlagKey, false);
        return Unit.INSTANCE;
    }
}
