/*
 * Runs when a channel in the detail view is chosen. It first clears the overlay state. It then
 * either sends a PlayChannel request through GuideComponents.startRecording, or stops current
 * playback and calls the playback callback. GuideComponents.isRecordable picks the branch from the
 * channel, the channel map and the parental control level in the current EpgUiState.
 */
package app.guide;

import app.brarevel.domain.model.Channel;
import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.Map;

/**
 * The channel, source, time and autoStart are fixed at construction. Only the contents of the
 * captured states are read when invoke runs, so changing those fixed values needs a new instance.
 */
public final class ChannelSelectAction2 implements Function0 {
    public final Channel channel;
    public final Map channelMap;
    public final String source;
    public final LiveChannelsViewModel viewModel;
    public final Function5 playbackCallback;
    public final long time;
    public final boolean autoStart;
    public final MutableState overlayState;
    public final State uiState;
    public final MutableState detailState;
    public final MutableState channelState;
    public final MutableState requestState;

    public ChannelSelectAction2(Channel channel, Map channelMap, String source, LiveChannelsViewModel viewModel,
            Function5 playbackCallback, long time, boolean autoStart, MutableState overlayState,
            State uiState, MutableState detailState, MutableState channelState, MutableState requestState) {
        this.channel = channel;
        this.channelMap = channelMap;
        this.source = source;
        this.viewModel = viewModel;
        this.playbackCallback = playbackCallback;
        this.time = time;
        this.autoStart = autoStart;
        this.overlayState = overlayState;
        this.uiState = uiState;
        this.detailState = detailState;
        this.channelState = channelState;
        this.requestState = requestState;
    }

    @Override
    public final Object invoke() {
        // The overlay is cleared before the branch, so it is dismissed on both paths.
        overlayState.setValue(null);
        State uiState = this.uiState;
        // The parental control level is read when the action runs, so a level change after the
        // action was remembered still takes effect.
        int accessLevel = ((EpgUiState) uiState.getValue()).getParentalControlLevel();
        Map channelMap = this.channelMap;
        Channel channel = this.channel;
        boolean needsConfirmation = GuideComponents.isRecordable(channel, channelMap, accessLevel);
        String source = this.source;
        if (needsConfirmation) {
            PlayChannel playChannel = new PlayChannel(channel, source);
            MutableState requestState = this.requestState;
            // On this path nothing is played directly; the PlayChannel request and the detail,
            // channel and request states are all handed to GuideComponents.startRecording.
            GuideComponents.startRecording(detailState, channelState, requestState, playChannel);
        } else {
            // Any current playback of this channel is stopped before playChannel is called. The
            // combined profile id comes from the current UI state, read when the action runs rather
            // than when it was created.
            viewModel.stopChannelIfCurrent(channel);
            Long boxedTime = this.time;
            Boolean boxedAutoStart = autoStart;
            Long requestedTime = ((EpgUiState) uiState.getValue()).getCombinedProfileId();
            // The argument order is channel, time, autoStart, combined profile id, source, and it
            // must match the Function5 the caller supplied.
            playbackCallback.invoke(channel, boxedTime, boxedAutoStart, requestedTime, source);
        }
        return Unit.INSTANCE;
    }
}
