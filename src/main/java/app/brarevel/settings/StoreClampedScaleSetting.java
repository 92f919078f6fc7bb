package app.brarevel.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import app.brarevel.util2.AppUtils;

/**
 * Coroutine body that stores the captured scale under PreferenceKeys.scaleKey as text, after
 * clamping it to the range 0.5 to 2.0.
 */
public final class StoreClampedScaleSetting extends S7.i implements Function2 {
    public Object result;
    public final float scale;

    public StoreClampedScaleSetting(float f, Continuation continuation) {
        super(2, continuation);
        this.scale = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        P1.a_2 preferenceEditor = (P1.a_2) obj;
        final StoreClampedScaleSetting storeClampedScaleSetting = (StoreClampedScaleSetting) q((Continuation) obj2, preferenceEditor);
        Unit unit = Unit.INSTANCE;
        storeClampedScaleSetting.u(unit);
        return unit;
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        final StoreClampedScaleSetting storeClampedScaleSetting = new StoreClampedScaleSetting(this.scale, continuation);
        storeClampedScaleSetting.result = obj;
        return storeClampedScaleSetting;
    }

    @Override
    public final Object u(Object obj) {
        P1.a_2 preferenceEditor;
        preferenceEditor = (P1.a_2) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before the write.
        AppUtils.throwIfFailed(obj);
        P1.c_2 preferenceKey = PreferenceKeys.firstKey;
        // The value is clamped and then stored as a String, not a float. For example, 3.0 is
        // stored as "2.0", 0.1 as "0.5", and 1.25 as "1.25". Readers must parse the text back.
        final String string = String.valueOf(H4.m_2.r(this.scale, 0.5f, 2.0f));
        preferenceEditor.e(PreferenceKeys.scaleKey, string);
        return Unit.INSTANCE;
    }
}
