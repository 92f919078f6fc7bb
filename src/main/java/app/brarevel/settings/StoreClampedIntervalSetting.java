/*
 * Edit body for one integer preference write that keeps the stored number within fixed bounds.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ranges.RangesKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that stores the captured interval under PreferenceKeys.defaultFifteenClampedKey after clamping
 * it to the range 2 to 60.
 */
public final class StoreClampedIntervalSetting extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final int interval;

    public StoreClampedIntervalSetting(int i, Continuation continuation) {
        super(2, continuation);
        this.interval = i;
    }

    /**
     * Builds a fresh instance bound to the editor via create, runs the body once with Unit and
     * returns Unit; no suspension occurs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences preferenceEditor = (MutablePreferences) obj;
        final StoreClampedIntervalSetting storeClampedIntervalSetting = (StoreClampedIntervalSetting) create(preferenceEditor, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        storeClampedIntervalSetting.invokeSuspend(unit);
        return unit;
    }

    /**
     * Copies the raw interval into the new instance and parks the editor in result; clamping
     * happens only when the body runs.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        final StoreClampedIntervalSetting storeClampedIntervalSetting = new StoreClampedIntervalSetting(this.interval, continuation);
        storeClampedIntervalSetting.result = obj;
        return storeClampedIntervalSetting;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences preferenceEditor;
        preferenceEditor = (MutablePreferences) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if resumed with a failure; the Unit passed by invoke never fails.
        ResultKt.throwOnFailure(obj);
        Preferences.Key firstKey = PreferenceKeys.firstKey;
        final Preferences.Key preferenceKey = PreferenceKeys.defaultFifteenClampedKey;
        // Out-of-range input is pulled to the nearest bound instead of rejected: 90 becomes 60, 1
        // or a negative becomes 2, and 15 is kept as 15.
        final int i = RangesKt.coerceIn(this.interval, 2, 60);
        preferenceEditor.set(preferenceKey, new Integer(i));
        return Unit.INSTANCE;
    }
}
