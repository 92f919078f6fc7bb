/*
 * Zero-argument action for two buttons, chosen by kind, that both write a shared busy flag. Kind 0
 * clears the flag and resets the view model's selection. Any other kind starts loading the pending
 * channel, if one exists, and sets the flag.
 */
package app.brarevel.multiview;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ResetAction implements Function0 {
    public final int kind;
    public final HomeViewModel viewModel;
    public final MutableState busyState;

    public ResetAction(HomeViewModel homeViewModel, MutableState mutableState, int i) {
        this.kind = i;
        this.viewModel = homeViewModel;
        this.busyState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The flag is cleared before resetSelection runs, so it is already false by the
                // time any state changes.
                this.busyState.setValue(Boolean.FALSE);
                this.viewModel.resetSelection();
                return Unit.INSTANCE;
            default:
                HomeViewModel homeViewModel = this.viewModel;
                Long l = homeViewModel.pendingChannelId;
                if (l != null) {
                    // The load is launched in viewModelScope and runs asynchronously, so busyState
                    // becomes true before loading finishes. A null pendingChannelId skips the load
                    // but still sets the flag.
                    kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadChannelsLambda(homeViewModel, l.longValue()));
                }
                this.busyState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
