package screen

import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.key
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.tv.material3.Button
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.PlayerSurfaceMode
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.RecordingStatus
import app.brarevel.playback.PlayerEngine
import app.brarevel.playback.PlayerEvents
import app.brarevel.playback.ResizeMode
import app.brarevel.ui3.BlinkToggleJob
import app.brarevel.ui3.ProgramInfoLabels
import app.timeshift.LiveTimeshiftState
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import app.brarevel.ui3.ProgressCalculator
import app.brarevel.ui3.SurfaceContentLambda
import kotlinx.coroutines.CoroutineScope
import app.brarevel.ui3.SurfaceLabelContent
import app.brarevel.ui3.PlayerOverlays
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.playback.PlayerTimeshiftUiState
import app.playback.SeekPreviewState
import app.playback.SleepTimerUiState

/**
 * The player screen: the engine's video, the key and touch handling of the screen and, while the
 * controls show (or an error stands), the title bar and the control row.
 */
object PlayerComposables {

    /** What a remote key does on the player screen. */
    enum class PlayerKeyAction { BACK, DISMISS, PLAY_PAUSE, SEEK_FORWARD, SEEK_BACK, NEXT, PREVIOUS, GUIDE, CAPTIONS }

    /**
     * The action of a key that the player's own key handler (app/playback/ModeLambda, the screen's [onKey]) leaves, or
     * null when the key is left to the focused control: Escape first hides shown controls, then leaves.
     */
    @JvmStatic
    fun keyAction(keyCode: Int, controlsVisible: Boolean): PlayerKeyAction? = when (keyCode) {
        KeyEvent.KEYCODE_ESCAPE ->
            if (controlsVisible) PlayerKeyAction.DISMISS else PlayerKeyAction.BACK
        KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE,
        KeyEvent.KEYCODE_SPACE -> PlayerKeyAction.PLAY_PAUSE
        KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> PlayerKeyAction.SEEK_FORWARD
        KeyEvent.KEYCODE_MEDIA_REWIND -> PlayerKeyAction.SEEK_BACK
        KeyEvent.KEYCODE_CHANNEL_UP, KeyEvent.KEYCODE_MEDIA_NEXT -> PlayerKeyAction.NEXT
        KeyEvent.KEYCODE_CHANNEL_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS -> PlayerKeyAction.PREVIOUS
        KeyEvent.KEYCODE_GUIDE -> PlayerKeyAction.GUIDE
        KeyEvent.KEYCODE_CAPTIONS -> PlayerKeyAction.CAPTIONS
        else -> null
    }

    /** Sets a screen flag (e.g. the controls' visibility). */
    @JvmStatic
    fun setFlag(flag: MutableState<Boolean>, value: Boolean) {
        flag.value = value
    }

    /**
     * Draws the player screen. [uiState] is the engine whose video shows; [positionSec] and
     * [durationSec] drive the time labels; the touch callbacks get true for the right half of the
     * screen ([onDoubleTap], [onLongPressSeek]) and the vertical drag amount ([onSwipeGesture]).
     * [onMultiView], when given, adds a button that takes a live channel to multiview; [onChannelList], one that
     * opens the live channel's list of its category's channels or the episode's list of its season's episodes;
     * [onLiveTranslation], one that turns the live channel's translation on or off ([translationOn]).
     * The quality button shows [qualityLabel] (proto.parse's selectedQualityLabel), "HD" while the picture is unknown.
     * [onKey], the player's own key handler, gets the screen's keys first. [onAudioVideoSync] opens the A/V sync panel
     * (the first commit names its control "A/V", ui3's ItemActionsContent 1).
     */
    @JvmStatic
    @JvmOverloads
    @OptIn(ExperimentalLayoutApi::class)
    fun playerScreenContent(
        uiState: PlayerEvents?, isFullscreen: Boolean, title: String, subtitle: String, isMuted: Boolean,
        isPlaying: Boolean, program: Program?, channel: Channel?, streamUrl: String?, volumeLevel: Int,
        errorMessage: String?, retryCount: Int, isControlsVisible: Boolean, positionSec: Int, durationSec: Int,
        recordingStatus: RecordingStatus?, isRecordingVisible: Boolean, playbackSpeed: Float, castDeviceName: String?,
        sleepTimerState: SleepTimerUiState?, settings: PlayerTimeshiftUiState?, playerController: FocusRequester,
        wakeLockController: FocusRequester, navigator: Modifier, onBack: () -> Unit, onPlayPause: () -> Unit,
        onSeekForward: () -> Unit, onSeekBack: () -> Unit, onMute: () -> Unit, onFullscreen: () -> Unit,
        onCast: () -> Unit, onCastStop: () -> Unit, onSubtitles: () -> Unit, onSpeed: () -> Unit,
        onQuality: () -> Unit, onAudio: () -> Unit, onInfo: () -> Unit, onShare: () -> Unit, onRecord: () -> Unit,
        onSleepTimer: () -> Unit, onNext: () -> Unit, onPrevious: () -> Unit, onReplay: () -> Unit,
        isLandscape: Boolean, isPip: Boolean, onRotate: () -> Unit, onLock: () -> Unit, onCaptions: () -> Unit,
        onDismiss: () -> Unit, isTvMode: Boolean, onRetry: () -> Unit, onOpenGuide: () -> Unit, onDetails: () -> Unit,
        onLongPressSeek: (Boolean) -> Unit, onSwipeGesture: (Float) -> Unit, gestureState: SeekPreviewState?,
        onDoubleTap: (Boolean) -> Unit, onAnyTap: () -> Unit, composer: Composer, changed: Int,
        onMultiView: (() -> Unit)? = null,
        pictureFit: ResizeMode = ResizeMode.FIT,
        onChannelList: (() -> Unit)? = null,
        translationOn: Boolean = false,
        onLiveTranslation: (() -> Unit)? = null,
        onScrub: ((Long) -> Unit)? = null,
        onScrubbing: (Boolean) -> Unit = {},
        onSeekTo: (Long) -> Unit = {},
        controls: (@Composable AnimatedVisibilityScope.() -> Unit)? = null,
        qualityLabel: String? = null,
        onKey: ((androidx.compose.ui.input.key.KeyEvent) -> Boolean)? = null,
        onAudioVideoSync: (() -> Unit)? = null,
    ) = composer.invokeComposable(0) {
        val engine = uiState as? PlayerEngine
        // Fullscreen zooms; otherwise the picture fits as the channel's stored aspect ratio says ([pictureFit]).
        val resizeMode = if (isFullscreen) ResizeMode.ZOOM else pictureFit
        val showControls = (isControlsVisible || errorMessage != null) && !isPip
        // A running recording's mark blinks (ui3's BlinkToggleJob).
        val recordingBlink = remember { mutableStateOf(true) }
        if (recordingStatus == RecordingStatus.RECORDING) {
            LaunchedEffect(Unit) { BlinkToggleJob(recordingBlink).run() }
        }
        var screen = navigator.fillMaxSize().background(Color.Black)
            .focusRequester(playerController)
            .onKeyEvent { event ->
                // The player's own key handler first (it takes key downs alone); what it leaves goes by keyAction.
                if (onKey?.invoke(event) == true) return@onKeyEvent true
                if (event.type != KeyEventType.KeyDown) return@onKeyEvent false
                when (keyAction(event.nativeKeyEvent.keyCode, showControls)) {
                    PlayerKeyAction.BACK -> onBack()
                    PlayerKeyAction.DISMISS -> onDismiss()
                    PlayerKeyAction.PLAY_PAUSE -> onPlayPause()
                    PlayerKeyAction.SEEK_FORWARD -> onSeekForward()
                    PlayerKeyAction.SEEK_BACK -> onSeekBack()
                    PlayerKeyAction.NEXT -> onNext()
                    PlayerKeyAction.PREVIOUS -> onPrevious()
                    PlayerKeyAction.GUIDE -> onOpenGuide()
                    PlayerKeyAction.CAPTIONS -> onCaptions()
                    null -> return@onKeyEvent false
                }
                true
            }
            .focusable()
        if (!isTvMode) {
            screen = screen
                .pointerInput(Unit) {
                    detectTapGestures(
                        onTap = { onAnyTap() },
                        onDoubleTap = { offset -> onDoubleTap(offset.x > size.width / 2f) },
                        onLongPress = { offset -> onLongPressSeek(offset.x > size.width / 2f) },
                    )
                }
                .pointerInput(Unit) { detectVerticalDragGestures { _, dragAmount -> onSwipeGesture(dragAmount) } }
        }
        Box(modifier = screen) {
            if (engine != null && castDeviceName == null) {
                key(resizeMode) {
                    AndroidView(
                        factory = { context -> engine.createView(context, PlayerSurfaceMode.AUTO, resizeMode) },
                        modifier = Modifier.fillMaxSize(),
                        update = { view -> engine.updateView(view, PlayerSurfaceMode.AUTO) },
                        onRelease = { view -> engine.releaseView(view) },
                    )
                }
            }
            if (castDeviceName != null) {
                Text(
                    text = castDeviceName,
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    style = MaterialTheme.typography.headlineSmall,
                )
            }
            // While the on-demand controls bar shows, it shows the preview above its seek bar.
            if (gestureState != null && gestureState.visible && !(showControls && onScrub != null)) {
                PlayerOverlays.drawThumbnail(gestureState, 0.5f, Modifier.align(Alignment.Center))
            }
            if (errorMessage != null) {
                Column(
                    modifier = Modifier.align(Alignment.Center).background(Color.Black.copy(alpha = 0.8f)).padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Text(text = errorMessage, color = Color.White, style = MaterialTheme.typography.titleMedium)
                    if (retryCount > 0) {
                        Text(text = "#$retryCount", color = Color.White.copy(alpha = 0.7f), style = MaterialTheme.typography.bodySmall)
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        Button(onClick = onRetry, modifier = Modifier.focusRequester(wakeLockController)) { Box(Modifier.size(24.dp)) { SurfaceLabelContent(24f, false).invoke(this, currentComposer, 0) } }
                        if (channel != null) {
                            Button(onClick = onOpenGuide) { Text("\u2630") }
                        }
                    }
                }
            }
            if (showControls) {
                Column(
                    modifier = Modifier.align(Alignment.TopStart).fillMaxWidth()
                        .background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.75f), Color.Transparent)))
                        .padding(24.dp),
                ) {
                    val heading = channel?.let { if (it.number > 0) "${it.number}  $title" else title } ?: title
                    Text(text = heading, color = Color.White, style = MaterialTheme.typography.headlineSmall)
                    val detail = program?.title?.takeIf { it != title } ?: subtitle
                    if (detail.isNotBlank()) {
                        Text(text = detail, color = Color.White.copy(alpha = 0.8f), style = MaterialTheme.typography.bodyLarge)
                    }
                    val badges = buildList {
                        // A running recording's chip is among the info chips below; here its mark blinks, and a
                        // scheduled run whose window has begun shows its status.
                        if (isRecordingVisible && recordingStatus != null) {
                            add(if (recordingStatus == RecordingStatus.RECORDING) (if (recordingBlink.value) "\u25CF" else "\u25CB") else recordingStatus.name)
                        }
                        if (playbackSpeed != 1f) add("${playbackSpeed}x")
                        if (isMuted) add("\uD83D\uDD07") else if (volumeLevel in 0..99) add("$volumeLevel%")
                    }
                    // The info chips (ui3's ProgramInfoLabels): live or on demand, the channel's archive, the running
                    // recording, the timers' time left and, live, how far behind live it plays.
                    @Suppress("UNCHECKED_CAST")
                    FlowRow(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), content = ProgramInfoLabels(
                        streamUrl != null, channel?.takeIf { it.catchUpSupported }?.catchUpDays ?: 0, program?.hasArchive == true,
                        isRecordingVisible && recordingStatus == RecordingStatus.RECORDING, sleepTimerState ?: SleepTimerUiState(),
                        settings ?: PlayerTimeshiftUiState(false, false, "", 0L, 0L, false, "", LiveTimeshiftState()),
                    ) as @Composable FlowRowScope.() -> Unit)
                    if (badges.isNotEmpty()) {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(top = 8.dp)) {
                            badges.forEach { PlayerOverlays.StatusLabel(it) }
                        }
                    }
                }
                Column(
                    modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth()
                        .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.75f))))
                        .padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    if (onScrub != null) {
                        // On demand, the first commit's controls bar (ui3's SurfaceContentLambda): rewind, play/pause
                        // (the controls' first focus) and forward in its pill, the seek preview while it shows, the
                        // title and subtitle, and the seek bar between the elapsed time and the length. The bar follows
                        // the position unless dragged (ProgressCalculator); a drag previews ([onScrub]) where its
                        // release seeks to ([onSeekTo]).
                        val durationMs = durationSec * 1000L
                        val dragging = remember { mutableStateOf(false) }
                        val progress = remember { mutableStateOf(0f) }
                        val scrub = remember { mutableStateOf<(Long?) -> Unit>({}) }.apply { value = { ms -> if (ms != null) onScrub(ms) } }
                        val scrubbing = remember { mutableStateOf(onScrubbing) }.apply { value = onScrubbing }
                        val seekTo = remember { mutableStateOf(onSeekTo) }.apply { value = onSeekTo }
                        @Suppress("UNCHECKED_CAST")
                        LaunchedEffect(positionSec, durationSec, block = ProgressCalculator(durationMs, positionSec * 1000L, dragging, progress, null) as suspend CoroutineScope.() -> Unit)
                        SurfaceContentLambda(
                            12f, 0f, isPlaying, false, onPlayPause, 0f, FocusRequester.Default, 0f, wakeLockController, title,
                            onSeekBack, onSeekForward, false, 0f, gestureState ?: SeekPreviewState(), progress.value, subtitle,
                            durationMs, positionSec * 1000L, scrubbing, progress, scrub, seekTo, dragging,
                        ).invoke(null, currentComposer, 0)
                    }
                    // More controls than the screen is wide: the row scrolls to the focused one.
                    Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                        // Previous, rewind, play/pause (the controls' first focus), forward, next, mute and cast: the
                        // first commit's PlayerOverlayContent ([controls]), PlayerOverlays.showPlayerControls.
                        if (controls != null) {
                            CompositionLocalProvider(PlayerOverlays.LocalPlayPauseFocus provides wakeLockController, PlayerOverlays.LocalSeekControlsShown provides (onScrub == null)) {
                                AnimatedVisibility(visible = true, content = controls)
                            }
                        }
                        Button(onClick = onSubtitles) { Text("CC") }
                        Button(onClick = onAudio) { Text("\u266B") }
                        Button(onClick = onSpeed) { Text("${playbackSpeed}x") }
                        Button(onClick = onSleepTimer) { Text("\u23F1") }
                        if (onAudioVideoSync != null) {
                            Button(onClick = onAudioVideoSync) { Text("A/V") }
                        }
                        if (streamUrl != null) {
                            Button(onClick = onRecord) { Text("\u25CF") }
                        }
                        if (onChannelList != null) {
                            Button(onClick = onChannelList) { Text("\u2261") }
                        }
                        if (onLiveTranslation != null) {
                            Button(onClick = onLiveTranslation) { Text(stringResource(if (translationOn) R.string.player_translation_stop else R.string.player_translation_start)) }
                        }
                        if (streamUrl != null && channel != null && onMultiView != null) {
                            Button(onClick = onMultiView) { Text(stringResource(R.string.multiview_title)) }
                        }
                        Button(onClick = onDetails) { Text("\u2139") }
                        Button(onClick = onQuality) { Text(qualityLabel ?: "HD") }
                        Button(onClick = onReplay) { Text("\u27F2") }
                        if (!isTvMode) {
                            Button(onClick = onFullscreen) { Text("\u26F6") }
                            Button(onClick = onRotate) { Text(if (isLandscape) "\u25AD" else "\u25AF") }
                            Button(onClick = onLock) { Text("\uD83D\uDD12") }
                            Button(onClick = onShare) { Text("\u21EA") }
                        }
                    }
                }
            }
        }
    }
}
