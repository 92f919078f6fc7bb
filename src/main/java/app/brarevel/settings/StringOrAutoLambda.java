/*
 * Suspend lambda that edits DataStore MutablePreferences and writes APP_LANGUAGE. It trims the
 * captured text and stores the trimmed value, falling back to the literal "auto". create binds a
 * fresh instance to the editor and copies the text, and invoke runs the body once.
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

public final class StringOrAutoLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object receiver;
    public final String text;

    public StringOrAutoLambda(String text, Continuation continuation) {
        super(2, continuation);
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object editor, Object continuation) {
        StringOrAutoLambda stringOrAutoLambda = (StringOrAutoLambda) create((MutablePreferences) editor, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        stringOrAutoLambda.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        StringOrAutoLambda stringOrAutoLambda = new StringOrAutoLambda(this.text, completion);
        stringOrAutoLambda.receiver = value;
        return stringOrAutoLambda;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        MutablePreferences preferenceEditor = (MutablePreferences) this.receiver;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String text = this.text;
        // Kotlin trim removes leading and trailing whitespace, so " en " becomes "en".
        String trimmed = text != null ? StringsKt.trim(text).toString() : null;
        // null, blank text and "auto" in any letter case all collapse to null. For example, " AUTO
        // " trims to "AUTO" and matches.
        String value = (trimmed == null || StringsKt.isBlank(trimmed) || trimmed.equalsIgnoreCase("auto")) ? null : trimmed;
        if (value == null) {
            Preferences.Key preferenceKey = PreferenceKeys.firstKey;
            // Unlike the other string setters, the fallback writes "auto" instead of removing the
            // key, so APP_LANGUAGE is always present after this edit.
            preferenceEditor.set(PreferenceKeys.APP_LANGUAGE, "auto");
        } else {
            Preferences.Key preferenceKey = PreferenceKeys.firstKey;
            // Only trimmed, non-blank text other than "auto" reaches this line, for example "en"
            // from " en ".
            preferenceEditor.set(PreferenceKeys.APP_LANGUAGE, value);
        }
        return Unit.INSTANCE;
    }
}
