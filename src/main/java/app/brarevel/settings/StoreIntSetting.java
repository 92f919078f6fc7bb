package app.brarevel.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import app.brarevel.util2.AppUtils;

/**
 * Coroutine body that writes the captured int under PreferenceKeys.intKey, with no clamping. Zero
 * and negative values are stored as given.
 */
public final class StoreIntSetting extends S7.i implements Function2 {
    public Object result;
    public final int value;

    public StoreIntSetting(int i, Continuation continuation) {
        super(2, continuation);
        this.value = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        P1.a_2 preferenceEditor = (P1.a_2) obj;
        final StoreIntSetting storeIntSetting = (StoreIntSetting) q((Continuation) obj2, preferenceEditor);
        Unit unit = Unit.INSTANCE;
        storeIntSetting.u(unit);
        return unit;
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        // q copies the value into a new instance bound to the given editor.
        final StoreIntSetting storeIntSetting = new StoreIntSetting(this.value, continuation);
        storeIntSetting.result = obj;
        return storeIntSetting;
    }

    @Override
    public final Object u(Object obj) {
        P1.a_2 preferenceEditor;
        preferenceEditor = (P1.a_2) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before the write.
        AppUtils.throwIfFailed(obj);
        P1.c_2 preferenceKey = PreferenceKeys.firstKey;
        final int i = this.value;
        // The int is boxed because the editor takes an object value.
        preferenceEditor.e(PreferenceKeys.intKey, new Integer(i));
        return Unit.INSTANCE;
    }
}
