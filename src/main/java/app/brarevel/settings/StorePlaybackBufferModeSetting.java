package app.brarevel.settings;

import app.brarevel.domain.model.PlaybackBufferMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import app.brarevel.util2.AppUtils;

/**
 * Coroutine body that stores the captured PlaybackBufferMode under PreferenceKeys.modeKey, using
 * the enum constant name.
 */
public final class StorePlaybackBufferModeSetting extends S7.i implements Function2 {
    public Object result;
    public final PlaybackBufferMode mode;

    public StorePlaybackBufferModeSetting(PlaybackBufferMode playbackBufferMode, Continuation continuation) {
        super(2, continuation);
        this.mode = playbackBufferMode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        P1.a_2 preferenceEditor = (P1.a_2) obj;
        final StorePlaybackBufferModeSetting storePlaybackBufferModeSetting = (StorePlaybackBufferModeSetting) q((Continuation) obj2, preferenceEditor);
        Unit unit = Unit.INSTANCE;
        storePlaybackBufferModeSetting.u(unit);
        return unit;
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        // Each copy keeps the same mode and binds only the new editor.
        final StorePlaybackBufferModeSetting storePlaybackBufferModeSetting = new StorePlaybackBufferModeSetting(this.mode, continuation);
        storePlaybackBufferModeSetting.result = obj;
        return storePlaybackBufferModeSetting;
    }

    @Override
    public final Object u(Object obj) {
        P1.a_2 preferenceEditor;
        preferenceEditor = (P1.a_2) this.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before the write.
        AppUtils.throwIfFailed(obj);
        P1.c_2 preferenceKey = PreferenceKeys.firstKey;
        final PlaybackBufferMode playbackBufferMode = this.mode;
        // The mode is persisted by name(). Renaming an enum constant will make values already
        // stored under the old name fail to match, so readers must look up by the same name.
        preferenceEditor.e(PreferenceKeys.modeKey, playbackBufferMode.name());
        return Unit.INSTANCE;
    }
}
