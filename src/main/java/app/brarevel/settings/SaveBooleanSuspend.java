/*
 * Stores one boolean flag under PreferenceKeys.booleanKey inside a DataStore preferences edit.
 * invoke makes a fresh copy bound to the MutablePreferences and continuation it is given and runs
 * the body straight away. The body reads the editor back from result and sets the key.
 */
package app.brarevel.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveBooleanSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean flag;
    public Object result;

    public SaveBooleanSuspend(boolean z, Continuation continuation) {
        super(2, continuation);
        this.flag = z;
    }

    /**
     * The flag is carried into each copy, so the same block can serve several edits.
     */
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        SaveBooleanSuspend saveBooleanSuspend = new SaveBooleanSuspend(this.flag, continuation);
        saveBooleanSuspend.result = obj;
        return saveBooleanSuspend;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences preferenceEditor = (MutablePreferences) obj;
        SaveBooleanSuspend saveBooleanSuspend = (SaveBooleanSuspend) create(preferenceEditor, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saveBooleanSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        MutablePreferences preferenceEditor = (MutablePreferences) this.result;
        // This rethrows if the resume value is a failed Result, before anything is written.
        ResultKt.throwOnFailure(obj);
        PreferenceKeys preferenceKeys = PreferenceKeys.INSTANCE;
        preferenceEditor.set(PreferenceKeys.booleanKey, Boolean.valueOf(this.flag));
        return Unit.INSTANCE;
    }
}
