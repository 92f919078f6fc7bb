/*
 * Stores the captured text under STRING_VALUE in MutablePreferences and overwrites the earlier
 * value. invoke runs a copy made by create straight away, with the preferences handed over through
 * result.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

// Helper: write String value
public final class StringValueWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    /**
     * Stored exactly as given, with no trimming or blank check, unlike the title handled by
     * OptionalFieldsWriter.
     */
    public final String $text;

    public StringValueWriter(String str, Continuation continuation) {
        super(2, continuation);
        this.$text = str;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        MutablePreferences mutablePreferences = (MutablePreferences) obj;
        StringValueWriter stringValueWriter = (StringValueWriter) create(mutablePreferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        stringValueWriter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the text is copied; the preferences passed as obj become the copy's result.
        StringValueWriter stringValueWriter = new StringValueWriter(this.$text, continuation);
        stringValueWriter.result = obj;
        return stringValueWriter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.result;
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value; the Unit from invoke passes through.
        ResultKt.throwOnFailure(obj);
        Preferences.Key channelIdKey = PreferenceKeys.CHANNEL_ID;
        // Each call replaces the whole stored string under this one key.
        mutablePreferences.set(PreferenceKeys.STRING_VALUE, this.$text);
        return Unit.INSTANCE;
    }
}
