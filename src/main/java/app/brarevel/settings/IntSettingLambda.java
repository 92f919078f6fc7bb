/*
 * Suspend lambda that edits DataStore MutablePreferences and writes one int under sleepTimerKey.
 * create binds a fresh instance to the editor and copies the captured value, and invoke runs that
 * instance's body once.
 */
package app.brarevel.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class IntSettingLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object receiver;
    public final int value;

    public IntSettingLambda(int value, Continuation continuation) {
        super(2, continuation);
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object editor, Object continuation) {
        IntSettingLambda intSettingLambda = (IntSettingLambda) create((MutablePreferences) editor, (Continuation) continuation);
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
        MutablePreferences preferenceEditor = (MutablePreferences) this.receiver;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in on resume is rethrown here before the write.
        ResultKt.throwOnFailure(result);
        Preferences.Key preferenceKey = PreferenceKeys.firstKey;
        // The stored number is whatever SettingsStoreKt.snapSleepTimer returns for the argument,
        // not the raw value. The key is always set and never removed.
        preferenceEditor.set(PreferenceKeys.sleepTimerKey, new Integer(SettingsStoreKt.snapSleepTimer(this.value)));
        return Unit.INSTANCE;
    }
}
