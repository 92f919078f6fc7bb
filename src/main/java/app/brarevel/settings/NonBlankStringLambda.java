package app.brarevel.settings;

import app.brarevel.preferences.PreferenceEditor;
import app.brarevel.preferences.PreferenceKey;
import app.brarevel.util2.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * Edit block for a string setting that is cleared when blank. Unlike TrimmedStringLambda, it
 * stores the text exactly as given.
 */
public final class NonBlankStringLambda extends SuspendLambda implements Function2 {
    public Object receiver;
    public final String text;

    public NonBlankStringLambda(String text, Continuation continuation) {
        super(2, continuation);
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object editor, Object continuation) {
        // The body runs immediately on a new instance, so the edit happens before invoke returns.
        NonBlankStringLambda nonBlankStringLambda = (NonBlankStringLambda) create((PreferenceEditor) editor, (Continuation) continuation);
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
        PreferenceEditor preferenceEditor = (PreferenceEditor) this.receiver;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        String text = this.text;
        // Null or all-whitespace text removes the key.
        if (text == null || StringsKt.isBlank(text)) {
            PreferenceKey preferenceKey = PreferenceKeys.UNUSED_KEY;
            preferenceEditor.remove(PreferenceKeys.NON_BLANK_STRING_SETTING);
        } else {
            PreferenceKey preferenceKey = PreferenceKeys.UNUSED_KEY;
            // Text is not trimmed, so " abc " keeps its surrounding spaces when stored.
            preferenceEditor.put(PreferenceKeys.NON_BLANK_STRING_SETTING, text);
        }
        return Unit.INSTANCE;
    }
}
