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
 * Edit block that stores the given day count under the clamped days key; each run writes the
 * current value and returns Unit without suspending.
 */
public final class SaveClampedDaysContinuation extends SuspendLambda implements Function2 {
    public Object result;
    public final int days;

    public SaveClampedDaysContinuation(int i, Continuation continuation) {
        super(2, continuation);
        this.days = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveClampedDaysContinuation) q((Continuation) obj2, (a_2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        // A fresh instance per invocation keeps the captured days value while binding the editor
        // passed to this call.
        SaveClampedDaysContinuation saveClampedDaysContinuation = new SaveClampedDaysContinuation(this.days, continuation);
        saveClampedDaysContinuation.result = obj;
        return saveClampedDaysContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        ((a_2) this.result).e(PreferenceKeys.clampedDaysKey, new Integer(MathUtils.clamp(this.days, 0, 30)));
        return Unit.INSTANCE;
    }
}
