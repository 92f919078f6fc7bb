package app.brarevel.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import P1.a_2;
import kotlin.jvm.functions.Function2;
import app.brarevel.util2.AppUtils;

/**
 * Edit block that sets the sync flag to false.
 */
public final class ResetSyncFlagContinuation extends SuspendLambda implements Function2 {
    public Object result;

    public ResetSyncFlagContinuation(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetSyncFlagContinuation) q((Continuation) obj2, (a_2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        // No value is captured, so the arity 2 here covers only the editor and the continuation.
        ResetSyncFlagContinuation resetSyncFlagContinuation = new ResetSyncFlagContinuation(2, continuation);
        resetSyncFlagContinuation.result = obj;
        return resetSyncFlagContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the flag is written.
        AppUtils.throwIfFailed(obj);
        ((a_2) this.result).e(PreferenceKeys.syncFlagKey, false);
        return Unit.INSTANCE;
    }
}
