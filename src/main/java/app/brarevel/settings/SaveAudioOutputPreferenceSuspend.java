/*
 * Writes the chosen audio output preference into a DataStore preferences edit and serves as the
 * block passed to an edit call. invoke binds a fresh copy of the block to the MutablePreferences
 * it receives and then runs invokeSuspend at once. That method stores the enum constant's name
 * under AUDIO_OUTPUT_PREFERENCE.
 */
package app.brarevel.settings;

import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import app.brarevel.domain.model.AudioOutputPreference;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveAudioOutputPreferenceSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AudioOutputPreference preference;
    public Object result;

    public SaveAudioOutputPreferenceSuspend(AudioOutputPreference audioOutputPreference, Continuation continuation) {
        super(2, continuation);
        this.preference = audioOutputPreference;
    }

    /**
     * Each copy keeps the same preference and takes the editor as result, so one instance can be
     * reused for many edits.
     */
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        SaveAudioOutputPreferenceSuspend saveAudioOutputPreferenceSuspend = new SaveAudioOutputPreferenceSuspend(this.preference, continuation);
        saveAudioOutputPreferenceSuspend.result = obj;
        return saveAudioOutputPreferenceSuspend;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences preferenceEditor = (MutablePreferences) obj;
        SaveAudioOutputPreferenceSuspend saveAudioOutputPreferenceSuspend = (SaveAudioOutputPreferenceSuspend) create(preferenceEditor, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saveAudioOutputPreferenceSuspend.invokeSuspend(unit);
        return unit;
    }

    /**
     * The body never suspends, so it finishes in one pass and returns Unit.
     */
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        MutablePreferences preferenceEditor = (MutablePreferences) this.result;
        ResultKt.throwOnFailure(obj);
        PreferenceKeys preferenceKeys = PreferenceKeys.INSTANCE;
        // The value is stored as name() rather than as an ordinal, so the saved text depends on
        // the constant's spelling and does not change if constants are reordered.
        preferenceEditor.set(PreferenceKeys.AUDIO_OUTPUT_PREFERENCE, this.preference.name());
        return Unit.INSTANCE;
    }
}
