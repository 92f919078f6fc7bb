/*
 * Dispatches one of seven view-model actions chosen by kind. They are: refresh, reload channels,
 * start ChannelCacheClear for the current provider and then reload, clear the selection, hide the
 * overlay, or start ChannelOrderSaveCoroutine for a pending category. Any other kind dismisses the
 * dialog. Only kinds 2 and 5 start coroutines in the view model's scope, and invoke returns
 * without waiting for them.
 */
package app.brarevel.ui2;

import androidx.lifecycle.ViewModelKt;
import app.brarevel.domain.model.Category;
import app.brarevel.domain.model.Provider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.List;

public final class ViewModelAction implements Function0 {

    public final int kind;

    public final HomeViewModel viewModel;
    public ViewModelAction(HomeViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.refresh();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.reloadChannels();
                return Unit.INSTANCE;
            case 2: {
                HomeViewModel viewModel = this.viewModel;
                Provider provider = ((CategoryListState)viewModel.uiState.getValue()).provider;
                // With no provider the cache task is skipped, but reloadChannels still runs.
                if (provider != null) {
                    long id = provider.getId();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ChannelCacheClear(id, viewModel).invoke(scope, continuation));
                }
                // reloadChannels is called right after the launch without waiting, so the reload
                // can start before the cache task ends.
                viewModel.reloadChannels();
                return Unit.INSTANCE;
            }
            case 3:
                this.viewModel.clearSelection();
                return Unit.INSTANCE;
            case 4:
                this.viewModel.hideOverlay();
                return Unit.INSTANCE;
            case 5: {
                HomeViewModel viewModel = this.viewModel;
                MutableStateFlow<CategoryListState> stateValue$iv2 = viewModel.uiState;
                CategoryListState value = (CategoryListState) stateValue$iv2.getValue();
                Category r$iv = value.pendingCategory;
                // Nothing happens when no category is pending or when its id is -998.
                if (r$iv != null && r$iv.getId() != -998L) {
                    // retry until the state update is applied without a concurrent change
                    while (true) {
                        // The loop rereads the state on every pass, but the category and channels
                        // used after it come from the snapshot read before the loop.
                        CategoryListState prevValue = stateValue$iv2.getValue();
                        CategoryListState channelListUiState = CategoryListState.copy$default(prevValue, null, null, null, false, null, null, false, null, null, null, null, null, null, false, false, false, false, false, null, null, null, null, null, false, null, null, null, false, null, null, false, null, 0, null, null, null, false, null, false, null, null, null, null, false, null, null, 0, 0, -1, 261375);
                        if (stateValue$iv2.compareAndSet(prevValue, channelListUiState)) break;
                    }
                    MutableStateFlow channelsState = viewModel.getChannelsState();
                    List channels = value.channels;
                    // The snapshot's channel list is published to channelsState, and the same list
                    // instance is passed to the save coroutine.
                    channelsState.setValue(channels);
                    // r$iv comes from the snapshot, so the save targets the category that was
                    // pending when invoke ran, even if the state changes meanwhile.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> ChannelOrderSaveCoroutineKt.ChannelOrderSaveCoroutine(r$iv, viewModel, channels, continuation));
                }
                return Unit.INSTANCE;
            }
            default:
                this.viewModel.dismissDialog();
                return Unit.INSTANCE;
        }
    }
}
