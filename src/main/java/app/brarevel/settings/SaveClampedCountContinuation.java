package app.brarevel.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import P1.a_2;
import kotlin.jvm.functions.Function2;
import app.brarevel.util2.AppUtils;
import app.brarevel.sync2.MathUtils;

/**
 * Edit block that stores the given count under the clamped count key, with the same bounds that
 * are used for days.
 */
public final class SaveClampedCountContinuation extends SuspendLambda implements Function2 {
    public Object result;
    public final int count;

    public SaveClampedCountContinuation(int i, Continuation continuation) {
        super(2, continuation);
        this.count = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveClampedCountContinuation) q((Continuation) obj2, (a_2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        // A new instance is made per call so the captured count is not lost when the editor is
        // bound.
        SaveClampedCountContinuation saveClampedCountContinuation = new SaveClampedCountContinuation(this.count, continuation);
        saveClampedCountContinuation.result = obj;
        return saveClampedCountContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        ((a_2) this.result).e(PreferenceKeys.clampedCountKey, new Integer(MathUtils.clamp(this.count, 0, 30)));
        return Unit.INSTANCE;
    }
}
