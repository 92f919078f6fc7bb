package app.brarevel.settings;

import app.brarevel.util2.AppUtils;

/**
 * Saves both URLs as a pair, or clears them all.
 */
public final class SourceUrlsSaver extends S7.SuspendLambda implements b8.Function2 {
    public Object editor;
    public final ParsedData $urls;

    public SourceUrlsSaver(ParsedData parsedData, Q7.Continuation continuation) {
        super(2, continuation);
        this.$urls = parsedData;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SourceUrlsSaver) create((Q7.Continuation) obj2, (P1.PreferenceEditor) obj)).invokeSuspend(M7.Unit.INSTANCE);
    }

    @Override
    public final Q7.Continuation create(Q7.Continuation completion, Object editor2) {
        SourceUrlsSaver saver = new SourceUrlsSaver(this.$urls, completion);
        saver.editor = editor2;
        return saver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        P1.PreferenceEditor editor2 = (P1.PreferenceEditor) this.editor;
        R7.CoroutineSingletons coroutineSingletons = R7.CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        ParsedData parsedData = this.$urls;
        // A null value or either blank URL clears both keys, so one URL is never stored without
        // the other.
        if (parsedData == null || j8.StringsKt.isBlank(parsedData.primaryUrl) || j8.StringsKt.isBlank(parsedData.secondaryUrl)) {
            editor2.remove(PreferenceKeys.PRIMARY_URL_KEY);
            editor2.remove(PreferenceKeys.SECONDARY_URL_KEY);
            // The label is removed on both branches, so any save of URLs drops a stale label.
            editor2.remove(PreferenceKeys.LABEL_KEY);
        } else {
            editor2.put(PreferenceKeys.PRIMARY_URL_KEY, parsedData.primaryUrl);
            editor2.put(PreferenceKeys.SECONDARY_URL_KEY, parsedData.secondaryUrl);
            editor2.remove(PreferenceKeys.LABEL_KEY);
        }
        return M7.Unit.INSTANCE;
    }
}
