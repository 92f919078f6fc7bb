/*
 * Installs tap handling on a pointer input scope. Each invocation wraps the view model, the
 * enabled flag, the item id and the controls-visibility and tap-feedback states in a new
 * TapAction, then hands it to TapAction.Gestures.detectTaps. If detection suspends, the suspension
 * marker is passed back so the caller's coroutine can resume later. Otherwise Unit is returned.
 */
package app.playback;

import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class TapHandler implements kotlin.jvm.functions.Function2<PointerInputScope, Continuation<? super Unit>, Object> {
    public final PlayerViewModel viewModel;
    public final boolean enabled;
    public final String itemId;
    public final MutableState<Boolean> controlsVisible;
    public final MutableState<Boolean> tapFeedback;

    public TapHandler(PlayerViewModel viewModel, boolean enabled, String itemId, MutableState<Boolean> controlsVisible,
            MutableState<Boolean> tapFeedback) {
        this.viewModel = viewModel;
        this.enabled = enabled;
        this.itemId = itemId;
        this.controlsVisible = controlsVisible;
        this.tapFeedback = tapFeedback;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation<? super Unit> completion) {
        PlayerViewModel model = this.viewModel;
        String id = this.itemId;
        MutableState<Boolean> visible = this.controlsVisible;
        MutableState<Boolean> feedback = this.tapFeedback;
        boolean isEnabled = this.enabled;
        // A fresh TapAction per invocation captures the current field values; the states are
        // shared by reference, so writes through them reach the same MutableState objects.
        Object outcome = TapAction.Gestures.detectTaps(scope, new TapAction(model, isEnabled, id, visible, feedback),
                completion);
        // An identity check against the singleton marker; any other outcome means detection
        // completed.
        if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return outcome;
        }
        return Unit.INSTANCE;
    }
}
