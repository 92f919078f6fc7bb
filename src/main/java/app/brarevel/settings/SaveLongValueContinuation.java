package app.brarevel.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import P1.a_2;
import kotlin.jvm.functions.Function2;
import app.brarevel.util2.AppUtils;

/**
 * Edit block that stores the captured long under the timestamp key.
 */
public final class SaveLongValueContinuation extends SuspendLambda implements Function2 {
    public Object result;
    public final long timestamp;

    public SaveLongValueContinuation(long j, Continuation continuation) {
        super(2, continuation);
        this.timestamp = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveLongValueContinuation) q((Continuation) obj2, (a_2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        // The captured long is copied into the new instance so that every run writes that same
        // value.
        SaveLongValueContinuation saveLongValueContinuation = new SaveLongValueContinuation(this.timestamp, continuation);
        saveLongValueContinuation.result = obj;
        return saveLongValueContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here before anything is written.
        AppUtils.throwIfFailed(obj);
        ((a_2) this.result).e(PreferenceKeys.timestampKey, new Long(this.timestamp));
        return Unit.INSTANCE;
    }
}
