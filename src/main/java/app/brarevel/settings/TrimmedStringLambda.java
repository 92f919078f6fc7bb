/*
 * Suspend lambda that edits DataStore MutablePreferences and writes TRIMMED_STRING_SETTING. It
 * stores the trimmed form of the captured text and removes the key when nothing but whitespace is
 * left. create binds a fresh instance to the editor and copies the text, and invoke runs the body
 * once.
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
import kotlin.text.StringsKt;

public final class TrimmedStringLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object receiver;
    public final String text;

    public TrimmedStringLambda(String text, Continuation continuation) {
        super(2, continuation);
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object editor, Object continuation) {
        TrimmedStringLambda trimmedStringLambda = (TrimmedStringLambda) create((MutablePreferences) editor, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        trimmedStringLambda.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        TrimmedStringLambda trimmedStringLambda = new TrimmedStringLambda(this.text, completion);
        trimmedStringLambda.receiver = value;
        return trimmedStringLambda;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        MutablePreferences preferenceEditor = (MutablePreferences) this.receiver;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String text = this.text;
        // Kotlin trim removes leading and trailing whitespace, so "  news  " becomes "news".
        String trimmed = text != null ? StringsKt.trim(text).toString() : null;
        // A null argument or one that trims to empty becomes null. For example, "   " trims to ""
        // and removes the key.
        String value = (trimmed == null || StringsKt.isBlank(trimmed)) ? null : trimmed;
        if (value == null) {
            Preferences.Key preferenceKey = PreferenceKeys.firstKey;
            // The key is removed rather than set to an empty string, so a later read finds no
            // entry.
            preferenceEditor.remove(PreferenceKeys.TRIMMED_STRING_SETTING);
        } else {
            Preferences.Key preferenceKey = PreferenceKeys.firstKey;
            // Only the trimmed form is stored, so values that differ only in outer whitespace are
            // written identically.
            preferenceEditor.set(PreferenceKeys.TRIMMED_STRING_SETTING, value);
        }
        return Unit.INSTANCE;
    }
}
