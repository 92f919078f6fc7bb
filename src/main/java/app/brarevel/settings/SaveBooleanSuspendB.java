/*
 * Stores one boolean flag under PreferenceKeys.secondBooleanKey as part of a DataStore preferences
 * edit. invoke creates a new copy tied to the given MutablePreferences and continuation and runs
 * its body immediately. The body pulls the editor from result and writes the flag.
 */
package app.brarevel.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveBooleanSuspendB extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean flag;
    public Object result;

    public SaveBooleanSuspendB(boolean z, Continuation continuation) {
        super(2, continuation);
        this.flag = z;
    }

    /**
     * Every copy keeps the same flag and receives the editor through result, so the block can be
     * run against more than one edit.
     */
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        SaveBooleanSuspendB saveBooleanSuspendB = new SaveBooleanSuspendB(this.flag, continuation);
        saveBooleanSuspendB.result = obj;
        return saveBooleanSuspendB;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences preferenceEditor = (MutablePreferences) obj;
        SaveBooleanSuspendB saveBooleanSuspendB = (SaveBooleanSuspendB) create(preferenceEditor, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saveBooleanSuspendB.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        MutablePreferences preferenceEditor = (MutablePreferences) this.result;
        // A failed Result passed on resume is rethrown here, so no key is written in that case.
        ResultKt.throwOnFailure(obj);
        PreferenceKeys preferenceKeys = PreferenceKeys.INSTANCE;
        preferenceEditor.set(PreferenceKeys.secondBooleanKey, Boolean.valueOf(this.flag));
        return Unit.INSTANCE;
    }
}
