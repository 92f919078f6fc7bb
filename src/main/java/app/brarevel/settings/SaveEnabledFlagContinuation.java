package app.brarevel.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import P1.a_2;
import kotlin.jvm.functions.Function2;
import app.brarevel.util2.AppUtils;

/**
 * Edit block that stores the enabled flag as an integer, 1 when true and 0 when false.
 */
public final class SaveEnabledFlagContinuation extends SuspendLambda implements Function2 {
    public Object result;
    public final boolean enabled;

    public SaveEnabledFlagContinuation(boolean z, Continuation continuation) {
        super(2, continuation);
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveEnabledFlagContinuation) q((Continuation) obj2, (a_2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        // The captured flag is carried into each new instance for that instance's write.
        SaveEnabledFlagContinuation saveEnabledFlagContinuation = new SaveEnabledFlagContinuation(this.enabled, continuation);
        saveEnabledFlagContinuation.result = obj;
        return saveEnabledFlagContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        ((a_2) this.result).e(PreferenceKeys.enabledKey, new Integer(this.enabled ? 1 : 0));
        return Unit.INSTANCE;
    }
}
