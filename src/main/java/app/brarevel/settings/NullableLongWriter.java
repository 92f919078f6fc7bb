/*
 * Stores a positive selected channel id under SELECTED_CHANNEL_ID and removes that key for null,
 * zero or negative input, so a cleared selection leaves no entry behind instead of a placeholder
 * number. invoke runs a copy built by create once, with the preferences passed through result.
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

// Helper: write nullable Long, removing the key when the value is missing or not positive
public final class NullableLongWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    /**
     * May be null; null is treated the same as a non-positive id.
     */
    public final Long $value;

    public NullableLongWriter(Long l, Continuation continuation) {
        super(2, continuation);
        this.$value = l;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        MutablePreferences playbackPreferenceStore = (MutablePreferences) obj;
        NullableLongWriter nullableLongWriter = (NullableLongWriter) create(playbackPreferenceStore, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        nullableLongWriter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Carries the value over and binds the copy to the preferences passed as obj.
        NullableLongWriter nullableLongWriter = new NullableLongWriter(this.$value, continuation);
        nullableLongWriter.result = obj;
        return nullableLongWriter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences playbackPreferenceStore = (MutablePreferences) this.result;
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value; Unit from invoke passes.
        ResultKt.throwOnFailure(obj);
        Long l = this.$value;
        // The null check runs before the comparison, so a null value is never unboxed. For
        // example, 42 is stored as 42, while 0, -3 and null all remove the key.
        if (l != null && l > 0L) {
            Preferences.Key channelIdKey = PreferenceKeys.CHANNEL_ID;
            playbackPreferenceStore.set(PreferenceKeys.SELECTED_CHANNEL_ID, l);
        } else {
            Preferences.Key channelIdKey = PreferenceKeys.CHANNEL_ID;
            playbackPreferenceStore.remove(PreferenceKeys.SELECTED_CHANNEL_ID);
        }
        return Unit.INSTANCE;
    }
}
