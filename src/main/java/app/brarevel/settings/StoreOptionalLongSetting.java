/*
 * Edit body that stores a positive timeout under PreferenceKeys.timeoutKey and otherwise deletes
 * that key.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class StoreOptionalLongSetting extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final Long timeoutMillis;

    public StoreOptionalLongSetting(Long l, Continuation continuation) {
        super(2, continuation);
        this.timeoutMillis = l;
    }

    /**
     * Binds a new instance to the editor via create, runs the body once with Unit and returns
     * Unit; nothing is awaited.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences preferenceEditor = (MutablePreferences) obj;
        final StoreOptionalLongSetting storeOptionalLongSetting = (StoreOptionalLongSetting) create(preferenceEditor, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        storeOptionalLongSetting.invokeSuspend(unit);
        return unit;
    }

    /**
     * Passes the possibly null Long to the new instance and keeps the editor in result.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        final StoreOptionalLongSetting storeOptionalLongSetting = new StoreOptionalLongSetting(this.timeoutMillis, continuation);
        storeOptionalLongSetting.result = obj;
        return storeOptionalLongSetting;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences preferenceEditor;
        preferenceEditor = (MutablePreferences) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Long l = this.timeoutMillis;
        // Null and any value at or below zero delete the key: 0 and -5 remove it, while 3000 is
        // stored as 3000. Keeping the null check first avoids unboxing a null Long.
        if (l == null || l.longValue() <= 0) {
            Preferences.Key preferenceKey = PreferenceKeys.firstKey;
            preferenceEditor.remove(PreferenceKeys.timeoutKey);
        } else {
            Preferences.Key preferenceKey2 = PreferenceKeys.firstKey;
            preferenceEditor.set(PreferenceKeys.timeoutKey, l);
        }
        return Unit.INSTANCE;
    }
}
