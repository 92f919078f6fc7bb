package app.guide;

import H5.LoadResult;
import app.brarevel.domain.model.Channel;

/**
 * Reflects a player load result in the preview fields of uiState for one channel request.
 */
public final class UpdateChannelStatusContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final Channel channel;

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
        LoadResult loadResult2 = (LoadResult) this.playerState;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        long jId = this.channel.getId();
        LiveChannelsViewModel liveChannelsViewModel = this.viewModel;
        // Results for a channel other than the current request are ignored, so a late result
        // cannot overwrite a newer preview.
        if (LiveChannelsViewModel.isCurrentRequest(liveChannelsViewModel, this.targetChannelId, jId)) {
            kotlinx.coroutines.flow.MutableStateFlow b10;
            Object value;
            EpgUiState epgUiState;
            boolean z8;
            String errorMessage;
            // Retry until the state update is applied without a concurrent change
            do {
                b10 = liveChannelsViewModel.uiState;
                value = b10.getValue();
                epgUiState = (EpgUiState) value;
                // Idle and buffering both count as loading.
                z8 = loadResult2 == LoadResult.IDLE || loadResult2 == LoadResult.BUFFERING;
                if (loadResult2 == LoadResult.ERROR) {
                    String previewErrorMessage = epgUiState.previewErrorMessage;
                    // With no usable error text from the state, a fixed string resource is shown
                    // instead.
                    if (previewErrorMessage == null || kotlin.text.StringsKt.X0(previewErrorMessage)) {
                        errorMessage = liveChannelsViewModel.application.getString(2131755663);
                        // Continue jumps to the loop test, so the fallback message is used in the
                        // compare-and-set.
                        continue;
                    }
                }
                // Non-error results clear the message; an error keeps the existing text.
                errorMessage = loadResult2 != LoadResult.ERROR ? null : epgUiState.previewErrorMessage;
            } while (!b10.h(value, EpgUiState.copy$default(epgUiState, null, null, null, null, null, 0L, null, false, null, null, 0, false, null, null, null, false, false, null, 0, 0, 0, null, false, 0L, 0L, 0L, null, null, false, null, z8, errorMessage, null, 1073741823, 1)));
        }
        return kotlin.Unit.INSTANCE;
    }
}
