package app.brarevel.settings;

import app.brarevel.domain.model.ExternalPlaybackMode;
import app.brarevel.util2.AppUtils;

/**
 * Persists the playback mode through its storage value.
 */
public final class PlaybackModeSaver extends S7.SuspendLambda implements b8.Function2 {
    public Object editor;
    public final ExternalPlaybackMode $mode;

    public PlaybackModeSaver(ExternalPlaybackMode externalPlaybackMode, Q7.Continuation continuation) {
        super(2, continuation);
        this.$mode = externalPlaybackMode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlaybackModeSaver) create((Q7.Continuation) obj2, (P1.PreferenceEditor) obj)).invokeSuspend(M7.Unit.INSTANCE);
    }

    @Override
    public final Q7.Continuation create(Q7.Continuation completion, Object editor2) {
        PlaybackModeSaver saver = new PlaybackModeSaver(this.$mode, completion);
        saver.editor = editor2;
        return saver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        P1.PreferenceEditor editor2 = (P1.PreferenceEditor) this.editor;
        R7.CoroutineSingletons coroutineSingletons = R7.CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        // The mode must not be null, since it is dereferenced with no check.
        editor2.put(PreferenceKeys.MODE_KEY, this.$mode.getStorageValue());
        return M7.Unit.INSTANCE;
    }
}
