/*
 * Edit body that saves the captured int under PreferenceKeys.intKey with no range check, so
 * negative values and zero are stored as given.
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

public final class StoreIntSetting extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final int value;

    public StoreIntSetting(int i, Continuation continuation) {
        super(2, continuation);
        this.value = i;
    }

    /**
     * Makes a fresh instance bound to the editor through create, runs the body once with Unit and
     * returns Unit without suspending.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences preferenceEditor = (MutablePreferences) obj;
        final StoreIntSetting storeIntSetting = (StoreIntSetting) create(preferenceEditor, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        storeIntSetting.invokeSuspend(unit);
        return unit;
    }

    /**
     * Copies value into the new instance and stores the editor in result for invokeSuspend.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        final StoreIntSetting storeIntSetting = new StoreIntSetting(this.value, continuation);
        storeIntSetting.result = obj;
        return storeIntSetting;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences preferenceEditor;
        preferenceEditor = (MutablePreferences) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if resumed with a failure; the Unit passed by invoke never fails.
        ResultKt.throwOnFailure(obj);
        Preferences.Key preferenceKey = PreferenceKeys.firstKey;
        final int i = this.value;
        // Boxes the int for the typed key and overwrites any previous entry.
        preferenceEditor.set(PreferenceKeys.intKey, new Integer(i));
        return Unit.INSTANCE;
    }
}
