/*
 * Zero-argument action that puts a channel into a multiview slot and then refreshes the slots, but
 * only when the action is allowed to act.
 */
package app.brarevel.multiview;

import app.brarevel.domain.model.Channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChannelSelectAction implements Function0 {
    public final Channel channel;
    public final boolean isVisible;
    public final boolean isLoading;
    public final HomeViewModel viewModel;
    public final int slot;

    public ChannelSelectAction(Channel channel, boolean z, boolean z2, HomeViewModel homeViewModel, int i) {
        this.channel = channel;
        this.isVisible = z;
        this.isLoading = z2;
        this.viewModel = homeViewModel;
        this.slot = i;
    }

    @Override
    public final Object invoke() {
        Channel channel = this.channel;
        // Does nothing when the channel is null, when isVisible is false or when isLoading is
        // true; all three are fixed at construction.
        if (channel != null && this.isVisible && !this.isLoading) {
            HomeViewModel homeViewModel = this.viewModel;
            // Calling getClass makes a null viewModel throw here, before the slots are touched.
            homeViewModel.getClass();
            homeViewModel.slots.assignChannel(this.slot, channel);
            // refreshSlots runs after assignChannel, so the refresh already sees the new channel
            // in that slot.
            homeViewModel.refreshSlots();
        }
        return Unit.INSTANCE;
    }
}
