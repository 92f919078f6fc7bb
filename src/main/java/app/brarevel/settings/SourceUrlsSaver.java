/*
 * Saves or clears a pair of source URLs in a MutablePreferences, always removing LABEL_KEY as
 * well. invoke makes a fresh instance through create, which copies the parsed data and stores the
 * preferences as editor, then runs invokeSuspend once without suspending.
 */
package app.brarevel.settings;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.text.StringsKt;


public final class SourceUrlsSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    public final ParsedData $urls;

    public SourceUrlsSaver(ParsedData parsedData, Continuation continuation) {
        super(2, continuation);
        this.$urls = parsedData;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SourceUrlsSaver) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object editor2, Continuation completion) {
        SourceUrlsSaver saver = new SourceUrlsSaver(this.$urls, completion);
        saver.editor = editor2;
        return saver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences editor2 = (MutablePreferences) this.editor;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ParsedData parsedData = this.$urls;
        // The pair is stored only when both URLs have non-whitespace text; a null object, or
        // either URL that is empty or only spaces such as "  ", clears the primary URL, the
        // secondary URL and the label together, so a half-filled pair is never written.
        if (parsedData == null || StringsKt.isBlank(parsedData.primaryUrl) || StringsKt.isBlank(parsedData.secondaryUrl)) {
            editor2.remove(PreferenceKeys.PRIMARY_URL_KEY);
            editor2.remove(PreferenceKeys.SECONDARY_URL_KEY);
            editor2.remove(PreferenceKeys.LABEL_KEY);
        } else {
            editor2.set(PreferenceKeys.PRIMARY_URL_KEY, parsedData.primaryUrl);
            editor2.set(PreferenceKeys.SECONDARY_URL_KEY, parsedData.secondaryUrl);
            // LABEL_KEY is removed on this path too, so after any save no label entry remains next
            // to the URLs.
            editor2.remove(PreferenceKeys.LABEL_KEY);
        }
        return Unit.INSTANCE;
    }
}
