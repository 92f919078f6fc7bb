/*
 * Stores one long, captured at construction, under CHANNEL_ID in MutablePreferences and overwrites
 * any previous value. invoke runs a copy made by create at once, the preferences reaching it
 * through result.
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

// Helper: write Long value
public final class LongValueWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    /**
     * Written as given, with no range check.
     */
    public final long $id;

    public LongValueWriter(long j, Continuation continuation) {
        super(2, continuation);
        this.$id = j;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        MutablePreferences mutablePreferences = (MutablePreferences) obj;
        LongValueWriter longValueWriter = (LongValueWriter) create(mutablePreferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        longValueWriter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the captured id is carried over; the preferences argument becomes the copy's
        // result.
        LongValueWriter longValueWriter = new LongValueWriter(this.$id, continuation);
        longValueWriter.result = obj;
        return longValueWriter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.result;
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value; the Unit passed from invoke lets the write go ahead.
        ResultKt.throwOnFailure(obj);
        Preferences.Key channelIdKey = PreferenceKeys.CHANNEL_ID;
        // Boxed to Long to match the key. Zero or a negative id is stored as it is, whereas
        // NullableLongWriter removes its key for such values.
        mutablePreferences.set(PreferenceKeys.CHANNEL_ID, new Long(this.$id));
        return Unit.INSTANCE;
    }
}
