package app.brarevel.ui4;

import androidx.compose.foundation.relocation.BringIntoViewRequester;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that, once, and only when enabled, playing and a stop has been requested, moves
 * focus to the player, hides the keyboard and brings the list into view. It never suspends, so a
 * single invokeSuspend call runs it to completion.
 */
public final class PlaybackStopCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final FocusRequester player;
    public final SoftwareKeyboardController surface;
    public final MutableState playingState;
    public final MutableState stopRequested;
    public final CoroutineScope scope;
    public final BringIntoViewRequester handler;

    public PlaybackStopCoroutine(BringIntoViewRequester handler, Continuation completion, SoftwareKeyboardController surface, MutableState playingState, MutableState stopRequested, CoroutineScope scope, FocusRequester player, boolean enabled) {
        super(2, completion);
        this.enabled = enabled;
        this.player = player;
        this.surface = surface;
        this.playingState = playingState;
        this.stopRequested = stopRequested;
        this.scope = scope;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        CoroutineScope scope = (CoroutineScope) coroutineScope;
        // A fresh instance is created per invocation so each run starts from the captured fields
        // and not from an earlier run's state.
        PlaybackStopCoroutine coroutine = (PlaybackStopCoroutine) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        CoroutineScope scope = this.scope;
        BringIntoViewRequester handler = this.handler;
        boolean enabled = this.enabled;
        FocusRequester player = this.player;
        // The scope argument to create is ignored; the copy keeps the scope captured at
        // construction.
        return new PlaybackStopCoroutine(handler, completion, this.surface, playingState, stopRequested, scope, player, enabled);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Unit unit = Unit.INSTANCE;
        // only acts once while enabled, playing and a stop was requested; the request is then cleared
        if (enabled && (Boolean) playingState.getValue()) {
            MutableState stopRequested = this.stopRequested;
            if ((Boolean) stopRequested.getValue()) {
                // Focus moves to the player before the keyboard is dismissed and the list scrolled.
                player.requestFocus();
                SoftwareKeyboardController dismissHandle = this.surface;
                // The keyboard controller is optional; when it is null only the focus moves.
                if (dismissHandle != null) {
                    dismissHandle.hide();
                }
                BringIntoViewRequester handler = this.handler;
                RecordingScreenKt.scrollToItem(scope, handler, 120L);
                // Clearing the request last means the body does nothing on later runs until a new
                // stop is requested, even while still playing.
                stopRequested.setValue(Boolean.FALSE);
            }
        }
        return unit;
    }
}
