/*
 * Stores one long under a key chosen by the caller, so this one class can write any preference
 * whose value is a Long. invoke runs a copy built by create with the preferences in result, and
 * the write is done before invoke returns.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

// Helper: write long value under the given key
public final class TimedLongWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    /**
     * Supplied by the caller. Because the key is a raw type, nothing here checks that it is meant
     * to hold a Long.
     */
    public final Preferences.Key $key;
    public final long $value;

    /**
     * The value comes first and the key second in this constructor, and create keeps that order
     * when it makes copies.
     */
    public TimedLongWriter(long j, Preferences.Key preferenceKey, Continuation continuation) {
        super(2, continuation);
        this.$key = preferenceKey;
        this.$value = j;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        MutablePreferences mutablePreferences = (MutablePreferences) obj;
        TimedLongWriter timedLongWriter = (TimedLongWriter) create(mutablePreferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        timedLongWriter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Preferences.Key preferenceKey = this.$key;
        // The captured key and value are carried into the copy, which receives the preferences
        // through result.
        TimedLongWriter timedLongWriter = new TimedLongWriter(this.$value, preferenceKey, continuation);
        timedLongWriter.result = obj;
        return timedLongWriter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.result;
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value; Unit from invoke lets the write proceed.
        ResultKt.throwOnFailure(obj);
        // Boxed to Long and written unchanged; negative and zero values are stored as they are.
        Long l = new Long(this.$value);
        mutablePreferences.set(this.$key, l);
        return Unit.INSTANCE;
    }
}
