/*
 * Saves a latency value in milliseconds under EXTERNAL_VLC_LATENCY_MS during a DataStore
 * preferences edit, after clamping it to plus or minus 2000. invoke binds a new copy to the
 * MutablePreferences and continuation it receives and runs invokeSuspend at once. invokeSuspend
 * reads the editor back from result.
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

public final class SaveClampedIntSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final int value;

    public SaveClampedIntSuspend(int i, Continuation continuation) {
        super(2, continuation);
        this.value = i;
    }

    /**
     * The value moves into each copy unchanged, and clamping happens only when the body runs.
     */
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        SaveClampedIntSuspend saveClampedIntSuspend = new SaveClampedIntSuspend(this.value, continuation);
        saveClampedIntSuspend.result = obj;
        return saveClampedIntSuspend;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences preferenceEditor = (MutablePreferences) obj;
        SaveClampedIntSuspend saveClampedIntSuspend = (SaveClampedIntSuspend) create(preferenceEditor, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saveClampedIntSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        MutablePreferences preferenceEditor = (MutablePreferences) this.result;
        // A failed Result passed on resume is rethrown before the write.
        ResultKt.throwOnFailure(obj);
        PreferenceKeys preferenceKeys = PreferenceKeys.INSTANCE;
        // Input outside the range is clamped, not rejected: 2500 is saved as 2000, -3000 as -2000,
        // and 150 stays 150.
        preferenceEditor.set(PreferenceKeys.EXTERNAL_VLC_LATENCY_MS, Integer.valueOf(RangesKt.coerceIn(this.value, -2000, 2000)));
        return Unit.INSTANCE;
    }
}
