package app.brarevel.settings;

import app.brarevel.preferences.PreferenceEditor;
import app.brarevel.preferences.PreferenceKey;
import app.brarevel.util2.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Edit block that writes the sleep timer value after passing it through snapSleepTimer.
 */
public final class IntSettingLambda extends SuspendLambda implements Function2 {
    public Object receiver;
    public final int value;

    public IntSettingLambda(int value, Continuation continuation) {
        super(2, continuation);
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object editor, Object continuation) {
        // The body is run immediately on a fresh instance and never suspends, so Unit is always
        // returned.
        IntSettingLambda intSettingLambda = (IntSettingLambda) create((PreferenceEditor) editor, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        intSettingLambda.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        IntSettingLambda intSettingLambda = new IntSettingLambda(this.value, completion);
        intSettingLambda.receiver = value;
        return intSettingLambda;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        PreferenceEditor preferenceEditor = (PreferenceEditor) this.receiver;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        PreferenceKey preferenceKey = PreferenceKeys.UNUSED_KEY;
        // The value is always written, never removed, so any input, zero or negative included,
        // ends up as whatever snapSleepTimer returns.
        preferenceEditor.put(PreferenceKeys.SLEEP_TIMER, new Integer(SettingsStoreKt.snapSleepTimer(this.value)));
        return Unit.INSTANCE;
    }
}
