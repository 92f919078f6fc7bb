/*
 * Click handler for a channel row that covers focus tracking, one-shot click suppression, unlock
 * dialogs, full-screen opening and inline preview playback. Focus-only calls touch only
 * focusedChannel. Other clicks go through skipNextClick, then the busy flag, then the lock.
 * Unlocked channels are either opened through onOpenChannel or, in inline mode, toggle a preview
 * inside the view model. Starting a preview takes a new request id from viewModel.sequence,
 * replaces the load and status jobs, writes the channel and player into uiState, and launches
 * three coroutines tagged with that id. Clicking the channel already previewing tears the preview
 * down and opens the channel.
 */
package app.brarevel.ui2;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;
import app.brarevel.domain.model.ActiveLiveSource;
import app.brarevel.domain.model.Category;
import app.brarevel.domain.model.Channel;
import app.brarevel.prefs.AppTier;
import app.brarevel.playback.PlayerEvents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.concurrent.CancellationException;

public final class ChannelClickAction implements Function0 {
    public final boolean focusOnly;
    public final boolean clearFocus;
    public final Channel channel;
    public final boolean requiresUnlock;
    public final boolean playInline;
    public final HomeViewModel viewModel;
    public final Function5 onOpenChannel;
    public final Function1 channelArgument;
    public final MutableState focusedChannel;
    public final MutableState skipNextClick;
    public final MutableState uiState;
    public final MutableState pendingChannel;
    public final MutableState showUnlockDialog;

    public ChannelClickAction(boolean focusOnly, boolean clearFocus, Channel channel, boolean requiresUnlock, boolean playInline, HomeViewModel viewModel, Function5 onOpenChannel, Function1 channelArgument, MutableState focusedChannel, MutableState skipNextClick, MutableState uiState, MutableState pendingChannel, MutableState showUnlockDialog) {
        this.focusOnly = focusOnly;
        this.clearFocus = clearFocus;
        this.channel = channel;
        this.requiresUnlock = requiresUnlock;
        this.playInline = playInline;
        this.viewModel = viewModel;
        this.onOpenChannel = onOpenChannel;
        this.channelArgument = channelArgument;
        this.focusedChannel = focusedChannel;
        this.skipNextClick = skipNextClick;
        this.uiState = uiState;
        this.pendingChannel = pendingChannel;
        this.showUnlockDialog = showUnlockDialog;
    }

    @Override
    public final Object invoke() {
        Channel channel = this.channel;
        Long noProfileId = null;
        // Focus-only mode writes only focusedChannel: null when clearFocus is set, otherwise this
        // channel.
        if (this.focusOnly) {
            Channel focused = this.clearFocus ? null : channel;
            this.focusedChannel.setValue(focused);
        } else {
            MutableState mutableState2 = this.skipNextClick;
            // skipNextClick swallows exactly one click. It is reset to FALSE and nothing else
            // happens, so the following click is processed normally.
            if ((Boolean) mutableState2.getValue()) {
                mutableState2.setValue(Boolean.FALSE);
            } else {
                MutableState mutableState3 = this.uiState;
                // While the state reports busy, the click is dropped entirely: no dialog, no
                // playback change and no navigation.
                if (!((CategoryListState) mutableState3.getValue()).getBusy()) {
                    if (this.requiresUnlock) {
                        // A locked channel is parked in pendingChannel and the unlock dialog flag
                        // is raised; the view model is not called here.
                        this.pendingChannel.setValue(channel);
                        this.showUnlockDialog.setValue(Boolean.TRUE);
                    } else {
                        Function1 channelArgument = this.channelArgument;
                        if (this.playInline) {
                            Long playingId = ((CategoryListState) mutableState3.getValue()).playingChannelId;
                            long id = channel.getId();
                            HomeViewModel viewModel = this.viewModel;
                            MutableStateFlow<CategoryListState> mutableStateFlow = viewModel.uiState;
                            // Example: if playingChannelId is 5 and channel 7 is clicked, the
                            // preview-start branch runs. Clicking 5 again, or any click while
                            // nothing is playing, is handled as shown: a null id also starts a
                            // preview.
                            if (playingId == null || playingId.longValue() != id) {
                                // Only the PRO plan starts an inline preview; on any other plan
                                // this click changes nothing.
                                if (mutableStateFlow.getValue().plan == AppTier.PRO) {
                                    Long currentId = mutableStateFlow.getValue().playingChannelId;
                                    long id2 = channel.getId();
                                    // The condition is rechecked against the view model's flow. It
                                    // also restarts when the id matches but no player is stored in
                                    // the state.
                                    if (currentId == null || currentId.longValue() != id2 || mutableStateFlow.getValue().player == null) {
                                        // Each start takes a fresh request id. The launched
                                        // coroutines carry it, and ChannelStatusUpdater passes it
                                        // to HomeViewModel.isCurrentRequest before writing any
                                        // result.
                                        long requestId = viewModel.sequence + 1L;
                                        viewModel.sequence = requestId;
                                        PlayerEvents playerEvents = viewModel.player;
                                        // An existing PlayerEvents is reused. Only when none is
                                        // kept is one taken from the provider, and it is stored on
                                        // the view model.
                                        if (playerEvents == null) {
                                            playerEvents = (PlayerEvents) viewModel.playerEventsProvider.get();
                                            viewModel.player = playerEvents;
                                        }
                                        Job loadJob = viewModel.loadJob;
                                        // The previous load and status jobs are cancelled before
                                        // replacements launch, so coroutines for an earlier
                                        // channel stop.
                                        if (loadJob != null) {
                                            loadJob.cancel((CancellationException) null);
                                        }
                                        Job watchJob = viewModel.statusJob;
                                        if (watchJob != null) {
                                            watchJob.cancel((CancellationException) null);
                                        }
                                        CategoryListState value;
                                        Long channelId;
                                        // This compare-and-set loop writes the channel id, the
                                        // player events and a true flag into a copy of the latest
                                        // state, retrying whenever another writer got in between.
                                        do {
                                            value = mutableStateFlow.getValue();
                                            channelId = channel.getId();
                                        } while (!mutableStateFlow.compareAndSet(value, CategoryListState.copy$default(value, null, null, null, false, null, null, false, null, null, null, null, null, null, false, false, false, false, false, null, null, null, null, null, false, null, null, null, false, null, null, false, null, 0, null, null, null, false, null, false, null, null, channelId, playerEvents, true, null, null, 0, 0, -1, 231423)));
                                        // A final local is needed so the three lambdas below can
                                        // capture the player events.
                                        final PlayerEvents events = playerEvents;
                                        // The three coroutines run in viewModelScope and share
                                        // requestId and events. Only the load and status jobs are
                                        // stored, so only those two can be cancelled by the next
                                        // click.
                                        viewModel.loadJob = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> ChannelLoadCoroutineKt.loadChannelStatus(requestId, events, viewModel, channel, c));
                                        viewModel.statusJob = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> ChannelWatchCoroutineKt.watchChannel(requestId, events, viewModel, channel, c));
                                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> StreamLoadCoroutineKt.loadStream(requestId, events, viewModel, channel, c));
                                    }
                                }
                            } else {
                                PlayerEvents playerEvents = viewModel.player;
                                if (playerEvents != null) {
                                    Long currentId = mutableStateFlow.getValue().playingChannelId;
                                    long id2 = channel.getId();
                                    // The preview is torn down by hand only when the stored player
                                    // matches this channel's id. In every other case stopPlayback
                                    // is used instead.
                                    if (currentId != null && currentId.longValue() == id2 && viewModel.playerMatcher.matches(channel.getId(), playerEvents)) {
                                        // Bumping sequence without starting anything makes every
                                        // in-flight coroutine's request id stale.
                                        viewModel.sequence += 1L;
                                        Job loadJob = viewModel.loadJob;
                                        if (loadJob != null) {
                                            loadJob.cancel((CancellationException) null);
                                        }
                                        Job watchJob = viewModel.statusJob;
                                        if (watchJob != null) {
                                            watchJob.cancel((CancellationException) null);
                                        }
                                        // The job and player references are cleared, so the next
                                        // preview start obtains PlayerEvents from the provider
                                        // again.
                                        viewModel.loadJob = null;
                                        viewModel.statusJob = null;
                                        viewModel.player = null;
                                        CategoryListState value;
                                        // The empty loop body is intentional: the condition itself
                                        // rereads, copies and retries until the write succeeds.
                                        while (!mutableStateFlow.compareAndSet(value = mutableStateFlow.getValue(), CategoryListState.copy$default(value, null, null, null, false, null, null, false, null, null, null, null, null, null, false, false, false, false, false, null, null, null, null, null, false, null, null, null, false, null, null, false, null, 0, null, null, null, false, null, false, null, null, null, null, false, null, null, 0, 0, -1, 231423))) {
                                        }
                                    } else {
                                        viewModel.stopPlayback();
                                    }
                                } else {
                                    viewModel.stopPlayback();
                                }
                                // After the preview stops, the channel is opened with the selected
                                // category, the result of channelArgument, a source profile id and
                                // the active profile id.
                                Category category = ((CategoryListState) mutableState3.getValue()).selectedCategory;
                                Object objInvoke = channelArgument.invoke(channel);
                                ActiveLiveSource activeSource = ((CategoryListState) mutableState3.getValue()).getActiveSource();
                                ActiveLiveSource.CombinedM3uSource combinedSource = activeSource instanceof ActiveLiveSource.CombinedM3uSource ? (ActiveLiveSource.CombinedM3uSource) activeSource : null;
                                // Example: a CombinedM3uSource with profile id 4 gives 4; any
                                // other source type, or none, gives null.
                                Long profileId = combinedSource != null ? Long.valueOf(combinedSource.getProfileId()) : noProfileId;
                                Long activeProfileId = ((CategoryListState) mutableState3.getValue()).activeProfileId;
                                this.onOpenChannel.invoke(channel, category, objInvoke, profileId, activeProfileId);
                            }
                        } else {
                            // Clicks that are not inline skip the preview logic and open the
                            // channel with the same five arguments.
                            Category category = ((CategoryListState) mutableState3.getValue()).selectedCategory;
                            Object objInvoke = channelArgument.invoke(channel);
                            ActiveLiveSource activeSource = ((CategoryListState) mutableState3.getValue()).getActiveSource();
                            ActiveLiveSource.CombinedM3uSource combinedSource = activeSource instanceof ActiveLiveSource.CombinedM3uSource ? (ActiveLiveSource.CombinedM3uSource) activeSource : null;
                            Long profileId = combinedSource != null ? Long.valueOf(combinedSource.getProfileId()) : noProfileId;
                            Long activeProfileId = ((CategoryListState) mutableState3.getValue()).activeProfileId;
                            this.onOpenChannel.invoke(channel, category, objInvoke, profileId, activeProfileId);
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
