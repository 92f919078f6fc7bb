package app.brarevel.settings;

import app.brarevel.domain.model.LiveStreamFormatMode;
import app.brarevel.util2.AppUtils;

/**
 * Persists the stream format by its enum constant name.
 */
public final class StreamFormatSaver extends S7.SuspendLambda implements b8.Function2 {
    public Object editor;
    public final LiveStreamFormatMode $mode;

    public StreamFormatSaver(LiveStreamFormatMode liveStreamFormatMode, Q7.Continuation continuation) {
        super(2, continuation);
        this.$mode = liveStreamFormatMode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StreamFormatSaver) create((Q7.Continuation) obj2, (P1.PreferenceEditor) obj)).invokeSuspend(M7.Unit.INSTANCE);
    }

    @Override
    public final Q7.Continuation create(Q7.Continuation completion, Object editor2) {
        StreamFormatSaver saver = new StreamFormatSaver(this.$mode, completion);
        saver.editor = editor2;
        return saver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        P1.PreferenceEditor editor2 = (P1.PreferenceEditor) this.editor;
        R7.CoroutineSingletons coroutineSingletons = R7.CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        // Because the enum name is what gets stored, renaming a constant makes values stored
        // earlier unreadable.
        editor2.put(PreferenceKeys.STREAM_FORMAT_KEY, this.$mode.name());
        return M7.Unit.INSTANCE;
    }
}
