/*
 * Edit body that persists one enum choice as text, run once per preferences edit.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import app.brarevel.domain.model.PlaybackBufferMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that stores the captured PlaybackBufferMode under PreferenceKeys.PLAYBACK_BUFFER_MODE, using
 * the enum constant name.
 */
public final class StorePlaybackBufferModeSetting extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final PlaybackBufferMode mode;

    public StorePlaybackBufferModeSetting(PlaybackBufferMode playbackBufferMode, Continuation continuation) {
        super(2, continuation);
        this.mode = playbackBufferMode;
    }

    /**
     * Builds a fresh instance tied to the editor through create, runs the body once with Unit and
     * returns Unit without suspending.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences preferenceEditor = (MutablePreferences) obj;
        final StorePlaybackBufferModeSetting storePlaybackBufferModeSetting = (StorePlaybackBufferModeSetting) create(preferenceEditor, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        storePlaybackBufferModeSetting.invokeSuspend(unit);
        return unit;
    }

    /**
     * Copies the mode into the new instance and stores the editor in result for invokeSuspend.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        final StorePlaybackBufferModeSetting storePlaybackBufferModeSetting = new StorePlaybackBufferModeSetting(this.mode, continuation);
        storePlaybackBufferModeSetting.result = obj;
        return storePlaybackBufferModeSetting;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences preferenceEditor;
        preferenceEditor = (MutablePreferences) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if resumed with a failure; invoke always resumes with Unit.
        ResultKt.throwOnFailure(obj);
        Preferences.Key preferenceKey = PreferenceKeys.firstKey;
        final PlaybackBufferMode playbackBufferMode = this.mode;
        // Saves the constant's name, so renaming a PlaybackBufferMode constant changes the stored
        // text and breaks reading back values written earlier; a null mode throws
        // NullPointerException here before anything is written.
        preferenceEditor.set(PreferenceKeys.PLAYBACK_BUFFER_MODE, playbackBufferMode.name());
        return Unit.INSTANCE;
    }
}
