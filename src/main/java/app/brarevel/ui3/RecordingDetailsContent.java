/*
 * Replays a full set of arguments into PlayerOverlays.showRecordingDetails. The constructor stores
 * the recording's text, times, progress, status, player state, modifiers and callbacks. g then
 * calls that function with all of them plus its incoming d0.q_2 argument. Nothing is transformed
 * on the way, so the overlay receives exactly what was captured, and each call of g redraws with
 * the same values. The fields are final, so new values need a new instance.
 */
package app.brarevel.ui3;

import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.Program;
import app.brarevel.domain.model.RecordingStatus;

import app.playback.PlayerTimeshiftUiState;
import app.playback.SeekPreviewState;
import app.playback.SleepTimerUiState;

public final class RecordingDetailsContent implements b8.e_2 {
    /**
     * Forwarded as the last stored value, just before the composer argument and the flags.
     */
    public final r0.p_2 contentModifier;
    public final String description;
    /**
     * Passed as given; this class does not derive it from startTime and endTime.
     */
    public final int durationMinutes;
    /**
     * startTime and endTime are both long and sit next to each other in the constructor and in the
     * call, so swapping them still compiles; keep them in start-then-end order.
     */
    public final long endTime;
    public final boolean hasAudio;
    /**
     * hasSubtitles comes before hasAudio in both argument lists, placed right after onAudioClick
     * rather than beside the other flags.
     */
    public final boolean hasSubtitles;
    public final String channelName;
    public final Channel channel;
    public final PlayerTimeshiftUiState trackState;
    /**
     * rowModifier and columnModifier share the type w0.y_2 and are passed in that order, so a swap
     * would compile unnoticed.
     */
    public final w0.y_2 rowModifier;
    public final w0.y_2 columnModifier;
    /**
     * Passed right after onFullscreenClick, not together with isLive and isPlaying.
     */
    public final boolean isFullscreen;
    public final boolean isLive;
    public final boolean isPlaying;
    public final boolean isRecording;
    public final Program program;
    /**
     * All b8.a_2 fields share one type and are declared in a different order from the call, so
     * only their positions in the constructor and in g tie each value to its slot.
     */
    public final b8.a_2 onAudioClick;
    public final b8.a_2 onCancelClick;
    public final b8.a_2 onCastClick;
    public final b8.a_2 onConfirmClick;
    public final b8.a_2 onDeleteClick;
    public final b8.a_2 onDismiss;
    public final b8.a_2 onEditClick;
    public final b8.a_2 onFavoriteClick;
    public final b8.a_2 onFullscreenClick;
    public final b8.a_2 onInfoClick;
    public final b8.a_2 onLockClick;
    public final b8.a_2 onMuteClick;
    public final b8.a_2 onNextClick;
    public final b8.a_2 onPlayClick;
    public final b8.a_2 onPreviousClick;
    public final b8.a_2 onQualityClick;
    public final b8.a_2 onRefreshClick;
    public final b8.a_2 onRemindClick;
    public final b8.a_2 onReportClick;
    public final b8.a_2 onRetryClick;
    public final b8.a_2 onSeekClick;
    public final b8.a_2 onShareClick;
    public final b8.a_2 onSpeedClick;
    public final b8.a_2 onStopClick;
    public final b8.a_2 onSubtitleClick;
    /**
     * One of three b8.c_2 fields; in the call, onTrackChanged and onVolumeChanged come just before
     * playerState and this one comes just after it.
     */
    public final b8.c_2 onProgressChanged;
    /**
     * Declared apart from the other b8.a_2 fields but passed between onInfoClick and onNextClick.
     */
    public final b8.a_2 onBackClick;
    public final b8.c_2 onTrackChanged;
    public final b8.c_2 onVolumeChanged;
    public final SeekPreviewState playerState;
    /**
     * progressPercent and recordingIndex are adjacent ints after showProgress, so swapping them
     * compiles.
     */
    public final int progressPercent;
    public final int recordingIndex;
    public final RecordingStatus recordingStatus;
    public final String statusText;
    public final SleepTimerUiState stateHolder;
    public final boolean showProgress;
    public final long startTime;
    /**
     * An int hour, distinct from the long startTime that follows it in both argument lists.
     */
    public final int startHour;
    public final float volume;
    public final String subtitle;
    public final String title;

    /**
     * Arguments are stored field by field in the same order that g forwards them, so adding a
     * value means changing the signature, the assignments and the call together.
     */
    public RecordingDetailsContent(String title, String subtitle, boolean isLive, boolean isPlaying, Program program, Channel channel, String channelName, int startHour, long startTime, long endTime, String description, int durationMinutes, boolean showProgress, int progressPercent, int recordingIndex, RecordingStatus recordingStatus, boolean isRecording, float volume, String statusText, SleepTimerUiState stateHolder, PlayerTimeshiftUiState trackState, w0.y_2 rowModifier, w0.y_2 columnModifier, b8.a_2 onPlayClick, b8.a_2 onStopClick, b8.a_2 onEditClick, b8.a_2 onDeleteClick, b8.a_2 onShareClick, b8.a_2 onInfoClick, b8.a_2 onBackClick, b8.a_2 onNextClick, b8.a_2 onPreviousClick, b8.a_2 onSeekClick, b8.a_2 onMuteClick, b8.a_2 onSpeedClick, b8.a_2 onQualityClick, b8.a_2 onSubtitleClick, b8.a_2 onAudioClick, boolean hasSubtitles, boolean hasAudio, b8.a_2 onCastClick, b8.a_2 onRefreshClick, b8.a_2 onLockClick, b8.a_2 onFullscreenClick, boolean isFullscreen, b8.a_2 onRetryClick, b8.a_2 onReportClick, b8.a_2 onFavoriteClick, b8.a_2 onRemindClick, b8.a_2 onCancelClick, b8.a_2 onConfirmClick, b8.c_2 onTrackChanged, b8.c_2 onVolumeChanged, SeekPreviewState playerState, b8.c_2 onProgressChanged, b8.a_2 onDismiss, r0.p_2 contentModifier, int flags) {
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
    public final Object g(Object obj, Object obj2) {
        d0.q_2 composer = (d0.q_2) obj;
        ((Number) obj2).intValue();
        // The flag value comes from d0.r_2.K(1); the second argument of g is unboxed but its value
        // is not used.
        int iUpdateChangedFlags = d0.r_2.K(1);
        // A positional call with the stored values plus the composer and the flags; its order must
        // mirror the constructor's, because many neighbouring arguments share a type.
        PlayerOverlays.showRecordingDetails(this.title, this.subtitle, this.isLive, this.isPlaying, this.program, this.channel, this.channelName, this.startHour, this.startTime, this.endTime, this.description, this.durationMinutes, this.showProgress, this.progressPercent, this.recordingIndex, this.recordingStatus, this.isRecording, this.volume, this.statusText, this.stateHolder, this.trackState, this.rowModifier, this.columnModifier, this.onPlayClick, this.onStopClick, this.onEditClick, this.onDeleteClick, this.onShareClick, this.onInfoClick, this.onBackClick, this.onNextClick, this.onPreviousClick, this.onSeekClick, this.onMuteClick, this.onSpeedClick, this.onQualityClick, this.onSubtitleClick, this.onAudioClick, this.hasSubtitles, this.hasAudio, this.onCastClick, this.onRefreshClick, this.onLockClick, this.onFullscreenClick, this.isFullscreen, this.onRetryClick, this.onReportClick, this.onFavoriteClick, this.onRemindClick, this.onCancelClick, this.onConfirmClick, this.onTrackChanged, this.onVolumeChanged, this.playerState, this.onProgressChanged, this.onDismiss, this.contentModifier, composer, iUpdateChangedFlags);
        return M7.A_2.a;
    }
}
