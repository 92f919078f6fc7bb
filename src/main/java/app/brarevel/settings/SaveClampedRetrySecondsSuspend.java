/*
 * Saves a seconds value under AUTO_SYNC_DEBOUNCE inside a DataStore preferences edit, first
 * forcing it into the range 2 to 60. invoke creates a copy bound to the given MutablePreferences
 * and continuation and runs the body immediately. The body takes the editor from result and
 * performs the single write.
 */
package app.brarevel.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ranges.RangesKt;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveClampedRetrySecondsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final int value;

    public SaveClampedRetrySecondsSuspend(int i, Continuation continuation) {
        super(2, continuation);
        this.value = i;
    }

    /**
     * Copies carry the raw value, and the clamp is applied only inside invokeSuspend.
     */
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        SaveClampedRetrySecondsSuspend saveClampedRetrySecondsSuspend = new SaveClampedRetrySecondsSuspend(this.value, continuation);
        saveClampedRetrySecondsSuspend.result = obj;
        return saveClampedRetrySecondsSuspend;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences preferenceEditor = (MutablePreferences) obj;
        SaveClampedRetrySecondsSuspend saveClampedRetrySecondsSuspend = (SaveClampedRetrySecondsSuspend) create(preferenceEditor, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saveClampedRetrySecondsSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        MutablePreferences preferenceEditor = (MutablePreferences) this.result;
        // This rethrows when the resume value is a failed Result, so nothing is written.
        ResultKt.throwOnFailure(obj);
        PreferenceKeys preferenceKeys = PreferenceKeys.INSTANCE;
        // Both bounds are inclusive: 0 becomes 2, 90 becomes 60, and 30 is stored as 30. A zero or
        // negative input therefore still saves the minimum rather than removing the key.
        preferenceEditor.set(PreferenceKeys.AUTO_SYNC_DEBOUNCE, Integer.valueOf(RangesKt.coerceIn(this.value, 2, 60)));
        return Unit.INSTANCE;
    }
}
