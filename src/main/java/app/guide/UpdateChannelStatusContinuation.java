/*
 * A coroutine block that receives a playback state as its argument; create stores it in
 * playerState. invokeSuspend copies that state into the view model's EpgUiState, but only while
 * isCurrentPreview accepts the target id together with this channel's id. It sets the loading flag
 * for IDLE or BUFFERING and an error message for ERROR, and leaves every other field as it was.
 * The write goes through a compare-and-set retry loop on the ui state flow.
 */
package app.guide;

import app.brarevel.playback.PlaybackState;
import app.brarevel.domain.model.Channel;

public final class UpdateChannelStatusContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final Channel channel;

    /**
     * create sets this from the block's argument, and invokeSuspend casts it to PlaybackState; it
     * is the only input that changes from run to run.
     */
    public Object playerState;

    public final long targetChannelId;

    public final LiveChannelsViewModel viewModel;

    public UpdateChannelStatusContinuation(LiveChannelsViewModel liveChannelsViewModel, long j10, Channel channel, kotlin.coroutines.Continuation fVar) {
        super(2, fVar);
        this.viewModel = liveChannelsViewModel;
        this.targetChannelId = j10;
        this.channel = channel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateChannelStatusContinuation) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation fVar) {
        long j10 = this.targetChannelId;
        Channel channel = this.channel;
        UpdateChannelStatusContinuation updateChannelStatusContinuation = new UpdateChannelStatusContinuation(this.viewModel, j10, channel, fVar);
        updateChannelStatusContinuation.playerState = obj;
        return updateChannelStatusContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        PlaybackState loadResult2 = (PlaybackState) this.playerState;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        long jId = this.channel.getId();
        LiveChannelsViewModel liveChannelsViewModel = this.viewModel;
        // When isCurrentPreview returns false, the ui state is not touched and the block just
        // returns.
        if (liveChannelsViewModel.isCurrentPreview(this.targetChannelId, jId)) {
            kotlinx.coroutines.flow.MutableStateFlow b10;
            Object value;
            EpgUiState epgUiState;
            boolean z8;
            String errorMessage;
            // Retry until the state update is applied without a concurrent change
            do {
                b10 = liveChannelsViewModel.getUiState();
                value = b10.getValue();
                epgUiState = (EpgUiState) value;
                // IDLE and BUFFERING both count as loading, and every other state gives false.
                z8 = loadResult2 == PlaybackState.IDLE || loadResult2 == PlaybackState.BUFFERING;
                if (loadResult2 == PlaybackState.ERROR) {
                    String previewErrorMessage = epgUiState.getPreviewErrorMessage();
                    // On ERROR with no usable existing message (null or whitespace only), a string
                    // resource from the application is used instead.
                    if (previewErrorMessage == null || kotlin.text.StringsKt.isBlank(previewErrorMessage)) {
                        errorMessage = liveChannelsViewModel.getApplication().getString(2131755663);
                        // continue jumps to the while condition, so the resource message is
                        // written and the assignment below is skipped.
                        continue;
                    }
                }
                // This is reached for non-error states, which give null, or for ERROR with a
                // non-blank existing message, which is kept.
                errorMessage = loadResult2 != PlaybackState.ERROR ? null : epgUiState.getPreviewErrorMessage();
            } while (!b10.compareAndSet(value, epgUiState.copy(epgUiState.getCurrentProviderName(), epgUiState.getProviderSourceLabel(), epgUiState.getProviderArchiveSummary(), epgUiState.getCombinedProfileId(), epgUiState.getCategories(), epgUiState.getSelectedCategoryId(), epgUiState.getProgramSearchQuery(), epgUiState.getShowScheduledOnly(), epgUiState.getSelectedChannelMode(), epgUiState.getSelectedDensity(), epgUiState.getParentalControlLevel(), epgUiState.getShowFavoritesOnly(), epgUiState.getFavoriteChannelIds(), epgUiState.getChannels(), epgUiState.getProgramsByChannel(), epgUiState.isInitialLoading(), epgUiState.isRefreshing(), epgUiState.getError(), epgUiState.getTotalChannelCount(), epgUiState.getChannelsWithSchedule(), epgUiState.getFailedScheduleCount(), epgUiState.getLastUpdatedAt(), epgUiState.isGuideStale(), epgUiState.getGuideAnchorTime(), epgUiState.getGuideWindowStart(), epgUiState.getGuideWindowEnd(), epgUiState.getRecordingMessage(), epgUiState.getPendingRecordingConflict(), epgUiState.getHasMoreChannels(), epgUiState.getPreviewPlayerEngine(), z8, errorMessage, epgUiState.getPreviewChannelId())));
        }
        return kotlin.Unit.INSTANCE;
    }
}
