package app.brarevel.ui2;

import androidx.lifecycle.ViewModelKt;
import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.Provider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;

/**
 * Click action for a channel; kind 0 toggles favorite, 1 refreshes, any other hides.
 */
public final class ChannelActionTask implements Function0 {

    public final int kind;

    public final Channel channel;

    public final HomeViewModel viewModel;
    public ChannelActionTask(Channel channel, HomeViewModel viewModel) {
        this.kind = 0;
        this.channel = channel;
        this.viewModel = viewModel;
    }

    public ChannelActionTask(HomeViewModel viewModel, Channel channel, int id) {
        this.kind = id;
        this.viewModel = viewModel;
        this.channel = channel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Channel channel = this.channel;
                boolean isFavorite = channel.isFavorite();
                HomeViewModel viewModel = this.viewModel;
                if (isFavorite) {
                    // The current favorite flag decides between a remove and an add, each launched
                    // in the view model scope.
                    BuildersKt.launch$default(ViewModelKt.getViewModelScope(viewModel), null, null, new ChannelFavoriteRemove(viewModel, channel, null), 3, null);
                } else {
                    BuildersKt.launch$default(ViewModelKt.getViewModelScope(viewModel), null, null, new ChannelFavoriteAdd(viewModel, channel, null), 3, null);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                HomeViewModel viewModel = this.viewModel;
                Channel channel = this.channel;
                Provider provider = ((ChannelListUiState)viewModel.getUiState().getValue()).getProvider();
                // Without a provider no refresh is launched, but the selection is still cleared.
                if (provider != null) {
                    long id = provider.getId();
                    BuildersKt.launch$default(ViewModelKt.getViewModelScope(viewModel), null, null, new LiveChannelRefresh(id, null, channel, viewModel), 3, null);
                }
                viewModel.clearSelection();
                return Unit.INSTANCE;
            }
            default: {
                HomeViewModel viewModel = this.viewModel;
                Channel channel = this.channel;
                Provider provider = ((ChannelListUiState)viewModel.getUiState().getValue()).getProvider();
                // Without a provider hiding is skipped and nothing else happens.
                if (provider != null) {
                    long id = provider.getId();
                    BuildersKt.launch$default(ViewModelKt.getViewModelScope(viewModel), null, null, new HideChannelContinuation(id, null, channel, viewModel), 3, null);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
