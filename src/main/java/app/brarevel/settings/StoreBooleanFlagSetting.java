/*
 * Edit body for a single boolean preference write, built once with its value and run once per
 * preferences edit.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that writes the captured boolean under PreferenceKeys.AUTO_PLAY. The value is fixed
 * when the instance is built.
 */
public final class StoreBooleanFlagSetting extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final boolean flag;

    public StoreBooleanFlagSetting(boolean z, Continuation continuation) {
        super(2, continuation);
        this.flag = z;
    }

    /**
     * Makes a new instance through create with the editor as its receiver, runs the body once with
     * Unit and returns Unit without waiting on anything.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences preferenceEditor = (MutablePreferences) obj;
        final StoreBooleanFlagSetting storeBooleanFlagSetting = (StoreBooleanFlagSetting) create(preferenceEditor, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        storeBooleanFlagSetting.invokeSuspend(unit);
        return unit;
    }

    /**
     * Carries the flag into the new instance and keeps the editor in result, where invokeSuspend
     * picks it up.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        final StoreBooleanFlagSetting storeBooleanFlagSetting = new StoreBooleanFlagSetting(this.flag, continuation);
        storeBooleanFlagSetting.result = obj;
        return storeBooleanFlagSetting;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences preferenceEditor;
        preferenceEditor = (MutablePreferences) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if resumed with a failure; the Unit passed by invoke never fails.
        ResultKt.throwOnFailure(obj);
        Preferences.Key preferenceKey = PreferenceKeys.firstKey;
        final boolean z = this.flag;
        // Overwrites any earlier AUTO_PLAY value; both true and false are stored, so the key is
        // never removed here.
        preferenceEditor.set(PreferenceKeys.AUTO_PLAY, z);

        return Unit.INSTANCE;
    }
}
