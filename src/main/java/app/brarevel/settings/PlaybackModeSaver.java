/*
 * Writes a captured external playback mode into a MutablePreferences under EXTERNAL_PLAYBACK_MODE.
 * invoke makes a fresh instance through create, which copies the mode and stores the preferences
 * as editor, then runs invokeSuspend once; the body finishes without suspending.
 */
package app.brarevel.settings;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;

import app.brarevel.domain.model.ExternalPlaybackMode;

public final class PlaybackModeSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    public final ExternalPlaybackMode $mode;

    public PlaybackModeSaver(ExternalPlaybackMode externalPlaybackMode, Continuation continuation) {
        super(2, continuation);
        this.$mode = externalPlaybackMode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlaybackModeSaver) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object editor2, Continuation completion) {
        PlaybackModeSaver saver = new PlaybackModeSaver(this.$mode, completion);
        saver.editor = editor2;
        return saver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences editor2 = (MutablePreferences) this.editor;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption value is rethrown here, before the preference is touched.
        ResultKt.throwOnFailure(result);
        // The text written is getStorageValue of the mode, so that mapping decides the stored form
        // and must stay stable for saved values to match.
        editor2.set(PreferenceKeys.EXTERNAL_PLAYBACK_MODE, this.$mode.getStorageValue());
        return Unit.INSTANCE;
    }
}
