/*
 * Saves a pair of strings under firstKey and secondKey and deletes clearKey, all within one
 * DataStore preferences edit. invoke creates a copy bound to the given MutablePreferences and
 * continuation and runs the body at once. The body takes the editor from result and applies all
 * three changes in order.
 */
package app.brarevel.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveTwoStringsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String firstValue;
    public final String secondValue;
    public Object result;

    public SaveTwoStringsSuspend(String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.firstValue = str;
        this.secondValue = str2;
    }

    /**
     * Both strings are carried into each copy, and the editor arrives through result.
     */
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        SaveTwoStringsSuspend saveTwoStringsSuspend = new SaveTwoStringsSuspend(this.firstValue, this.secondValue, continuation);
        saveTwoStringsSuspend.result = obj;
        return saveTwoStringsSuspend;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences preferenceEditor = (MutablePreferences) obj;
        SaveTwoStringsSuspend saveTwoStringsSuspend = (SaveTwoStringsSuspend) create(preferenceEditor, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saveTwoStringsSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        MutablePreferences preferenceEditor = (MutablePreferences) this.result;
        // A failed Result given on resume is rethrown here, so none of the three changes is
        // applied.
        ResultKt.throwOnFailure(obj);
        PreferenceKeys preferenceKeys = PreferenceKeys.INSTANCE;
        // All three changes go into the same MutablePreferences, so the surrounding edit applies
        // them together. firstKey and secondKey are overwritten and clearKey is removed on every
        // run.
        preferenceEditor.set(PreferenceKeys.firstKey, this.firstValue);
        preferenceEditor.set(PreferenceKeys.secondKey, this.secondValue);
        preferenceEditor.remove(PreferenceKeys.clearKey);
        return Unit.INSTANCE;
    }
}
