/*
 * Suspend lambda that edits DataStore MutablePreferences and writes one int under
 * secondarySleepTimerKey. create binds a fresh instance to the editor and copies the captured
 * value, and invoke runs that instance's body once.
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

public final class IntSettingLambda2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object receiver;
    public final int value;

    public IntSettingLambda2(int value, Continuation continuation) {
        super(2, continuation);
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object editor, Object continuation) {
        IntSettingLambda2 intSettingLambda2 = (IntSettingLambda2) create((MutablePreferences) editor, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        intSettingLambda2.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        IntSettingLambda2 intSettingLambda2 = new IntSettingLambda2(this.value, completion);
        intSettingLambda2.receiver = value;
        return intSettingLambda2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        MutablePreferences preferenceEditor = (MutablePreferences) this.receiver;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in on resume is rethrown here before the write.
        ResultKt.throwOnFailure(result);
        Preferences.Key preferenceKey = PreferenceKeys.firstKey;
        // The value goes through the same SettingsStoreKt.snapSleepTimer call as the primary sleep
        // timer setting but is written under a different key. The key is always set and never
        // removed.
        preferenceEditor.set(PreferenceKeys.secondarySleepTimerKey, new Integer(SettingsStoreKt.snapSleepTimer(this.value)));
        return Unit.INSTANCE;
    }
}
