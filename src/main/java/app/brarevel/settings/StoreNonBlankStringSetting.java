/*
 * Edit body that stores the captured text under PreferenceKeys.nonBlankKey, or deletes that key
 * when the text is null or only whitespace, so a blank entry is never kept.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.text.StringsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class StoreNonBlankStringSetting extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final String text;

    public StoreNonBlankStringSetting(String str, Continuation continuation) {
        super(2, continuation);
        this.text = str;
    }

    /**
     * Creates a fresh instance bound to the editor through create, runs the body once with Unit
     * and returns Unit without suspending.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences preferenceEditor = (MutablePreferences) obj;
        final StoreNonBlankStringSetting storeNonBlankStringSetting = (StoreNonBlankStringSetting) create(preferenceEditor, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        storeNonBlankStringSetting.invokeSuspend(unit);
        return unit;
    }

    /**
     * Copies the text into the new instance and stores the editor in result for invokeSuspend.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        final StoreNonBlankStringSetting storeNonBlankStringSetting = new StoreNonBlankStringSetting(this.text, continuation);
        storeNonBlankStringSetting.result = obj;
        return storeNonBlankStringSetting;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences preferenceEditor;
        preferenceEditor = (MutablePreferences) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        final String str = this.text;
        // Null, "" and "   " all delete the key; "  a " is not blank and is saved with its spaces,
        // because nothing is trimmed before storing.
        if (str == null || StringsKt.isBlank(str)) {
            Preferences.Key preferenceKey = PreferenceKeys.firstKey;
            preferenceEditor.remove(PreferenceKeys.nonBlankKey);
        } else {
            Preferences.Key preferenceKey2 = PreferenceKeys.firstKey;
            preferenceEditor.set(PreferenceKeys.nonBlankKey, str);
        }
        return Unit.INSTANCE;
    }
}
