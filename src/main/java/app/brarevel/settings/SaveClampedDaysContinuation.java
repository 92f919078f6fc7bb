/*
 * Edit block that stores days under SNOOZE_MINUTES after forcing it into the range 0 to 30
 * inclusive. invoke runs a fresh copy made by create, which keeps days and holds the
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

public final class SaveClampedDaysContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final int days;

    public SaveClampedDaysContinuation(int i, Continuation continuation) {
        super(2, continuation);
        this.days = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveClampedDaysContinuation) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance must carry days, since it is the one that performs the write.
        SaveClampedDaysContinuation saveClampedDaysContinuation = new SaveClampedDaysContinuation(this.days, continuation);
        saveClampedDaysContinuation.result = obj;
        return saveClampedDaysContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // After any failed Result is rethrown, coerceIn bounds the value: 31 is stored as 30, -1
        // as 0, and 7 unchanged.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.result).set(PreferenceKeys.SNOOZE_MINUTES, new Integer(RangesKt.coerceIn(this.days, 0, 30)));
        return Unit.INSTANCE;
    }
}
