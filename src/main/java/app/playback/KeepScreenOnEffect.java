/*
 * Sets or clears the window's keep-screen-on flag from three pieces of Compose state, read once
 * each time the coroutine body runs. invoke builds a fresh copy through create with the same
 * captured window and states, then runs invokeSuspend directly. The body never suspends, so it
 * finishes before invoke returns Unit.
 */
package app.playback;

import android.view.Window;
import app.brarevel.playback.PlaybackState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import androidx.compose.runtime.MutableState;

/**
 * Effect that manages the FLAG_KEEP_SCREEN_ON window bit.
 */
public final class KeepScreenOnEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Window window;
    public final MutableState isKeepScreenOn;
    public final MutableState isPaused;
    public final MutableState playbackState;

    public KeepScreenOnEffect(Window window, MutableState isKeepScreenOn, MutableState isPaused, MutableState playbackState, Continuation continuation) {
        super(2, continuation);
        this.window = window;
        this.isKeepScreenOn = isKeepScreenOn;
        this.isPaused = isPaused;
        this.playbackState = playbackState;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        KeepScreenOnEffect progressEffect = (KeepScreenOnEffect) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        progressEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new KeepScreenOnEffect(this.window, this.isKeepScreenOn, this.isPaused, this.playbackState, continuation);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The flag is kept while the explicit keep-on state is true, while playback is not paused,
        // or while the playback state is BUFFERING even if paused. Only a paused, non-buffering
        // player with the keep-on state false clears it; for example, paused with BUFFERING still
        // adds the flag.
        if(((Boolean)isKeepScreenOn.getValue()).booleanValue()) {
            Window window = this.window;
            if(window != null) {
                // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, and a null window turns
                // every branch into a no-op.
                window.addFlags(128);
            }
        }
        else if(!((Boolean)this.isPaused.getValue()).booleanValue() || ((PlaybackState)this.playbackState.getValue()) == PlaybackState.BUFFERING) {
            Window window2 = this.window;
            if(window2 != null) {
                window2.addFlags(128);
            }
        }
        else {
            Window window3 = this.window;
            if(window3 != null) {
                window3.clearFlags(128);
            }
        }
        return Unit.INSTANCE;
    }
}
