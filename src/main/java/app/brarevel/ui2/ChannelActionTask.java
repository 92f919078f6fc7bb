/*
 * Runs one of three channel actions chosen by kind: toggling the channel's favourite status,
 * refreshing it for the current provider, or hiding it for that provider. Each action starts a
 * coroutine in the view model's scope and returns at once, so the work finishes after invoke has
 * returned. The two-argument constructor always selects the favourite toggle, while the
 * three-argument one lets the caller pick the action.
 */
package app.brarevel.ui2;

import androidx.lifecycle.ViewModelKt;
import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.Provider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;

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
                // The current favourite flag picks the direction: a favourite is removed, and
                // anything else is added.
                if (isFavorite) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ChannelFavoriteRemove(viewModel, channel).invoke(scope, continuation));
                } else {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ChannelFavoriteAdd(viewModel, channel).invoke(scope, continuation));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                HomeViewModel viewModel = this.viewModel;
                Channel channel = this.channel;
                Provider provider = ((CategoryListState)viewModel.uiState.getValue()).provider;
                // Without a provider no refresh is launched, but the selection is still cleared
                // below.
                if (provider != null) {
                    // The provider id is read now, so the coroutine uses the provider current at
                    // the time of the call even if the state changes later.
                    long id = provider.getId();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new LiveChannelRefresh(id, viewModel, channel).invoke(scope, continuation));
                }
                // clearSelection runs straight away, so it can run before the launched refresh has
                // finished.
                viewModel.clearSelection();
                return Unit.INSTANCE;
            }
            // Every kind other than 0 and 1 hides the channel. Like the refresh, it does nothing
            // when no provider is set.
            default: {
                HomeViewModel viewModel = this.viewModel;
                Channel channel = this.channel;
                Provider provider = ((CategoryListState)viewModel.uiState.getValue()).provider;
                if (provider != null) {
                    long id = provider.getId();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> HideChannelContinuationKt.hideChannel(viewModel, id, channel, continuation));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
