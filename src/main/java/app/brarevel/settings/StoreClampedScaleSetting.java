/*
 * Edit body for one float preference that is bounded and saved as text rather than as a number.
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
 * Coroutine body that stores the captured scale under PreferenceKeys.LIVE_SPEED_MULTIPLIER as text, after
 * clamping it to the range 0.5 to 2.0.
 */
public final class StoreClampedScaleSetting extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final float scale;

    public StoreClampedScaleSetting(float f, Continuation continuation) {
        super(2, continuation);
        this.scale = f;
    }

    /**
     * Creates a new instance tied to the editor through create, runs the body once with Unit and
     * returns Unit without suspending.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences preferenceEditor = (MutablePreferences) obj;
        final StoreClampedScaleSetting storeClampedScaleSetting = (StoreClampedScaleSetting) create(preferenceEditor, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        storeClampedScaleSetting.invokeSuspend(unit);
        return unit;
    }

    /**
     * Passes the unclamped scale to the new instance and stores the editor in result for
     * invokeSuspend.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        final StoreClampedScaleSetting storeClampedScaleSetting = new StoreClampedScaleSetting(this.scale, continuation);
        storeClampedScaleSetting.result = obj;
        return storeClampedScaleSetting;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences preferenceEditor;
        preferenceEditor = (MutablePreferences) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Preferences.Key preferenceKey = PreferenceKeys.firstKey;
        // Clamps, then formats with String.valueOf: 3.0f is saved as "2.0", 0.25f as "0.5" and
        // 1.25f as "1.25", so any reader has to parse the text back into a float.
        final String string = String.valueOf(RangesKt.coerceIn(this.scale, 0.5f, 2.0f));
        preferenceEditor.set(PreferenceKeys.LIVE_SPEED_MULTIPLIER, string);
        return Unit.INSTANCE;
    }
}
