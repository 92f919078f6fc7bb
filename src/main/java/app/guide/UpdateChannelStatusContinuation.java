package app.guide;

import H5.LoadResult;
import app.brarevel.domain.model.Channel;

/**
 * Reflects a player load result in the preview fields of uiState for one channel request.
 */
public final class UpdateChannelStatusContinuation extends S7.i implements b8.e_2 {

    public final Channel channel;

    public Object playerState;

    public final long targetChannelId;

    public final LiveChannelsViewModel viewModel;

    public UpdateChannelStatusContinuation(LiveChannelsViewModel liveChannelsViewModel, long j10, Channel channel, Q7.c_2 fVar) {
        super(2, fVar);
        this.viewModel = liveChannelsViewModel;
        this.targetChannelId = j10;
        this.channel = channel;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((UpdateChannelStatusContinuation) q((Q7.c_2) obj2, (LoadResult) obj)).u(M7.A_2.a);
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 fVar, Object obj) {
        long j10 = this.targetChannelId;
        Channel channel = this.channel;
        UpdateChannelStatusContinuation updateChannelStatusContinuation = new UpdateChannelStatusContinuation(this.viewModel, j10, channel, fVar);
        updateChannelStatusContinuation.playerState = obj;
        return updateChannelStatusContinuation;
    }

    @Override
    public final Object u(Object obj) {
        LoadResult loadResult2 = (LoadResult) this.playerState;
        R7.a_2 coroutineSingletons = R7.a_2.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(obj);
        long jId = this.channel.getId();
        LiveChannelsViewModel liveChannelsViewModel = this.viewModel;
        // Results for a channel other than the current request are ignored, so a late result
        // cannot overwrite a newer preview.
        if (LiveChannelsViewModel.isCurrentRequest(liveChannelsViewModel, this.targetChannelId, jId)) {
            p8.i0_2 b10;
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
                    if (previewErrorMessage == null || j8.k_2.X0(previewErrorMessage)) {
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
        return M7.A_2.a;
    }
}
