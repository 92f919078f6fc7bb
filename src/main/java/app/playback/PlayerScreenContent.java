/*
 * Recomposition callback for the whole player screen. It keeps an immutable snapshot of every
 * argument given to PlayerComposables.playerScreenContent and, when invoked with a Composer, makes
 * that call again with the same values. The data fields describe what is shown, the Function0 and
 * Function1 fields are callbacks that are only forwarded, and flags carries the caller's change
 * bits. Nothing here reads or changes the values, so a different input needs a new instance.
 */
package app.playback;

import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.Program;
import app.brarevel.domain.model.RecordingStatus;
import app.brarevel.playback.PlayerEvents;
import kotlin.Unit;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import screen.PlayerComposables;

/**
 * Restart lambda that recomposes the player screen content with the captured arguments.
 */
public final class PlayerScreenContent implements Function2 {
    /**
     * The field order here matches the parameter order used in invoke, which keeps the long
     * positional call easy to check against the composable's signature.
     */
    public final PlayerEvents uiState;
    public final boolean isFullscreen;
    public final String title;
    public final String subtitle;
    public final boolean isMuted;
    public final boolean isPlaying;
    public final Program program;
    public final Channel channel;
    public final String streamUrl;
    public final int volumeLevel;
    public final String errorMessage;
    public final int retryCount;
    public final boolean isControlsVisible;
    /**
     * positionSec and durationSec are adjacent ints, so a swap between them in the call would
     * compile and show the position as the duration.
     */
    public final int positionSec;
    public final int durationSec;
    /**
     * recordingStatus and isRecordingVisible are forwarded independently, and nothing here keeps
     * them consistent.
     */
    public final RecordingStatus recordingStatus;
    public final boolean isRecordingVisible;
    public final float playbackSpeed;
    public final String castDeviceName;
    /**
     * sleepTimerState holds a SleepTimerUiState, whose fields are final, so this part of the
     * snapshot cannot drift.
     */
    public final SleepTimerUiState sleepTimerState;
    public final PlayerTimeshiftUiState settings;
    /**
     * playerController and wakeLockController are both FocusRequester and sit next to each other,
     * so swapping them in the call would compile and move the focus targets without any error.
     */
    public final FocusRequester playerController;
    public final FocusRequester wakeLockController;
    /**
     * navigator holds a Modifier and is forwarded unchanged.
     */
    public final Modifier navigator;
    /**
     * The run of Function0 callbacks from onBack to onReplay is purely positional. Since they
     * share one type, the compiler cannot catch a swapped pair, so reorder them only together with
     * the composable's parameters.
     */
    public final Function0 onBack;
    public final Function0 onPlayPause;
    public final Function0 onSeekForward;
    public final Function0 onSeekBack;
    public final Function0 onMute;
    public final Function0 onFullscreen;
    public final Function0 onCast;
    public final Function0 onCastStop;
    public final Function0 onSubtitles;
    public final Function0 onSpeed;
    public final Function0 onQuality;
    public final Function0 onAudio;
    public final Function0 onInfo;
    public final Function0 onShare;
    public final Function0 onRecord;
    public final Function0 onSleepTimer;
    public final Function0 onNext;
    public final Function0 onPrevious;
    public final Function0 onReplay;
    /**
     * The Booleans isLandscape, isPip and isTvMode sit between callback groups in the parameter
     * list, so keep them in these exact slots.
     */
    public final boolean isLandscape;
    public final boolean isPip;
    public final Function0 onRotate;
    public final Function0 onLock;
    public final Function0 onCaptions;
    public final Function0 onDismiss;
    public final boolean isTvMode;
    public final Function0 onRetry;
    public final Function0 onOpenGuide;
    public final Function0 onDetails;
    /**
     * onLongPressSeek, onSwipeGesture and onDoubleTap are the one-argument callbacks, and
     * gestureState sits between them in the parameter order.
     */
    public final Function1 onLongPressSeek;
    public final Function1 onSwipeGesture;
    public final SeekPreviewState gestureState;
    public final Function1 onDoubleTap;
    public final Function0 onAnyTap;
    /**
     * Change bits from the original call; invoke sets the lowest bit on them before passing them
     * on.
     */
    public final int flags;

    /**
     * Each argument is stored by reference without checks, so null callbacks or states are passed
     * on as they are.
     */
    public PlayerScreenContent(PlayerEvents uiState, boolean isFullscreen, String title, String subtitle, boolean isMuted, boolean isPlaying, Program program, Channel channel, String streamUrl, int volumeLevel, String errorMessage, int retryCount, boolean isControlsVisible, int positionSec, int durationSec, RecordingStatus recordingStatus, boolean isRecordingVisible, float playbackSpeed, String castDeviceName, SleepTimerUiState sleepTimerState, PlayerTimeshiftUiState settings, FocusRequester playerController, FocusRequester wakeLockController, Modifier navigator, Function0 onBack, Function0 onPlayPause, Function0 onSeekForward, Function0 onSeekBack, Function0 onMute, Function0 onFullscreen, Function0 onCast, Function0 onCastStop, Function0 onSubtitles, Function0 onSpeed, Function0 onQuality, Function0 onAudio, Function0 onInfo, Function0 onShare, Function0 onRecord, Function0 onSleepTimer, Function0 onNext, Function0 onPrevious, Function0 onReplay, boolean isLandscape, boolean isPip, Function0 onRotate, Function0 onLock, Function0 onCaptions, Function0 onDismiss, boolean isTvMode, Function0 onRetry, Function0 onOpenGuide, Function0 onDetails, Function1 onLongPressSeek, Function1 onSwipeGesture, SeekPreviewState gestureState, Function1 onDoubleTap, Function0 onAnyTap, int flags) {
        this.uiState = uiState;
        this.isFullscreen = isFullscreen;
        this.title = title;
        this.subtitle = subtitle;
        this.isMuted = isMuted;
        this.isPlaying = isPlaying;
        this.program = program;
        this.channel = channel;
        this.streamUrl = streamUrl;
        this.volumeLevel = volumeLevel;
        this.errorMessage = errorMessage;
        this.retryCount = retryCount;
        this.isControlsVisible = isControlsVisible;
        this.positionSec = positionSec;
        this.durationSec = durationSec;
        this.recordingStatus = recordingStatus;
        this.isRecordingVisible = isRecordingVisible;
        this.playbackSpeed = playbackSpeed;
        this.castDeviceName = castDeviceName;
        this.sleepTimerState = sleepTimerState;
        this.settings = settings;
        this.playerController = playerController;
        this.wakeLockController = wakeLockController;
        this.navigator = navigator;
        this.onBack = onBack;
        this.onPlayPause = onPlayPause;
        this.onSeekForward = onSeekForward;
        this.onSeekBack = onSeekBack;
        this.onMute = onMute;
        this.onFullscreen = onFullscreen;
        this.onCast = onCast;
        this.onCastStop = onCastStop;
        this.onSubtitles = onSubtitles;
        this.onSpeed = onSpeed;
        this.onQuality = onQuality;
        this.onAudio = onAudio;
        this.onInfo = onInfo;
        this.onShare = onShare;
        this.onRecord = onRecord;
        this.onSleepTimer = onSleepTimer;
        this.onNext = onNext;
        this.onPrevious = onPrevious;
        this.onReplay = onReplay;
        this.isLandscape = isLandscape;
        this.isPip = isPip;
        this.onRotate = onRotate;
        this.onLock = onLock;
        this.onCaptions = onCaptions;
        this.onDismiss = onDismiss;
        this.isTvMode = isTvMode;
        this.onRetry = onRetry;
        this.onOpenGuide = onOpenGuide;
        this.onDetails = onDetails;
        this.onLongPressSeek = onLongPressSeek;
        this.onSwipeGesture = onSwipeGesture;
        this.gestureState = gestureState;
        this.onDoubleTap = onDoubleTap;
        this.onAnyTap = onAnyTap;
        this.flags = flags;
    }

    /**
     * The composer argument is cast to Composer; any other object throws ClassCastException.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        String title = this.title;
        String subtitle = this.subtitle;
        Function1 onDoubleTap = this.onDoubleTap;
        Function0 onAnyTap = this.onAnyTap;
        // The saved bits are ORed with 1 and passed through updateChangedFlags; for example, flags
        // 6 becomes 7 before that call, and flags 7 stays 7.
        PlayerComposables.playerScreenContent(this.uiState, this.isFullscreen, title, subtitle, this.isMuted, this.isPlaying, this.program, this.channel, this.streamUrl, this.volumeLevel, this.errorMessage, this.retryCount, this.isControlsVisible, this.positionSec, this.durationSec, this.recordingStatus, this.isRecordingVisible, this.playbackSpeed, this.castDeviceName, this.sleepTimerState, this.settings, this.playerController, this.wakeLockController, this.navigator, this.onBack, this.onPlayPause, this.onSeekForward, this.onSeekBack, this.onMute, this.onFullscreen, this.onCast, this.onCastStop, this.onSubtitles, this.onSpeed, this.onQuality, this.onAudio, this.onInfo, this.onShare, this.onRecord, this.onSleepTimer, this.onNext, this.onPrevious, this.onReplay, this.isLandscape, this.isPip, this.onRotate, this.onLock, this.onCaptions, this.onDismiss, this.isTvMode, this.onRetry, this.onOpenGuide, this.onDetails, this.onLongPressSeek, this.onSwipeGesture, this.gestureState, onDoubleTap, onAnyTap, ((Composer)composer), RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
