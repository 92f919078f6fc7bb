/*
 * Suspend lambda that edits DataStore MutablePreferences and writes POSITIVE_INT_SETTING. It
 * stores the captured Integer only when it is above zero and removes the key otherwise. create
 * binds a fresh instance to the editor and copies the value, and invoke runs the body once.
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

public final class PositiveIntSettingLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object receiver;
    public final Integer value;

    public PositiveIntSettingLambda(Integer value, Continuation continuation) {
        super(2, continuation);
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object editor, Object continuation) {
        PositiveIntSettingLambda positiveIntSettingLambda = (PositiveIntSettingLambda) create((MutablePreferences) editor, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        positiveIntSettingLambda.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        PositiveIntSettingLambda positiveIntSettingLambda = new PositiveIntSettingLambda(this.value, completion);
        positiveIntSettingLambda.receiver = value;
        return positiveIntSettingLambda;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        MutablePreferences preferenceEditor = (MutablePreferences) this.receiver;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Integer value = this.value;
        // null, 0 and any negative number collapse to null. For example, -3 and 0 both remove the
        // key, while 7 stores 7.
        Integer positive = (value == null || value.intValue() <= 0) ? null : value;
        if (positive == null) {
            Preferences.Key preferenceKey = PreferenceKeys.firstKey;
            // Removing the key rather than writing 0 means a later read finds no entry at all.
            preferenceEditor.remove(PreferenceKeys.POSITIVE_INT_SETTING);
        } else {
            Preferences.Key preferenceKey = PreferenceKeys.firstKey;
            preferenceEditor.set(PreferenceKeys.POSITIVE_INT_SETTING, positive);
        }
        return Unit.INSTANCE;
    }
}
