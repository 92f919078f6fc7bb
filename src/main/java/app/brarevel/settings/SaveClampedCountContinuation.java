/*
 * Edit block that stores count under SLEEP_TIMER_MINUTES after forcing it into the range 0 to 30
 * inclusive. invoke runs a fresh copy made by create, which keeps count and holds the
 * MutablePreferences in result.
 */
package app.brarevel.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ranges.RangesKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SaveClampedCountContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final int count;

    public SaveClampedCountContinuation(int i, Continuation continuation) {
        super(2, continuation);
        this.count = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveClampedCountContinuation) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance must carry count, since it is the one that performs the write.
        SaveClampedCountContinuation saveClampedCountContinuation = new SaveClampedCountContinuation(this.count, continuation);
        saveClampedCountContinuation.result = obj;
        return saveClampedCountContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // After any failed Result is rethrown, coerceIn bounds the value: 45 is stored as 30, -5
        // as 0, and 12 unchanged.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.result).set(PreferenceKeys.SLEEP_TIMER_MINUTES, new Integer(RangesKt.coerceIn(this.count, 0, 30)));
        return Unit.INSTANCE;
    }
}
