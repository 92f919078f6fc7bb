/*
 * Click action that first sets dialogVisible to null and then takes one of two paths, depending on
 * isRecordable for the channel, the schedules map and the current parental control level. When
 * that check holds, startRecording receives the loading, error and recording states together with
 * a PlayArchive for the program. Otherwise the view model's player is released and onRecord is
 * called with the channel, the program, the timestamp, the series flag, the combined profile id
 * and the title.
 */
package app.guide;

import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.Program;

import java.util.Map;

/**
 * Watch from start: hides the details, then asks for the parental PIN first when the channel is
 * locked (the pending PlayArchive runs once it is given), else plays the programme from the archive
 * through onRecord.
 */
public final class ToggleRecordingAction implements kotlin.jvm.functions.Function0 {

    /**
     * This is set to null on every invoke, before either branch runs.
     */
    public final androidx.compose.runtime.MutableState dialogVisible;

    public final Channel channel;

    public final androidx.compose.runtime.MutableState errorState;

    public final androidx.compose.runtime.MutableState loadingState;

    public final kotlin.jvm.functions.Function6 onRecord;

    public final Map schedules;

    public final String programTitle;

    public final androidx.compose.runtime.MutableState recordingState;

    /**
     * It is read at invoke time for both the parental level and the profile id, so both reflect
     * the latest state rather than the state at construction.
     */
    public final androidx.compose.runtime.State scheduleState;

    public final Program program;

    public final boolean isSeries;

    public final long timestamp;

    public final LiveChannelsViewModel viewModel;

    public ToggleRecordingAction(Channel channel, Map map, Program program, String str, LiveChannelsViewModel liveChannelsViewModel, kotlin.jvm.functions.Function6 sixArgAction, long j10, boolean z8, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.State mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4, androidx.compose.runtime.MutableState mutableState5) {
        this.channel = channel;
        this.schedules = map;
        this.program = program;
        this.programTitle = str;
        this.viewModel = liveChannelsViewModel;
        this.onRecord = sixArgAction;
        this.timestamp = j10;
        this.isSeries = z8;
        this.dialogVisible = mutableState;
        this.scheduleState = mutableState2;
        this.loadingState = mutableState3;
        this.errorState = mutableState4;
        this.recordingState = mutableState5;
    }

    @Override
    public final Object invoke() {
        this.dialogVisible.setValue(null);
        if (GuideComponents.isRecordable(this.channel, this.schedules, ((EpgUiState) this.scheduleState.getValue()).getParentalControlLevel())) {
            GuideComponents.startRecording(this.loadingState, this.errorState, this.recordingState, new PlayArchive(this.channel, this.program, this.programTitle));
        } else {
            LiveChannelsViewModel liveChannelsViewModelReleasePlayer = this.viewModel;
            // The player is released only on this branch, and always before onRecord is called.
            liveChannelsViewModelReleasePlayer.releasePlayer();
            Channel channel = this.channel;
            Program program = this.program;
            // The timestamp and the series flag are boxed because the six-argument function takes
            // objects.
            Long lValueOf = Long.valueOf(this.timestamp);
            Boolean boolValueOf = Boolean.valueOf(this.isSeries);
            Long lCombinedProfileId = ((EpgUiState) this.scheduleState.getValue()).getCombinedProfileId();
            String str = this.programTitle;
            this.onRecord.invoke(channel, program, lValueOf, boolValueOf, lCombinedProfileId, str);
        }
        return kotlin.Unit.INSTANCE;
    }
}
