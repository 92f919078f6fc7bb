package app.brarevel.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import app.brarevel.util2.AppUtils;

/**
 * Coroutine body that writes the captured boolean under PreferenceKeys.flagKey. The value is fixed
 * when the instance is built.
 */
public final class StoreBooleanFlagSetting extends S7.i implements Function2 {
    public Object result;
    public final boolean flag;

    public StoreBooleanFlagSetting(boolean z, Continuation continuation) {
        super(2, continuation);
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        P1.a_2 preferenceEditor = (P1.a_2) obj;
        final StoreBooleanFlagSetting storeBooleanFlagSetting = (StoreBooleanFlagSetting) q((Continuation) obj2, preferenceEditor);
        Unit unit = Unit.INSTANCE;
        storeBooleanFlagSetting.u(unit);
        return unit;
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        // q copies the flag into a new instance bound to the given editor.
        final StoreBooleanFlagSetting storeBooleanFlagSetting = new StoreBooleanFlagSetting(this.flag, continuation);
        storeBooleanFlagSetting.result = obj;
        return storeBooleanFlagSetting;
    }

    @Override
    public final Object u(Object obj) {
        P1.a_2 preferenceEditor;
        preferenceEditor = (P1.a_2) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before the write.
        AppUtils.throwIfFailed(obj);
        P1.c_2 preferenceKey = PreferenceKeys.firstKey;
        final boolean z = this.flag;
        // Both true and false are written explicitly, so false is never the same as the key being
        // absent.
        preferenceEditor.e(PreferenceKeys.flagKey, z);

        return Unit.INSTANCE;
    }
}
