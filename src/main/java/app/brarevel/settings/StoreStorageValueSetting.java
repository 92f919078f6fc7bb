package app.brarevel.settings;

import app.brarevel.domain.model.AppTimeFormat;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import app.brarevel.util2.AppUtils;

/**
 * Coroutine body that stores the captured AppTimeFormat under PreferenceKeys.timeFormatKey, using
 * its storage value rather than the enum name.
 */
public final class StoreStorageValueSetting extends S7.i implements Function2 {
    public Object result;
    public final AppTimeFormat format;

    public StoreStorageValueSetting(AppTimeFormat appTimeFormat, Continuation continuation) {
        super(2, continuation);
        this.format = appTimeFormat;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        P1.a_2 preferenceEditor = (P1.a_2) obj;
        final StoreStorageValueSetting storeStorageValueSetting = (StoreStorageValueSetting) q((Continuation) obj2, preferenceEditor);
        Unit unit = Unit.INSTANCE;
        storeStorageValueSetting.u(unit);
        return unit;
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        // Each copy keeps the same format and binds only the new editor.
        final StoreStorageValueSetting storeStorageValueSetting = new StoreStorageValueSetting(this.format, continuation);
        storeStorageValueSetting.result = obj;
        return storeStorageValueSetting;
    }

    @Override
    public final Object u(Object obj) {
        P1.a_2 preferenceEditor;
        preferenceEditor = (P1.a_2) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, so nothing is written after a failure.
        AppUtils.throwIfFailed(obj);
        P1.c_2 preferenceKey = PreferenceKeys.firstKey;
        // The format is persisted as getStorageValue(). Readers must map that same value back, so
        // changing it breaks settings already saved.
        preferenceEditor.e(PreferenceKeys.timeFormatKey, this.format.getStorageValue());
        return Unit.INSTANCE;
    }
}
