package app.brarevel.ui3;

import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.Program;
import app.brarevel.domain.model.RecordingStatus;

import app.playback.PlayerTimeshiftUiState;
import app.playback.SeekPreviewState;
import app.playback.SleepTimerUiState;

/**
 * Holds every argument for the recording details overlay so the composable can be run again later
 * with the same inputs.
 */
public final class RecordingDetailsContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.ui.Modifier contentModifier;
    public final String description;
    public final int durationMinutes;
    public final long endTime;
    public final boolean hasAudio;
    public final boolean hasSubtitles;
    public final String channelName;
    public final Channel channel;
    public final PlayerTimeshiftUiState trackState;
    public final androidx.compose.ui.focus.FocusRequester rowModifier;
    public final androidx.compose.ui.focus.FocusRequester columnModifier;
    public final boolean isFullscreen;
    public final boolean isLive;
    public final boolean isPlaying;
    public final boolean isRecording;
    public final Program program;
    public final kotlin.jvm.functions.Function0 onAudioClick;
    public final kotlin.jvm.functions.Function0 onCancelClick;
    public final kotlin.jvm.functions.Function0 onCastClick;
    public final kotlin.jvm.functions.Function0 onConfirmClick;
    public final kotlin.jvm.functions.Function0 onDeleteClick;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function0 onEditClick;
    public final kotlin.jvm.functions.Function0 onFavoriteClick;
    public final kotlin.jvm.functions.Function0 onFullscreenClick;
    public final kotlin.jvm.functions.Function0 onInfoClick;
    public final kotlin.jvm.functions.Function0 onLockClick;
    public final kotlin.jvm.functions.Function0 onMuteClick;
    public final kotlin.jvm.functions.Function0 onNextClick;
    public final kotlin.jvm.functions.Function0 onPlayClick;
    public final kotlin.jvm.functions.Function0 onPreviousClick;
    public final kotlin.jvm.functions.Function0 onQualityClick;
    public final kotlin.jvm.functions.Function0 onRefreshClick;
    public final kotlin.jvm.functions.Function0 onRemindClick;
    public final kotlin.jvm.functions.Function0 onReportClick;
    public final kotlin.jvm.functions.Function0 onRetryClick;
    public final kotlin.jvm.functions.Function0 onSeekClick;
    public final kotlin.jvm.functions.Function0 onShareClick;
    public final kotlin.jvm.functions.Function0 onSpeedClick;
    public final kotlin.jvm.functions.Function0 onStopClick;
    public final kotlin.jvm.functions.Function0 onSubtitleClick;
    public final kotlin.jvm.functions.Function1 onProgressChanged;
    public final kotlin.jvm.functions.Function0 onBackClick;
    public final kotlin.jvm.functions.Function1 onTrackChanged;
    public final kotlin.jvm.functions.Function1 onVolumeChanged;
    public final SeekPreviewState playerState;
    public final int progressPercent;
    public final int recordingIndex;
    public final RecordingStatus recordingStatus;
    public final String statusText;
    public final SleepTimerUiState stateHolder;
    public final boolean showProgress;
    public final long startTime;
    public final int startHour;
    public final float volume;
    public final String subtitle;
    public final String title;

    /**
     * The flags argument is not stored; each value is kept as given with no copying or null
     * checks.
     */
    public RecordingDetailsContent(String title, String subtitle, boolean isLive, boolean isPlaying, Program program, Channel channel, String channelName, int startHour, long startTime, long endTime, String description, int durationMinutes, boolean showProgress, int progressPercent, int recordingIndex, RecordingStatus recordingStatus, boolean isRecording, float volume, String statusText, SleepTimerUiState stateHolder, PlayerTimeshiftUiState trackState, androidx.compose.ui.focus.FocusRequester rowModifier, androidx.compose.ui.focus.FocusRequester columnModifier, kotlin.jvm.functions.Function0 onPlayClick, kotlin.jvm.functions.Function0 onStopClick, kotlin.jvm.functions.Function0 onEditClick, kotlin.jvm.functions.Function0 onDeleteClick, kotlin.jvm.functions.Function0 onShareClick, kotlin.jvm.functions.Function0 onInfoClick, kotlin.jvm.functions.Function0 onBackClick, kotlin.jvm.functions.Function0 onNextClick, kotlin.jvm.functions.Function0 onPreviousClick, kotlin.jvm.functions.Function0 onSeekClick, kotlin.jvm.functions.Function0 onMuteClick, kotlin.jvm.functions.Function0 onSpeedClick, kotlin.jvm.functions.Function0 onQualityClick, kotlin.jvm.functions.Function0 onSubtitleClick, kotlin.jvm.functions.Function0 onAudioClick, boolean hasSubtitles, boolean hasAudio, kotlin.jvm.functions.Function0 onCastClick, kotlin.jvm.functions.Function0 onRefreshClick, kotlin.jvm.functions.Function0 onLockClick, kotlin.jvm.functions.Function0 onFullscreenClick, boolean isFullscreen, kotlin.jvm.functions.Function0 onRetryClick, kotlin.jvm.functions.Function0 onReportClick, kotlin.jvm.functions.Function0 onFavoriteClick, kotlin.jvm.functions.Function0 onRemindClick, kotlin.jvm.functions.Function0 onCancelClick, kotlin.jvm.functions.Function0 onConfirmClick, kotlin.jvm.functions.Function1 onTrackChanged, kotlin.jvm.functions.Function1 onVolumeChanged, SeekPreviewState playerState, kotlin.jvm.functions.Function1 onProgressChanged, kotlin.jvm.functions.Function0 onDismiss, androidx.compose.ui.Modifier contentModifier, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.isLive = isLive;
        this.isPlaying = isPlaying;
        this.program = program;
        this.channel = channel;
        this.channelName = channelName;
        this.startHour = startHour;
        this.startTime = startTime;
        this.endTime = endTime;
        this.description = description;
        this.durationMinutes = durationMinutes;
        this.showProgress = showProgress;
        this.progressPercent = progressPercent;
        this.recordingIndex = recordingIndex;
        this.recordingStatus = recordingStatus;
        this.isRecording = isRecording;
        this.volume = volume;
        this.statusText = statusText;
        this.stateHolder = stateHolder;
        this.trackState = trackState;
        this.rowModifier = rowModifier;
        this.columnModifier = columnModifier;
        this.onPlayClick = onPlayClick;
        this.onStopClick = onStopClick;
        this.onEditClick = onEditClick;
        this.onDeleteClick = onDeleteClick;
        this.onShareClick = onShareClick;
        this.onInfoClick = onInfoClick;
        this.onBackClick = onBackClick;
        this.onNextClick = onNextClick;
        this.onPreviousClick = onPreviousClick;
        this.onSeekClick = onSeekClick;
        this.onMuteClick = onMuteClick;
        this.onSpeedClick = onSpeedClick;
        this.onQualityClick = onQualityClick;
        this.onSubtitleClick = onSubtitleClick;
        this.onAudioClick = onAudioClick;
        this.hasSubtitles = hasSubtitles;
        this.hasAudio = hasAudio;
        this.onCastClick = onCastClick;
        this.onRefreshClick = onRefreshClick;
        this.onLockClick = onLockClick;
        this.onFullscreenClick = onFullscreenClick;
        this.isFullscreen = isFullscreen;
        this.onRetryClick = onRetryClick;
        this.onReportClick = onReportClick;
        this.onFavoriteClick = onFavoriteClick;
        this.onRemindClick = onRemindClick;
        this.onCancelClick = onCancelClick;
        this.onConfirmClick = onConfirmClick;
        this.onTrackChanged = onTrackChanged;
        this.onVolumeChanged = onVolumeChanged;
        this.playerState = playerState;
        this.onProgressChanged = onProgressChanged;
        this.onDismiss = onDismiss;
        this.contentModifier = contentModifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // Recomposition always passes changed flags of 1, ignoring the incoming int, so every
        // argument is treated as uncertain.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // Argument order must match showRecordingDetails exactly; many neighbours share a type, so
        // a swap still compiles but wires the wrong handler.
        PlayerOverlays.showRecordingDetails(this.title, this.subtitle, this.isLive, this.isPlaying, this.program, this.channel, this.channelName, this.startHour, this.startTime, this.endTime, this.description, this.durationMinutes, this.showProgress, this.progressPercent, this.recordingIndex, this.recordingStatus, this.isRecording, this.volume, this.statusText, this.stateHolder, this.trackState, this.rowModifier, this.columnModifier, this.onPlayClick, this.onStopClick, this.onEditClick, this.onDeleteClick, this.onShareClick, this.onInfoClick, this.onBackClick, this.onNextClick, this.onPreviousClick, this.onSeekClick, this.onMuteClick, this.onSpeedClick, this.onQualityClick, this.onSubtitleClick, this.onAudioClick, this.hasSubtitles, this.hasAudio, this.onCastClick, this.onRefreshClick, this.onLockClick, this.onFullscreenClick, this.isFullscreen, this.onRetryClick, this.onReportClick, this.onFavoriteClick, this.onRemindClick, this.onCancelClick, this.onConfirmClick, this.onTrackChanged, this.onVolumeChanged, this.playerState, this.onProgressChanged, this.onDismiss, this.contentModifier, composer, iUpdateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
