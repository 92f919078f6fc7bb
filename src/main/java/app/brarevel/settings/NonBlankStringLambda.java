/*
 * Suspend lambda that edits DataStore MutablePreferences and writes NON_BLANK_STRING_SETTING. It
 * removes the key when the captured text is null or blank and otherwise stores the text. create
 * binds a fresh instance to the editor and copies the text, and invoke runs the body once.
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

public final class NonBlankStringLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object receiver;
    public final String text;

    public NonBlankStringLambda(String text, Continuation continuation) {
        super(2, continuation);
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object editor, Object continuation) {
        NonBlankStringLambda nonBlankStringLambda = (NonBlankStringLambda) create((MutablePreferences) editor, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        nonBlankStringLambda.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        NonBlankStringLambda nonBlankStringLambda = new NonBlankStringLambda(this.text, completion);
        nonBlankStringLambda.receiver = value;
        return nonBlankStringLambda;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        MutablePreferences preferenceEditor = (MutablePreferences) this.receiver;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String text = this.text;
        // isBlank is true for empty or whitespace-only text. For example, "   " removes the key.
        if (text == null || StringsKt.isBlank(text)) {
            Preferences.Key preferenceKey = PreferenceKeys.firstKey;
            preferenceEditor.remove(PreferenceKeys.NON_BLANK_STRING_SETTING);
        } else {
            Preferences.Key preferenceKey = PreferenceKeys.firstKey;
            // The text is stored exactly as given, without trimming. For example, " news " keeps
            // its surrounding spaces.
            preferenceEditor.set(PreferenceKeys.NON_BLANK_STRING_SETTING, text);
        }
        return Unit.INSTANCE;
    }
}
