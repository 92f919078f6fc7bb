package app.brarevel.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import app.brarevel.util2.AppUtils;

/**
 * Coroutine body that writes the captured boolean under PreferenceKeys.enabledKey. The value is
 * fixed when the instance is built.
 */
public final class StoreEnabledSetting extends S7.i implements Function2 {
    public Object result;
    public final boolean enabled;

    public StoreEnabledSetting(boolean z, Continuation continuation) {
        super(2, continuation);
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        P1.a_2 preferenceEditor = (P1.a_2) obj;
        final StoreEnabledSetting storeEnabledSetting = (StoreEnabledSetting) q((Continuation) obj2, preferenceEditor);
        Unit unit = Unit.INSTANCE;
        storeEnabledSetting.u(unit);
        return unit;
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        // q copies the flag into a new instance bound to the given editor. The original is never
        // mutated.
        final StoreEnabledSetting storeEnabledSetting = new StoreEnabledSetting(this.enabled, continuation);
        storeEnabledSetting.result = obj;
        return storeEnabledSetting;
    }

    @Override
    public final Object u(Object obj) {
        P1.a_2 preferenceEditor;
        preferenceEditor = (P1.a_2) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before the write.
        AppUtils.throwIfFailed(obj);
        P1.c_2 preferenceKey = PreferenceKeys.firstKey;
        final boolean z = this.enabled;
        // Both true and false are stored explicitly, so false is never the same as the key being
        // absent.
        preferenceEditor.e(PreferenceKeys.enabledKey, z);

        return Unit.INSTANCE;
    }
}
