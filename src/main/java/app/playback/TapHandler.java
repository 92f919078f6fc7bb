package app.playback;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/**
 * Pointer input handler that forwards taps to the player along with the current controls
 * visibility and the tap feedback state.
 */
public final class TapHandler implements PointerInputEventHandler {
    public final PlayerViewModel viewModel;
    public final boolean enabled;
    public final String itemId;
    public final d0.X controlsVisible;
    public final d0.X tapFeedback;

    public TapHandler(PlayerViewModel viewModel, boolean enabled, String itemId, d0.X controlsVisible,
            d0.X tapFeedback) {
        this.viewModel = viewModel;
        this.enabled = enabled;
        this.itemId = itemId;
        this.controlsVisible = controlsVisible;
        this.tapFeedback = tapFeedback;
    }

    @Override
    public final Object invoke(L0.A_2 scope, Q7.c_2 completion) {
        PlayerViewModel model = this.viewModel;
        String id = this.itemId;
        d0.X visible = this.controlsVisible;
        d0.X feedback = this.tapFeedback;
        boolean isEnabled = this.enabled;
        Object outcome = y.y1_2.d(scope, null, null, new G3.e_2(model, isEnabled, id, visible, feedback, 1),
                completion, 7);
        // A suspended result is passed through so the caller waits. Any other result counts as
        // completion.
        if (outcome == R7.a_2.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return M7.A_2.a;
    }
}
