/*
 * Carries the saved state, a pending value, the last result and a label for
 * PlayerViewModel.loadPlaybackState. On resume, it records the result, sets the top bit of label
 * and calls loadPlaybackState on the same view model with itself.
 */
package app.playback;

import java.util.Set;

public final class LoadPlaybackStateContinuation extends S7.c_2 {
    public H5.D_2 savedState;
    public Object pending;
    public Object result;
    public int label;
    public final PlayerViewModel viewModel;

    public LoadPlaybackStateContinuation(PlayerViewModel viewModel, S7.c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        label |= 0x80000000;
        Set set = PlayerViewModel.CACHED_KEYS;
        return viewModel.loadPlaybackState(this);
    }
}
