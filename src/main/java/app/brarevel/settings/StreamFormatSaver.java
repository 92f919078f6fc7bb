/*
 * Writes a captured live stream format mode into a MutablePreferences under
 * LIVE_STREAM_FORMAT_MODE. invoke makes a fresh instance through create, which copies the mode and
 * stores the preferences as editor, then runs invokeSuspend once; the body finishes without
 * suspending.
 */
package app.brarevel.settings;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;

import app.brarevel.domain.model.LiveStreamFormatMode;

public final class StreamFormatSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    public final LiveStreamFormatMode $mode;

    public StreamFormatSaver(LiveStreamFormatMode liveStreamFormatMode, Continuation continuation) {
        super(2, continuation);
        this.$mode = liveStreamFormatMode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StreamFormatSaver) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object editor2, Continuation completion) {
        StreamFormatSaver saver = new StreamFormatSaver(this.$mode, completion);
        saver.editor = editor2;
        return saver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences editor2 = (MutablePreferences) this.editor;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption value is rethrown here, before the preference is written.
        ResultKt.throwOnFailure(result);
        // The mode is stored as the text name() returns rather than a separate storage value, so
        // renaming the mode changes what is written and which stored text matches it.
        editor2.set(PreferenceKeys.LIVE_STREAM_FORMAT_MODE, this.$mode.name());
        return Unit.INSTANCE;
    }
}
