package app.brarevel.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import app.brarevel.util2.AppUtils;

/**
 * Coroutine body that stores an optional long under PreferenceKeys.timeoutKey, or removes the key
 * when no positive value is given.
 */
public final class StoreOptionalLongSetting extends S7.i implements Function2 {
    public Object result;
    public final Long timeoutMillis;

    public StoreOptionalLongSetting(Long l, Continuation continuation) {
        super(2, continuation);
        this.timeoutMillis = l;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        P1.a_2 preferenceEditor = (P1.a_2) obj;
        final StoreOptionalLongSetting storeOptionalLongSetting = (StoreOptionalLongSetting) q((Continuation) obj2, preferenceEditor);
        Unit unit = Unit.INSTANCE;
        storeOptionalLongSetting.u(unit);
        return unit;
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        final StoreOptionalLongSetting storeOptionalLongSetting = new StoreOptionalLongSetting(this.timeoutMillis, continuation);
        storeOptionalLongSetting.result = obj;
        return storeOptionalLongSetting;
    }

    @Override
    public final Object u(Object obj) {
        P1.a_2 preferenceEditor;
        preferenceEditor = (P1.a_2) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before the key is touched.
        AppUtils.throwIfFailed(obj);
        Long l = this.timeoutMillis;
        // Null, 0 and negative values all remove the key. For example, -5 or 0 clear the setting,
        // while 1500 is stored as 1500.
        if (l == null || l.longValue() <= 0) {
            P1.c_2 preferenceKey = PreferenceKeys.firstKey;
            preferenceEditor.d(PreferenceKeys.timeoutKey);
        } else {
            P1.c_2 preferenceKey2 = PreferenceKeys.firstKey;
            // Only values of 1 or more reach this write.
            preferenceEditor.e(PreferenceKeys.timeoutKey, l);
        }
        return Unit.INSTANCE;
    }
}
