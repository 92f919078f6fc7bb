package app.brarevel.settings;

import app.brarevel.domain.model.AudioOutputPreference;
import app.brarevel.util2.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Edit block that stores the audio output preference under its key.
 */
public final class SaveAudioOutputPreferenceSuspend extends SuspendLambda implements Function2 {
    public final AudioOutputPreference preference;
    public Object result;

    public SaveAudioOutputPreferenceSuspend(AudioOutputPreference audioOutputPreference, Continuation continuation) {
        super(2, continuation);
        this.preference = audioOutputPreference;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Continuation continuation, Object obj) {
        SaveAudioOutputPreferenceSuspend saveAudioOutputPreferenceSuspend = new SaveAudioOutputPreferenceSuspend(this.preference, continuation);
        saveAudioOutputPreferenceSuspend.result = obj;
        return saveAudioOutputPreferenceSuspend;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        PreferenceEditor preferenceEditor = (PreferenceEditor) obj;
        // Runs synchronously with Unit as the resume value. Nothing in the block suspends.
        SaveAudioOutputPreferenceSuspend saveAudioOutputPreferenceSuspend = (SaveAudioOutputPreferenceSuspend) create((Continuation) obj2, preferenceEditor);
        Unit unit = Unit.INSTANCE;
        saveAudioOutputPreferenceSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        PreferenceEditor preferenceEditor = (PreferenceEditor) this.result;
        // A failed resume value is rethrown before the write.
        AppUtils.throwIfFailed(obj);
        PreferenceKey preferenceKeys = PreferenceKeys.INSTANCE;
        // Stored by enum name, so renaming a constant leaves earlier stored values unmatched.
        preferenceEditor.put(PreferenceKeys.audioOutputKey, this.preference.name());
        return Unit.INSTANCE;
    }
}
