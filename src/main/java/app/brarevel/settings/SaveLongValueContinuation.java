/*
 * Edit block that writes timestamp, boxed as a Long, under timestampKey. invoke passes the
 * MutablePreferences to create, which builds a new instance carrying timestamp, and runs its
 * invokeSuspend once.
 */
package app.brarevel.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SaveLongValueContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final long timestamp;

    public SaveLongValueContinuation(long j, Continuation continuation) {
        super(2, continuation);
        this.timestamp = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveLongValueContinuation) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // timestamp is copied because the new instance is the one whose invokeSuspend writes it.
        SaveLongValueContinuation saveLongValueContinuation = new SaveLongValueContinuation(this.timestamp, continuation);
        saveLongValueContinuation.result = obj;
        return saveLongValueContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Any failed Result is rethrown before the write; the value is stored as given, with no
        // range check, replacing any earlier value under the key.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.result).set(PreferenceKeys.timestampKey, new Long(this.timestamp));
        return Unit.INSTANCE;
    }
}
