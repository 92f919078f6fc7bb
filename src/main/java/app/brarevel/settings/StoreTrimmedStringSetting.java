/*
 * Edit body that stores trimmed text under PreferenceKeys.trimmedStringKey, or deletes that key
 * when nothing is left after trimming.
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

public final class StoreTrimmedStringSetting extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final String value;

    public StoreTrimmedStringSetting(String str, Continuation continuation) {
        super(2, continuation);
        this.value = str;
    }

    /**
     * Builds a fresh instance bound to the editor through create, runs the body once with Unit and
     * returns Unit without suspending.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences preferenceEditor = (MutablePreferences) obj;
        final StoreTrimmedStringSetting storeTrimmedStringSetting = (StoreTrimmedStringSetting) create(preferenceEditor, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        storeTrimmedStringSetting.invokeSuspend(unit);
        return unit;
    }

    /**
     * Copies the untrimmed value into the new instance and keeps the editor in result; trimming
     * happens only when the body runs.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        final StoreTrimmedStringSetting storeTrimmedStringSetting = new StoreTrimmedStringSetting(this.value, continuation);
        storeTrimmedStringSetting.result = obj;
        return storeTrimmedStringSetting;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences preferenceEditor;
        preferenceEditor = (MutablePreferences) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if resumed with a failure; invoke always resumes with Unit.
        ResultKt.throwOnFailure(obj);
        // Strips whitespace at both ends: "  abc " becomes "abc", and "   " or "" becomes empty. A
        // null value fails here before any write.
        final String string = StringsKt.trim((CharSequence) this.value).toString();
        // An empty result deletes the key rather than storing "", so readers see the key as
        // absent.
        if (StringsKt.isBlank(string)) {
            Preferences.Key preferenceKey = PreferenceKeys.firstKey;
            preferenceEditor.remove(PreferenceKeys.trimmedStringKey);
        } else {
            Preferences.Key preferenceKey2 = PreferenceKeys.firstKey;
            preferenceEditor.set(PreferenceKeys.trimmedStringKey, string);
        }
        return Unit.INSTANCE;
    }
}
