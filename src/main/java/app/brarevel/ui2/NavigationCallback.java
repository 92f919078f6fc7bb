/*
 * Cleanup for a Compose DisposableEffect. When the effect leaves the composition, kind 0 replaces
 * the view model's channels with an empty list and a null second argument, and every other kind
 * hides the overlay instead.
 */
package app.brarevel.ui2;

import androidx.compose.runtime.DisposableEffectResult;
import kotlin.collections.EmptyList;

import java.util.List;

public final class NavigationCallback implements DisposableEffectResult {

    public final int kind;

    public final HomeViewModel viewModel;
    public NavigationCallback(HomeViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0:
                List emptyList = EmptyList.INSTANCE;
                viewModel.updateChannels(emptyList, null);
                return;
            default:
                viewModel.hideOverlay();
                return;
        }
    }
}
