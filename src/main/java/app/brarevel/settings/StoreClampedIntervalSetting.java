package app.brarevel.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import app.brarevel.util2.AppUtils;

/**
 * Coroutine body that stores the captured interval under PreferenceKeys.intervalKey after clamping
 * it to the range 2 to 60.
 */
public final class StoreClampedIntervalSetting extends S7.i implements Function2 {
    public Object result;
    public final int interval;

    public StoreClampedIntervalSetting(int i, Continuation continuation) {
        super(2, continuation);
        this.interval = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        P1.a_2 preferenceEditor = (P1.a_2) obj;
        final StoreClampedIntervalSetting storeClampedIntervalSetting = (StoreClampedIntervalSetting) q((Continuation) obj2, preferenceEditor);
        Unit unit = Unit.INSTANCE;
        storeClampedIntervalSetting.u(unit);
        return unit;
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        final StoreClampedIntervalSetting storeClampedIntervalSetting = new StoreClampedIntervalSetting(this.interval, continuation);
        storeClampedIntervalSetting.result = obj;
        return storeClampedIntervalSetting;
    }

    @Override
    public final Object u(Object obj) {
        P1.a_2 preferenceEditor;
        preferenceEditor = (P1.a_2) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before the write.
        AppUtils.throwIfFailed(obj);
        P1.c_2 firstKey = PreferenceKeys.firstKey;
        final P1.c_2 preferenceKey = PreferenceKeys.intervalKey;
        // Clamping keeps out-of-range input from being persisted. For example, 0 is stored as 2,
        // 90 as 60, and 15 stays 15.
        final int i = H4.m_2.s(this.interval, 2, 60);
        // The clamped value is stored as an Integer, never the raw input.
        preferenceEditor.e(preferenceKey, new Integer(i));
        return Unit.INSTANCE;
    }
}
