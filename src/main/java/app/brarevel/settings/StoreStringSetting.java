/*
 * Edit body that saves the captured string under PreferenceKeys.stringKey as given, without the
 * blank or trim checks some other setting writers apply.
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

public final class StoreStringSetting extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final String value;

    public StoreStringSetting(String str, Continuation continuation) {
        super(2, continuation);
        this.value = str;
    }

    /**
     * Binds a fresh instance to the editor through create, runs the body once with Unit and
     * returns Unit without suspending.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences preferenceEditor = (MutablePreferences) obj;
        final StoreStringSetting storeStringSetting = (StoreStringSetting) create(preferenceEditor, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        storeStringSetting.invokeSuspend(unit);
        return unit;
    }

    /**
     * Copies value into the new instance and stores the editor in result for invokeSuspend.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        final StoreStringSetting storeStringSetting = new StoreStringSetting(this.value, continuation);
        storeStringSetting.result = obj;
        return storeStringSetting;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences preferenceEditor;
        preferenceEditor = (MutablePreferences) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if resumed with a failure; invoke always resumes with Unit.
        ResultKt.throwOnFailure(obj);
        Preferences.Key preferenceKey = PreferenceKeys.firstKey;
        final String str = this.value;
        // Empty and whitespace-only strings are stored unchanged, overwriting any earlier value.
        preferenceEditor.set(PreferenceKeys.stringKey, str);

        return Unit.INSTANCE;
    }
}
