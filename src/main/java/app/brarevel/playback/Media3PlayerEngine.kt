package app.brarevel.playback

import android.content.Context
import android.util.Log
import androidx.annotation.OptIn
import android.media.AudioAttributes
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import I5.AudioFocusController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * The app's player engine on Media3's ExoPlayer. The player is built on first use and built again
 * after [release]; its state is published as flows (playback state, playing, position, duration,
 * title, retry status) for the view models and screens.
 *
 * A failed load of a network stream is retried when auto-retry is on, with a doubling delay
 * ([retryDelayMs]) up to [MAX_RETRY_ATTEMPTS] attempts, each one reloading the current media.
 */
@OptIn(UnstableApi::class)
class Media3PlayerEngine(
    private val context: Context,
    val httpClient: OkHttpClient,
    val audioCompatibilityStore: AudioCompatibilityStore,
    val crashReportFile: CrashReportFile,
) : PlayerEngine {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    var player: ExoPlayer? = null
        private set
    private var mediaTrackSelector: DefaultTrackSelector? = null

    val playbackState = MutableStateFlow(PlaybackState.IDLE)
    private val playingFlow = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> = playingFlow.asStateFlow()
    private val positionFlow = MutableStateFlow(0L)
    val positionMs: StateFlow<Long> = positionFlow.asStateFlow()
    private val durationFlow = MutableStateFlow(0L)
    val durationMs: StateFlow<Long> = durationFlow.asStateFlow()
    val mediaTitle = MutableStateFlow<String?>(null)
    val retryStatus = MutableStateFlow<PlayerRetryStatus?>(null)
    var errorMessage: String? = null

    /** True while a screen shows this engine's video. */
    var isAttached: Boolean = false

    /** Audio focus for the player; it sets the player's volume from mute and ducking, and pauses on a focus loss. */
    val audioFocus = AudioFocusController(
        context,
        onVolumeChanged = PlayerSubtitleSettingSink(this, 0)::invoke,
        onFocusGranted = PlayerSubtitleSettingSink(this, 1)::invoke,
        pauser = this,
    )
    private var tunnelingEnabled = false
    private var autoRetryEnabled = true
    private var retryAttempt = 0
    private var lastCategory: ErrorCategory? = null
    private var retryJob: Job? = null
    private var positionJob: Job? = null

    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            playbackState.value = when (state) {
                Player.STATE_BUFFERING -> PlaybackState.BUFFERING
                Player.STATE_READY -> PlaybackState.READY
                Player.STATE_ENDED -> PlaybackState.ENDED
                else -> PlaybackState.IDLE
            }
            if (state == Player.STATE_READY) {
                // Reaching READY ends a retry run.
                retryAttempt = 0
                lastCategory = null
                retryStatus.value = null
                errorMessage = null
            }
            publishState()
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            playingFlow.value = isPlaying
            if (isPlaying) startPositionUpdates() else positionJob?.cancel()
            publishState()
        }

        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
            // A blank title is stored as null.
            mediaTitle.value = mediaMetadata.title?.toString()?.takeIf { it.isNotBlank() }
        }

        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
            positionFlow.value = newPosition.positionMs
        }

        override fun onPlayerError(error: PlaybackException) {
            retryJob?.cancel()
            retryJob = null
            val category = ErrorClassifier.categorize(error)
            // A failure of another kind than the last one starts the count again.
            val attempt = if (retryAttempt > 0 && lastCategory == category) retryAttempt + 1 else 1
            lastCategory = category
            if (autoRetryEnabled && isRetryable(category) && attempt <= MAX_RETRY_ATTEMPTS) {
                val delayMs = retryDelayMs(attempt)
                retryAttempt = attempt
                retryStatus.value = PlayerRetryStatus(attempt, MAX_RETRY_ATTEMPTS, delayMs)
                Log.w("Media3PlayerEngine", "retry category=$category attempt=$attempt delayMs=$delayMs errorCode=${error.errorCodeName}")
                retryJob = scope.launch {
                    delay(delayMs)
                    retryJob = null
                    // A live stream that fell out of its window restarts at the live edge.
                    reloadAt(if (category == ErrorCategory.LIVE_WINDOW) null else player?.currentPosition, true)
                }
                return
            }
            Log.e("Media3PlayerEngine", "fatal-error category=$category errorCode=${error.errorCodeName} message=${MediaLog.redactMessage(error.message)}")
            retryStatus.value = null
            errorMessage = error.message
            playbackState.value = PlaybackState.ERROR
        }
    }

    /** The player, built with the engine's track selector and settings when there is none. */
    private fun obtainPlayer(): ExoPlayer {
        player?.let { return it }
        val selector = DefaultTrackSelector(context).apply {
            setParameters(buildUponParameters().setTunnelingEnabled(tunnelingEnabled))
        }
        val httpFactory = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
        val created = ExoPlayer.Builder(context)
            .setTrackSelector(selector)
            .setMediaSourceFactory(DefaultMediaSourceFactory(DefaultDataSource.Factory(context, httpFactory)))
            .build()
        created.addListener(listener)
        mediaTrackSelector = selector
        player = created
        audioFocus.applyVolume()
        return created
    }

    private fun startPositionUpdates() {
        positionJob?.cancel()
        positionJob = scope.launch {
            while (isActive) {
                publishState()
                delay(POSITION_UPDATE_MS)
            }
        }
    }

    /** Publishes the player's position and duration; an unknown duration is published as 0. */
    fun publishState() {
        val current = player ?: return
        positionFlow.value = current.currentPosition.coerceAtLeast(0L)
        durationFlow.value = current.duration.takeIf { it > 0L } ?: 0L
    }

    override fun prepare() {
        val current = player ?: return
        if (current.currentMediaItem != null) current.prepare()
    }

    override fun pause() {
        player?.pause()
    }

    /**
     * Plays again; a player that stopped or failed prepares its media first. Without audio focus
     * the player stays paused.
     */
    fun resume() {
        val current = player ?: return
        if (!audioFocus.requestAudioFocus(AudioAttributes.CONTENT_TYPE_MOVIE)) return
        if (current.playbackState == Player.STATE_IDLE) current.prepare()
        current.play()
    }

    fun togglePlayPause() {
        val current = player ?: return
        if (current.isPlaying) pause() else resume()
    }

    fun seekTo(positionMs: Long) {
        val current = player ?: return
        current.seekTo(positionMs.coerceAtLeast(0L))
        publishState()
    }

    fun skipNext() {
        player?.seekToNext()
    }

    fun skipPrevious() {
        player?.seekToPrevious()
    }

    fun setMuted(muted: Boolean) {
        audioFocus.setMuted(muted)
    }

    fun setTunnelingEnabled(enabled: Boolean) {
        tunnelingEnabled = enabled
        mediaTrackSelector?.let { it.setParameters(it.buildUponParameters().setTunnelingEnabled(enabled)) }
    }

    fun setAutoRetryEnabled(enabled: Boolean) {
        autoRetryEnabled = enabled
        if (!enabled) {
            retryJob?.cancel()
            retryJob = null
            retryStatus.value = null
        }
    }

    /** Loads the current media again at the current position, keeping play/pause as it is. */
    fun reload() {
        val current = player ?: return
        reloadAt(current.currentPosition, current.playWhenReady)
    }

    /** Starts the current media over after a failure, from where it stopped, and plays it. */
    fun retryPlayback() {
        retryJob?.cancel()
        retryJob = null
        retryAttempt = 0
        lastCategory = null
        retryStatus.value = null
        reloadAt(player?.currentPosition, true)
    }

    private fun reloadAt(positionMs: Long?, autoPlay: Boolean) {
        val current = player ?: return
        val item = current.currentMediaItem ?: return
        errorMessage = null
        if (positionMs != null && positionMs > 0L) current.setMediaItem(item, positionMs) else current.setMediaItem(item)
        current.playWhenReady = autoPlay
        current.prepare()
    }

    /** Stops the player but keeps its media, so [resume] or [prepare] can start it again. */
    fun stopPlayback() {
        retryJob?.cancel()
        retryJob = null
        player?.stop()
    }

    override fun stop() {
        stopPlayback()
        player?.clearMediaItems()
        playbackState.value = PlaybackState.IDLE
    }

    /** Stops and forgets the current media, its errors and its published state. */
    fun reset() {
        stop()
        retryAttempt = 0
        retryStatus.value = null
        errorMessage = null
        mediaTitle.value = null
        playingFlow.value = false
        positionFlow.value = 0L
        durationFlow.value = 0L
    }

    /** Takes the video off the screen that showed it; playback itself goes on. */
    fun detach() {
        isAttached = false
        player?.clearVideoSurface()
    }

    override fun release() {
        retryJob?.cancel()
        retryJob = null
        positionJob?.cancel()
        positionJob = null
        player?.let {
            it.removeListener(listener)
            it.release()
        }
        player = null
        mediaTrackSelector = null
        audioFocus.abandonAudioFocus()
        audioFocus.hasFocus = false
        isAttached = false
        playingFlow.value = false
        playbackState.value = PlaybackState.IDLE
    }

    companion object {
        const val MAX_RETRY_ATTEMPTS = 3
        private const val POSITION_UPDATE_MS = 500L

        /** 1 s before the first retry, doubling for each further attempt, at most 8 s. */
        fun retryDelayMs(attempt: Int): Long = (1000L shl (attempt - 1).coerceIn(0, 3))

        /**
         * Network, HTTP and live-window failures are worth another try; source, decoder, format
         * and DRM failures are not.
         */
        fun isRetryable(category: ErrorCategory): Boolean =
            category == ErrorCategory.NETWORK || category == ErrorCategory.HTTP || category == ErrorCategory.LIVE_WINDOW
    }
}
