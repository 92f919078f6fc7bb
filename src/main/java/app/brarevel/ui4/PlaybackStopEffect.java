/*
 * A coroutine body that, when enabled, moves focus to a FocusRequester and hides the software
 * keyboard, then sets pendingState to false so the work is not repeated until it is set true
 * again. create copies the captured values into a new instance bound to the given continuation,
 * and invoke runs that copy's body at once. The two MutableState objects are held by reference, so
 * the reset of pendingState is seen by anyone else reading it.
 */
package app.brarevel.ui4;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class PlaybackStopEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final androidx.compose.ui.focus.FocusRequester focusTarget;
    public final androidx.compose.ui.platform.SoftwareKeyboardController controller;
    public final MutableState activeState;
    public final MutableState pendingState;

    public PlaybackStopEffect(boolean enabled, androidx.compose.ui.focus.FocusRequester focusTarget, androidx.compose.ui.platform.SoftwareKeyboardController controller, MutableState activeState, MutableState pendingState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.focusTarget = focusTarget;
        this.controller = controller;
        this.activeState = activeState;
        this.pendingState = pendingState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs a fresh instance from create, so running it leaves this object as it was.
        PlaybackStopEffect effect = (PlaybackStopEffect) create(obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        MutableState activeState = this.activeState;
        MutableState pendingState = this.pendingState;
        return new PlaybackStopEffect(this.enabled, this.focusTarget, this.controller, activeState, pendingState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the passed result is a failure; invoke always passes Unit, so that path is
        // not taken from here.
        kotlin.ResultKt.throwOnFailure(obj);
        Unit unit = Unit.INSTANCE;
        // All three must hold: enabled, activeState true and pendingState true; otherwise nothing
        // changes.
        if (this.enabled && ((Boolean) this.activeState.getValue()).booleanValue()) {
            MutableState pendingState = this.pendingState;
            if (((Boolean) pendingState.getValue()).booleanValue()) {
                this.focusTarget.requestFocus();
                androidx.compose.ui.platform.SoftwareKeyboardController controller = this.controller;
                if (controller != null) {
                    controller.hide();
                }
                // Clearing pendingState last means focus is requested and the keyboard hidden
                // before the flag drops.
                pendingState.setValue(Boolean.FALSE);
            }
        }
        return unit;
    }
}
