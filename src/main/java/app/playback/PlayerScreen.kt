package app.playback

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.KeyEvent
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.C
import app.brarevel.domain.model.ContentType
import app.brarevel.navigation.PlayerNavigationRequest
import screen.PlayerComposables

/**
 * The "player" route: plays [request] through [viewModel] and draws it with
 * [PlayerComposables.playerScreenContent]. [onBack] leaves the player (after the watch position is
 * saved and the engine stopped); [onOpenGuide] opens the guide from a live channel.
 */
@Composable
fun PlayerScreen(
    request: PlayerNavigationRequest,
    viewModel: PlayerViewModel,
    onBack: () -> Unit,
    onOpenGuide: () -> Unit,
) {
    LaunchedEffect(request) { viewModel.prepare(request) }
    val isPlaying by viewModel.isPlaying.collectAsState()
    val positionMs by viewModel.positionMs.collectAsState()
    val durationMs by viewModel.durationMs.collectAsState()
    val playbackState by viewModel.playbackState.collectAsState()
    val channel by viewModel.currentChannel.collectAsState()
    val program by viewModel.currentProgram.collectAsState()
    val title by viewModel.title.collectAsState()
    val notice by viewModel.messageState.collectAsState()
    val controlsVisible by viewModel.controlsVisible.collectAsState()
    val muted by viewModel.isMuted.collectAsState()
    val speed by viewModel.playbackSpeed.collectAsState()
    val sleepTimer by viewModel.sleepTimerState.collectAsState()
    var fullscreen by rememberSaveable { mutableStateOf(false) }
    val playerFocus = remember { FocusRequester() }
    val actionFocus = remember { FocusRequester() }
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val isTv = (configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, viewModel) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> viewModel.onScreenStopped()
                Lifecycle.Event.ON_START -> viewModel.onScreenStarted()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    LaunchedEffect(Unit) { runCatching { playerFocus.requestFocus() } }
    val leave = {
        viewModel.close()
        onBack()
    }
    BackHandler { if (controlsVisible) viewModel.hideControls() else leave() }
    val errorMessage = viewModel.errorMessage(playbackState) ?: notice?.takeIf { it.isRetryNotice }?.message
    val subtitle = notice?.message ?: program?.title.orEmpty()
    PlayerComposables.playerScreenContent(
        uiState = viewModel.engine,
        isFullscreen = fullscreen,
        title = title,
        subtitle = subtitle,
        isMuted = muted,
        isPlaying = isPlaying,
        program = program,
        channel = channel,
        streamUrl = viewModel.currentStreamUrl.takeIf { it.isNotEmpty() && viewModel.contentType == ContentType.LIVE },
        volumeLevel = -1,
        errorMessage = errorMessage,
        retryCount = 0,
        isControlsVisible = controlsVisible,
        positionSec = (positionMs / 1000L).toInt(),
        durationSec = (durationMs / 1000L).toInt(),
        recordingStatus = null,
        isRecordingVisible = false,
        playbackSpeed = speed,
        castDeviceName = null,
        sleepTimerState = sleepTimer,
        settings = null,
        playerController = playerFocus,
        wakeLockController = actionFocus,
        navigator = Modifier.onPreviewKeyEvent { event ->
            val digit = event.nativeKeyEvent.keyCode - KeyEvent.KEYCODE_0
            if (event.type != KeyEventType.KeyDown || digit !in 0..9 || viewModel.contentType != ContentType.LIVE) {
                false
            } else {
                viewModel.onDigit(digit)
                true
            }
        },
        onBack = leave,
        onPlayPause = viewModel::togglePlayPause,
        onSeekForward = { viewModel.seekBy(SEEK_STEP_MS) },
        onSeekBack = { viewModel.seekBy(-SEEK_STEP_MS) },
        onMute = viewModel::toggleMute,
        onFullscreen = { fullscreen = !fullscreen },
        onCast = viewModel::showControls,
        onCastStop = viewModel::showControls,
        onSubtitles = { viewModel.cycleTrack(C.TRACK_TYPE_TEXT) },
        onSpeed = viewModel::cyclePlaybackSpeed,
        onQuality = { viewModel.cycleTrack(C.TRACK_TYPE_VIDEO) },
        onAudio = { viewModel.cycleTrack(C.TRACK_TYPE_AUDIO) },
        onInfo = viewModel::showControls,
        onShare = viewModel::showControls,
        onRecord = viewModel::showControls,
        onSleepTimer = viewModel::cycleSleepTimer,
        onNext = { viewModel.switchChannelBy(1) },
        onPrevious = { viewModel.switchChannelBy(-1) },
        onReplay = { viewModel.seekBy(-positionMs) },
        isLandscape = isLandscape,
        isPip = false,
        onRotate = {
            (context as? Activity)?.requestedOrientation =
                if (isLandscape) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        },
        onLock = viewModel::hideControls,
        onCaptions = { viewModel.cycleTrack(C.TRACK_TYPE_TEXT) },
        onDismiss = viewModel::hideControls,
        isTvMode = isTv,
        onRetry = viewModel::retry,
        onOpenGuide = onOpenGuide,
        onDetails = viewModel::showControls,
        onLongPressSeek = { forward -> viewModel.seekBy(if (forward) LONG_SEEK_STEP_MS else -LONG_SEEK_STEP_MS) },
        onSwipeGesture = { _ -> viewModel.showControls() },
        gestureState = null,
        onDoubleTap = { forward -> viewModel.seekBy(if (forward) SEEK_STEP_MS else -SEEK_STEP_MS) },
        onAnyTap = viewModel::showControls,
        composer = currentComposer,
        changed = 0,
    )
}

private const val SEEK_STEP_MS = 10_000L
private const val LONG_SEEK_STEP_MS = 60_000L
