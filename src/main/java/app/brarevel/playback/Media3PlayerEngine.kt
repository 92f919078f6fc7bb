package app.brarevel.playback

import android.content.Context
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.common.Format
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.SubtitleView
import androidx.annotation.OptIn
import android.media.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import android.net.Uri
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import I5.AudioFocusController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import app.brarevel.domain.model.AudioOutputPreference
import app.brarevel.domain.model.DecoderMode
import app.brarevel.domain.model.DrmScheme
import app.brarevel.domain.model.PlaybackCompatibilityKey
import app.brarevel.domain.model.PlaybackBufferMode
import app.brarevel.domain.model.VodHttpProtocolMode
import app.brarevel.domain.model.PlayerSurfaceMode
import app.brarevel.domain.model.StreamInfo
import app.brarevel.domain.model.StreamType
import app.network.client.ClientConfigurator
import app.network.client.ClientKey
import app.network.client.FfmpegExtensionAvailability
import app.network.client.PlaybackModeResolver
import app.network.health.ControlsHelper
import app.media.route.EmojiMetadataRepo
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import app.network.client.PreferredSortComparator
import app.timeshift.LiveTimeshiftState
import app.timeshift.StreamType2
import app.timeshift.TimeshiftCacheManager
import app.timeshift.TimeshiftConfig
import app.timeshift.TimeshiftStatus
import java.util.Locale
import app.brarevel.sync2.FfmpegModuleCheck
import app.brarevel.sync2.StreamMediaId
import app.brarevel.sync2.SubtitleStyleApplier
import streaming.ReflectiveModule
import kotlinx.coroutines.flow.MutableSharedFlow
import app.brarevel.engine.FfmpegMode
import app.brarevel.engine.PlaybackSettings
import app.live.translation.LiveTranslationSession
import app.network.client.AudioSinkWithCallback
import app.network.client.AudioSinkWrapper
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request

/**
 * The app's player engine on Media3's ExoPlayer. The player is built on first use and built again
 * after [release]; its state is published as flows (playback state, playing, position, duration,
 * title, tracks, retry status, errors) for the view models and screens. [PlayerListener] follows
 * the player: tracks, errors and their retries ([PlaybackRetryPolicy]), decoder fallbacks.
 */
@OptIn(UnstableApi::class)
class Media3PlayerEngine(
    private val context: Context,
    val httpClient: OkHttpClient,
    val compatibilityHistory: PlaybackCompatibilityStore,
    val audioCompatibilityStore: AudioCompatibilityStore,
    val crashReportFile: CrashReportFile,
) : PlayerEngine {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    var player: ExoPlayer? = null
        private set
    private var mediaTrackSelector: DefaultTrackSelector? = null

    val playbackState = MutableStateFlow(PlaybackState.IDLE)
    /** The engine's states, as StartLiveStream awaits the next one (through ChannelFlowCollector2). */
    val playbackEvents: kotlinx.coroutines.flow.Flow<PlaybackState> get() = playbackState
    internal val playingFlow = MutableStateFlow(false)
    override val isPlaying: StateFlow<Boolean> = playingFlow.asStateFlow()
    internal val positionFlow = MutableStateFlow(0L)
    val positionMs: StateFlow<Long> = positionFlow.asStateFlow()
    /**
     * Where a prepared item opens (PlaybackPreparation): 0, its start or a live stream's edge; a film or episode opened
     * from its saved place seeks there from the resume prompt, after its start.
     */
    val startPosition: StateFlow<Long> = MutableStateFlow(0L)
    private val durationFlow = MutableStateFlow(0L)
    val durationMs: StateFlow<Long> = durationFlow.asStateFlow()
    val mediaTitle = MutableStateFlow<String?>(null)
    val retryStatus = MutableStateFlow<PlayerRetryStatus?>(null)
    var errorMessage: String? = null

    /** Failures to show, as they happen. */
    val errorSink = MutableSharedFlow<PlaybackError>(extraBufferCapacity = 8)
    val errorEvents: SharedFlow<PlaybackError> = errorSink.asSharedFlow()
    /** The label of the last failure, for a preview that shows it (app.guide.ChannelTitleLauncher). */
    val playbackLabels = MutableSharedFlow<TaggedLabel?>(extraBufferCapacity = 8)
    /** A start or resume that stays paused because the audio focus was refused (the player's "waiting for audio" notice). */
    val audioRefused = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /** Where the player's credential save (app/playback/PlaybackResultCoroutine) goes; see credentials.CredentialStore. */
    val credentialStore = credentials.CredentialStore()

    /** Position the player jumped to at its last discontinuity (a seek, a period change). */
    val discontinuityPosition = MutableStateFlow<Long?>(null)
    val trackSelector = TrackSelectionState()
    /** The track lists and failures, under the names the engine's flow collectors read (ChannelFlowCollector). */
    val trackInfo: StateFlow<List<PlayerTrack>> get() = trackSelector.videoOptions
    val audioTracks: StateFlow<List<PlayerTrack>> get() = trackSelector.audioTracks
    val subtitleTracks: StateFlow<List<PlayerTrack>> get() = trackSelector.textTracks
    val errors: SharedFlow<PlaybackError> get() = errorEvents
    val audioStats = PlaybackStatsTracker(scope, { player }, { stallDetector.msSinceLastFrame() })

    /** An id of the current media (its URL, title and DRM) for what is learned per media. */
    var mediaId: String? = null
        private set

    /** The kind of stream being played (live or on-demand HLS, DASH, ...), resolved when it starts. */
    var resolvedStreamType: StreamType2? = null
        private set

    /** Retries of the current stream, or null when auto-retry is off. */
    var retryPolicy: PlaybackRetryPolicy? = null
        private set
    val retryContext: StreamType2?
        get() = resolvedStreamType
    internal var retryAttempt = 0
    internal var lastCategory: ErrorCategory? = null
    internal var retryJob: Job? = null

    /** True while a reload started by a retry runs; READY then ends the retry run. */
    internal var retryPending = false

    /** True from a recovery reload until playback runs again. */
    internal var recoveryPending = false
    internal var audioFallbackTried = false

    /** A seek to apply once the player is READY; with [seekAfterReady] the seek goes to just before the end. */
    internal var pendingSeekMs: Long? = null
    internal var seekAfterReady = false
    internal val seekPending: Boolean
        get() = pendingSeekMs != null || seekAfterReady

    var videoDecoderMode = DecoderMode.AUTO
        private set
    var audioDecoderMode = DecoderMode.AUTO
        private set

    /** Modes forced after a decoder failure of the current media; they win over the requested ones. */
    internal var videoDecoderOverride: DecoderMode? = null
    internal var audioDecoderOverride: DecoderMode? = null
    internal var decoderPolicy = DecoderPolicy.AUTO
    var activeDecoderPolicy = DecoderPolicy.AUTO
        internal set
    internal val videoModeResolver = DecoderModeResolver()
    internal val audioModeResolver = DecoderModeResolver()
    val videoDecoderPolicy: DecoderPolicy
        get() = DecoderPolicy.of(videoDecoderOverride ?: videoDecoderMode)
    val audioDecoderPolicy: DecoderPolicy
        get() = DecoderPolicy.of(audioDecoderOverride ?: audioDecoderMode)

    val activeVideoDecoderMode: DecoderMode
        get() = videoDecoderOverride ?: videoDecoderMode
    val activeAudioDecoderMode: DecoderMode
        get() = audioDecoderOverride ?: audioDecoderMode

    /** A decoder policy forced by the stall monitor for the current media; it sets the video decoder mode to match. */
    var fallbackVideoPolicy: DecoderPolicy? = null
        set(value) {
            field = value
            videoDecoderOverride = when (value) {
                DecoderPolicy.SOFTWARE_PREFERRED -> DecoderMode.SOFTWARE
                DecoderPolicy.HARDWARE_PREFERRED -> DecoderMode.HARDWARE
                DecoderPolicy.COMPATIBILITY -> DecoderMode.COMPATIBILITY
                DecoderPolicy.AUTO, null -> null
            }
        }

    /** Names of the decoders in use, as the player reported them when it set them up; a change of decoder is noted. */
    var videoDecoderName = "Unknown"
        set(value) {
            if (field != "Unknown" && field != value) lastCodecChange = "video $field -> $value"
            field = value
        }
    var audioDecoderName = "Unknown"
        set(value) {
            if (field != "Unknown" && field != value) lastCodecChange = "audio $field -> $value"
            field = value
        }

    /** The last switch from one decoder to another within a stream, for diagnostics. */
    var lastCodecChange = ""
        private set

    /** Whether the FFmpeg decoder extension is on the class path (it is not bundled), and its version. */
    val ffmpegInfo: FfmpegExtensionAvailability by lazy { FfmpegModuleCheck(ReflectiveModule()).moduleStatus() }

    /** Where the decoder choice came from: DEFAULT (settings) or a fallback made during playback. */
    val compatibilitySource: String
        get() = if (videoDecoderOverride != null || audioDecoderOverride != null) "PLAYBACK_FALLBACK" else "DEFAULT"

    /** Whether the current stream was asked to start playing on its own. */
    val autoPlayFlag = MutableStateFlow(false)

    /** Sets [autoPlayFlag]: a preview engine handed back to the Live TV list starts paused. */
    fun setAutoPlay(autoPlay: Boolean) {
        autoPlayFlag.value = autoPlay
    }

    /** Set once the Live TV list took this engine over from the player and prepared it. */
    @JvmField var isPrepared = false

    /** How the engine's owner keeps it: a kept-alive engine outlives the screen that handed it over. */
    @JvmField val config = Config()

    class Config {
        @JvmField var keepAlive = false
    }

    /** Whether the player is loading media. */
    val bufferingFlag = MutableStateFlow(false)

    /** Format of the video being shown. */
    val videoFormatFlow = MutableStateFlow<Format?>(null)

    /** The surface mode the shown view asked for. */
    var surfaceMode = PlayerSurfaceMode.AUTO
        private set

    /**
     * True for a provider's connection-limited stream (set by whoever starts it); the stall monitor
     * does not open it a second time to recover.
     */
    var isProviderStream = false

    /** Stall recoveries of the current stream: restarts, attempts and whether one was made. */
    var reconnectCount = 0
    var attempts = 0
    var recovered = false

    /**
     * Decoders and surfaces that kept failing on this device for the current media's kind of
     * stream (from the compatibility history); the codec selection skips such decoders and an AUTO
     * surface avoids such surfaces. [epoch] counts the media started, so a history answer for an
     * earlier one is dropped.
     */
    @JvmField
    var knownBadDecoders: Set<String> = emptySet()

    @JvmField
    var knownBadSurfaces: Set<String> = emptySet()

    @JvmField
    var epoch = 0L

    /** Buffer policy names learned per media (a promoted live HLS stream keeps its larger buffer). */
    val bufferPolicies = HashMap<String, String>()

    /** Name of the buffer policy the current player was built with. */
    var currentBufferPolicy: String? = null
        private set
    private var stallJob: Job? = null
    private var historyEpoch = -1L

    /** How audio leaves the app: FFMPEG_SOFTWARE, PLATFORM_SOFTWARE or PLATFORM_DECODER. */
    var audioOutputPath = "UNKNOWN"

    /**
     * Wall-clock time the current load was asked for, and whether its first frame was shown; the
     * first frame of a load is recorded as a success in the compatibility history.
     */
    var firstFrameRequestMs = 0L
    var firstFrameRendered = false
        set(value) {
            val first = value && !field
            field = value
            if (first) compatibilityKey()?.let { key -> scope.launch { CompatibilitySuccessRecorder(this@Media3PlayerEngine, key).record() } }
        }
    val ttffTracker = TtffTracker()
    val stallDetector = StallDetector()
    private val frameListener = VideoFrameListener(this)
    private val diagnosticsListener = PlayerDiagnosticsListener(this)

    /** The stream being played; a retry or reload opens this one. */
    var streamInfo: StreamInfo? = null
        private set
    val currentStreamInfo: StreamInfo?
        get() = streamInfo
    val currentStream: StreamInfo?
        get() = streamInfo

    /** The stream expected next (e.g. the neighbouring channel), whose connection is opened ahead. */
    var preloadStream: StreamInfo? = null
        private set
    private var preloadJob: Job? = null

    /** Counts the streams started; a retry scheduled for an older one is dropped. */
    var playbackGeneration = 0L
        private set

    /** The surface the shown video is rendered on. */
    val renderSurface = MutableStateFlow(RenderSurfaceType.SURFACE_VIEW)

    /** An embedded preview renders on a TextureView, which composes with the UI around it. */
    var previewMode: Boolean = false
        private set
    private var subtitleStyle: PlayerSubtitleStyle? = null
    private var shownView: PlayerViewHolder? = null

    /** True while a screen shows this engine's video. */
    var isAttached: Boolean = false

    /** Whether a screen uses the engine's video surface (the guide's preview sets it when it takes the engine over). */
    class SurfaceState(var isActive: Boolean = false)
    val surfaceState = SurfaceState()

    /** Local live rewind of the live streams this engine plays. */
    internal val timeshiftCache: TimeshiftCacheManager by lazy { TimeshiftCacheManager(context, httpClient) }

    /** The address health of the clients built for streams behind a proxy (ClientConfigurator's store). */
    private val proxyHealth = ControlsHelper()

    /** The rewind session's state, as the player shows it. */
    val timeshiftState = MutableStateFlow(LiveTimeshiftState())

    /** A note on rewind to show over the video (e.g. that it is still buffering), or null. */
    val rewindHint = MutableStateFlow<String?>(null)

    /** True while the player plays the rewind buffer instead of the live stream. */
    var isLocalRewindActive = false
    val isPlayingTimeshift: Boolean get() = isLocalRewindActive

    /** The overlay that a live pause turns off and stops (PlaybackToggle). */
    val overlay = PlaybackOverlay()

    /** Whether the overlay shows, as `debounceToggleFlag` reads it after its toggle. */
    val overlayActive: kotlinx.coroutines.flow.StateFlow<Boolean> get() = overlay.visible
    var localRewindStartPosition: Long? = null
    var localRewindIsLive = false
    /** The rewind buffer's start (on the wall clock) when a live pause opened it, for play to go on from the pause. */
    private var liveRewindBufferStartMs = 0L
    private var timeshiftJob: Job? = null
    private var timeshiftStateJob: Job? = null
    private var timeshiftMediaId: String? = null
    private var liveStreamInfo: StreamInfo? = null

    /** Audio focus for the player; it sets the player's volume from mute and ducking, and pauses on a focus loss. */
    val audioFocus = AudioFocusController(
        context,
        onVolumeChanged = PlayerSubtitleSettingSink(this, 0)::invoke,
        onFocusGranted = PlayerSubtitleSettingSink(this, 1)::invoke,
        pauser = this,
    )
    private var tunnelingEnabled = false
    internal var bufferMode = PlaybackBufferMode.AUTO
    private var protocolMode = VodHttpProtocolMode.AUTO

    /** The audio output (passthrough) preference, reported in the diagnostics; a change rebuilds the player (its sink is Media3's default, see PlaybackRenderersFactory). */
    var audioOutputPreference: AudioOutputPreference = AudioOutputPreference.AUTO
        set(value) {
            if (field == value) return
            field = value
            rebuildPlayer()
        }
    private var autoRetryEnabled = true
    private var positionJob: Job? = null

    @JvmField
    internal val listener = PlayerListener(this)

    /** What the renderers were last built from ([PlaybackRenderersFactory]). */
    @JvmField
    var configuration = PlaybackSettings(FfmpegMode.DEFAULT, FfmpegMode.DEFAULT, true, false)

    /** Whether the last audio sink built shifts the audio position by [activeRef] ([AudioSinkWithCallback]). */
    var audioVideoSyncActive: Boolean
        get() = channelUpdates.value
        set(value) {
            channelUpdates.value = value
        }

    /** [audioVideoSyncActive] as it changes: the player's A/V mode (ChannelLoadCoroutine). */
    val channelUpdates = MutableStateFlow(false)

    /**
     * The engine's notices (ObservePlayerStateCoroutine): a retry of the stream begins ([RetryNotice]) and the stream
     * plays again after one ([ResumeNotice]).
     */
    val stateUpdates: kotlinx.coroutines.flow.Flow<app.notice.PlaybackNotice> = kotlinx.coroutines.flow.flow {
        var retrying = false
        kotlinx.coroutines.flow.combine(retryStatus, playbackState, ::Pair).collect { (retry, state) ->
            if (retry != null && !retrying) {
                retrying = true
                emit(app.notice.RetryNotice)
            } else if (retry == null && retrying && state == PlaybackState.READY) {
                retrying = false
                emit(app.notice.ResumeNotice)
            }
        }
    }

    /** The audio offset, in microseconds, that the A/V sync sink adds to the audio position ([setAudioOffsetMs]). */
    @JvmField
    val activeRef = AtomicLong(0L)

    /** Asks for the state flows to be read from the player again. */
    @JvmField
    val refreshRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    @JvmField
    val stateHolder = playbackState

    /** The running live translation, which takes the PCM the audio sink plays ([AudioSinkWrapper]). */
    var audioBufferListener: LiveTranslationSession? = null
    val liveTranslationSession: LiveTranslationSession? get() = audioBufferListener

    /** The live translation's captions, drawn into the subtitles of the view shown. */
    val captionOverlay = CaptionOverlay()

    fun currentState(): PlaybackState = playbackState.value

    /** Keeps the published position moving while the player plays. */
    private val positionListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) startPositionUpdates() else positionJob?.cancel()
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
            bufferingFlag.value = isLoading
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            videoFormatFlow.value = player?.videoFormat
        }

        override fun onPlaybackStateChanged(state: Int) {
            // Loading starts a phase the stall monitor measures from.
            if (state == Player.STATE_BUFFERING) stallDetector.enterPhase(player?.currentPosition ?: 0L)
            // The rewind buffer played to its end has reached where live stood: back to live, as a step forward to its
            // end goes (SeekForwardTenSeconds); a live channel never ends (PlayerStateHandler).
            if (state == Player.STATE_ENDED && isLocalRewindActive && player?.playWhenReady == true) jumpToLive()
        }
    }

    /**
     * Starts [info]. A recovery start ([resumePlayback]) keeps the retry count of the stream it
     * restarts; a fresh start clears it. [seekPositionMs] picks the start position; without it a
     * live stream starts at its live edge.
     */
    fun startPlayback(info: StreamInfo, resumePlayback: Boolean, seekPositionMs: Long?, autoPlayWhenReady: Boolean) {
        if (!resumePlayback) {
            clearRetries()
            reconnectCount = 0
            attempts = 0
            recovered = false
        }
        playStream(info, seekToLive = seekPositionMs == null, startPositionMs = seekPositionMs, playWhenReady = autoPlayWhenReady)
    }

    /** Opens [streamInfo] in the player with its headers, format and DRM, and prepares it. */
    fun playStream(streamInfo: StreamInfo, seekToLive: Boolean, startPositionMs: Long?, playWhenReady: Boolean) {
        retryJob?.cancel()
        retryJob = null
        playbackGeneration += 1
        val newMedia = StreamMediaId.mediaIdFor(streamInfo)
        if (newMedia != mediaId) {
            epoch += 1
            knownBadDecoders = emptySet()
            knownBadSurfaces = emptySet()
            // Another media: its decoders start from the requested modes and its tracks are unknown.
            videoDecoderOverride = null
            audioDecoderOverride = null
            audioFallbackTried = false
            trackSelector.clear()
            audioStats.reset()
        }
        mediaId = newMedia
        this.streamInfo = streamInfo
        resolvedStreamType = resolveStreamType(streamInfo)
        if (!isLocalRewindActive) startTimeshift(streamInfo, newMedia)
        firstFrameRendered = false
        stallDetector.reset()
        firstFrameRequestMs = System.currentTimeMillis()
        ttffTracker.markRequest()
        retryPolicy = if (autoRetryEnabled) PlaybackRetryPolicy(resolvedStreamType) else null
        decoderPolicy = DecoderPolicy.of(videoDecoderOverride ?: videoDecoderMode)
        activeDecoderPolicy = decoderPolicy
        errorMessage = null
        autoPlayFlag.value = playWhenReady
        videoFormatFlow.value = null
        // A media promoted to another buffer policy needs a player built with it.
        if (player != null && currentBufferPolicy != effectiveBufferPolicy().label) releasePlayerOnly()
        val current = obtainPlayer()
        if (stallJob?.isActive != true) stallJob = scope.launch { StallMonitorLoop(this@Media3PlayerEngine).run() }
        if (epoch != historyEpoch) {
            historyEpoch = epoch
            val mediaType = resolvedStreamType?.name.orEmpty()
            scope.launch { CompatibilityHistoryLoader(this@Media3PlayerEngine, streamInfo.url, mediaType, epoch).load() }
        }
        val item = mediaItemFor(streamInfo)
        val source = DefaultMediaSourceFactory(DefaultDataSource.Factory(context, httpDataSourceFactory(streamInfo))).createMediaSource(item)
        // The rewind buffer opens where LocalRewindStreamLoader asked (its start position), once; opened from live
        // without one (a live pause), where live stood then, the buffer's end.
        if (isLocalRewindActive && localRewindStartPosition == null && localRewindIsLive) liveRewindBufferStartMs = timeshiftState.value.bufferStartMs
        val rewindStart = localRewindStartPosition ?: timeshiftState.value.liveEdgePositionMs.takeIf { localRewindIsLive }
        val start = startPositionMs ?: rewindStart?.takeIf { isLocalRewindActive }.also { localRewindStartPosition = null }
        if (start != null && start > 0L) current.setMediaSource(source, start) else current.setMediaSource(source)
        if (seekToLive) current.seekToDefaultPosition()
        current.playWhenReady = playWhenReady && audioFocus.requestAudioFocus(AudioAttributes.CONTENT_TYPE_MOVIE)
        if (playWhenReady && !current.playWhenReady) audioRefused.tryEmit(Unit)
        current.prepare()
    }

    /** Starts the rewind session of a stream that another media replaced (a live one buffers, others end it). */
    private fun startTimeshift(info: StreamInfo, media: String) {
        if (media == timeshiftMediaId || previewMode) return
        val type = resolvedStreamType ?: return
        timeshiftMediaId = media
        liveStreamInfo = info
        if (timeshiftStateJob == null) timeshiftStateJob = scope.launch { EngineEventCollector(this@Media3PlayerEngine).run() }
        timeshiftJob?.cancel()
        timeshiftJob = scope.launch { PrepareStreamTask(this@Media3PlayerEngine, info, media, type).run() }
    }

    /**
     * Takes new rewind settings: turned off, the session ends (a rewound player goes back to live);
     * turned on, the live stream playing starts buffering.
     */
    fun setTimeshiftConfig(config: TimeshiftConfig) {
        if (config == timeshiftCache.config) return
        timeshiftCache.config = config
        val live = liveStreamInfo ?: return
        timeshiftJob?.cancel()
        if (!config.enabled) {
            val rewound = isLocalRewindActive
            isLocalRewindActive = false
            timeshiftJob = scope.launch { ReleaseStreamTask(this@Media3PlayerEngine, rewound, live).run() }
        } else {
            val type = resolveStreamType(live)
            timeshiftJob = scope.launch { PrepareStreamTask(this@Media3PlayerEngine, live, StreamMediaId.mediaIdFor(live), type).run() }
        }
    }

    /**
     * Publishes the rewind session's [state], while the rewind buffer plays with how far its position stands behind
     * the buffer's end; a session that failed or ended while rewound goes back to live.
     */
    fun applyResetLifecycleState(state: LiveTimeshiftState) {
        timeshiftState.value = if (isLocalRewindActive) state.copy(currentOffsetFromLiveMs = state.liveEdgePositionMs - (player?.currentPosition ?: 0L)) else state
        if (isLocalRewindActive && (state.status == TimeshiftStatus.FAILED || state.status == TimeshiftStatus.DISABLED)) jumpToLive()
    }

    /** Sets the rewind job that runs now ([next], or none). */
    fun clearStreamState(next: Job?) {
        timeshiftJob = next
    }

    fun updateHint(hint: String?) {
        rewindHint.value = hint
    }

    /** Plays what the rewind session buffered, from its start. */
    fun startLocalRewind(playWhenReady: Boolean) {
        val info = streamInfo ?: return
        if (isLocalRewindActive || liveStreamInfo !== info) return
        scope.launch { LocalRewindStreamLoader(this@Media3PlayerEngine, info, null, false, playWhenReady).load() }
    }

    /** Leaves the rewind buffer for the live stream; the session keeps buffering. */
    fun jumpToLive() {
        val live = liveStreamInfo ?: return
        if (!isLocalRewindActive) return
        isLocalRewindActive = false
        localRewindStartPosition = null
        timeshiftState.value = timeshiftState.value.copy(currentOffsetFromLiveMs = 0L)
        val state = timeshiftCache.stateFlow.value
        if (state.status == TimeshiftStatus.PAUSED_BEHIND_LIVE) timeshiftCache.stateFlow.value = state.copy(status = TimeshiftStatus.LIVE)
        playStream(live, seekToLive = true, startPositionMs = null, playWhenReady = true)
    }

    /**
     * Plays the track [trackId] of [type] (as the published track lists name it); for video the
     * "auto" entry hands the choice back to the adaptive selection. Text tracks turn subtitles on.
     */
    fun selectTrack(type: ErrorState, trackId: String) {
        val current = player ?: return
        val trackType = when (type) {
            ErrorState.AUDIO -> C.TRACK_TYPE_AUDIO
            ErrorState.VIDEO -> C.TRACK_TYPE_VIDEO
            ErrorState.TEXT -> C.TRACK_TYPE_TEXT
        }
        if (type == ErrorState.VIDEO && trackId == TrackSelectionState.AUTO_VIDEO_TRACK_ID) {
            trackSelector.selectedVideoTrackId = trackId
            current.trackSelectionParameters = current.trackSelectionParameters.buildUpon().clearOverridesOfType(trackType).build()
            return
        }
        for (group in current.currentTracks.groups) {
            if (group.type != trackType) continue
            for (index in 0 until group.length) {
                // The same id the published lists give a track (see PlayerListener).
                val id = group.mediaTrackGroup.getFormat(index).id ?: "${group.mediaTrackGroup.hashCode()}_$index"
                if (id != trackId) continue
                if (type == ErrorState.VIDEO) trackSelector.selectedVideoTrackId = id
                current.trackSelectionParameters = current.trackSelectionParameters.buildUpon()
                    .setTrackTypeDisabled(trackType, false)
                    .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, index))
                    .build()
                return
            }
        }
    }

    /** Turns subtitles off. */
    fun disableSubtitles() {
        val current = player ?: return
        current.trackSelectionParameters = current.trackSelectionParameters.buildUpon()
            .clearOverridesOfType(C.TRACK_TYPE_TEXT)
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
            .build()
    }

    /** True while subtitles are turned off. */
    fun subtitlesDisabled(): Boolean = player?.trackSelectionParameters?.disabledTrackTypes?.contains(C.TRACK_TYPE_TEXT) == true

    /** Plays at [speed] times normal speed. */
    fun setPlaybackSpeed(speed: Float) {
        player?.setPlaybackSpeed(speed)
    }

    /** Takes a refreshed description of the current stream (e.g. a new token URL); the next reload opens it. */
    fun setInfo(info: StreamInfo) {
        streamInfo = info
    }

    /**
     * Remembers the stream expected next and opens a connection to it ahead of time, so switching
     * to it starts faster; null forgets it.
     */
    fun setPreloadStream(info: StreamInfo?) {
        preloadJob?.cancel()
        preloadJob = null
        preloadStream = info
        if (info == null || info.url.isBlank() || !info.url.startsWith("http")) return
        preloadJob = scope.launch {
            withContext(Dispatchers.IO) {
                runCatching {
                    val request = Request.Builder().url(info.url).header("Range", "bytes=0-0").apply {
                        info.userAgent?.takeIf { it.isNotBlank() }?.let { header("User-Agent", it) }
                        info.headers.forEach { (name, value) -> header(name, value) }
                    }.build()
                    val client = if (protocolMode == VodHttpProtocolMode.COMPATIBILITY_HTTP1) {
                        httpClient.newBuilder().protocols(listOf(Protocol.HTTP_1_1)).build()
                    } else httpClient
                    client.newCall(request).execute().close()
                }.onFailure { Log.d("Media3PlayerEngine", "preload skipped: ${it.message}") }
            }
        }
    }

    private fun httpDataSourceFactory(info: StreamInfo): HttpDataSource.Factory {
        val properties = LinkedHashMap(info.headers)
        info.refererUrl?.takeIf { it.isNotBlank() }?.let { properties.putIfAbsent("Referer", it) }
        info.cookieHeader?.takeIf { it.isNotBlank() }?.let { properties.putIfAbsent("Cookie", it) }
        // A stream behind an HTTP proxy (a Stalker portal's) opens over the client app.network.client's
        // ClientConfigurator builds for it, which sets the proxy; Media3's own HTTP source takes none.
        if (info.proxyHost.isNotBlank()) {
            val mode = PlaybackModeResolver.resolveMode(info, resolveStreamType(info), false)
            val port = Uri.parse(info.url).port
            val key = ClientKey(mode, false, port, info.allowInvalidSsl, info.proxyHost.trim(), info.proxyPort)
            return OkHttpDataSource.Factory(ClientConfigurator(info, EmojiMetadataRepo(httpClient, proxyHealth), mode, port, false).invoke(key))
                .setUserAgent(info.userAgent?.takeIf { it.isNotBlank() })
                .setDefaultRequestProperties(properties)
        }
        return DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .setUserAgent(info.userAgent?.takeIf { it.isNotBlank() })
            .setDefaultRequestProperties(properties)
    }

    /** The player, built with the engine's track selector and settings when there is none. */
    private fun obtainPlayer(): ExoPlayer {
        player?.let { return it }
        val selector = DefaultTrackSelector(context).apply {
            setParameters(buildUponParameters().setTunnelingEnabled(tunnelingEnabled))
        }
        // The compatibility video mode renders with the simple video renderer, which never reuses a codec.
        configuration = PlaybackSettings(FfmpegMode.DEFAULT, FfmpegMode.DEFAULT, true, activeVideoDecoderMode == DecoderMode.COMPATIBILITY)
        val renderers = PlaybackRenderersFactory(configuration, this, codecSelector, codecSelector, context)
            .setEnableDecoderFallback(true)
        val buffer = effectiveBufferPolicy()
        val created = ExoPlayer.Builder(context, renderers)
            .setTrackSelector(selector)
            .setLoadControl(
                DefaultLoadControl.Builder()
                    .setBufferDurationsMs(buffer.minBufferMs, buffer.maxBufferMs, buffer.playbackBufferMs, buffer.rebufferMs)
                    .setTargetBufferBytes(buffer.targetBufferBytes)
                    .setPrioritizeTimeOverSizeThresholds(buffer.prioritizeTimeOverSizeThresholds)
                    .build()
            )
            .build()
        currentBufferPolicy = buffer.label
        created.addListener(listener)
        created.addListener(positionListener)
        created.addAnalyticsListener(diagnosticsListener)
        created.setVideoFrameMetadataListener(frameListener)
        mediaTrackSelector = selector
        player = created
        audioFocus.applyVolume()
        shownView?.let { bind(it, created) }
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
        if (!audioFocus.requestAudioFocus(AudioAttributes.CONTENT_TYPE_MOVIE)) { audioRefused.tryEmit(Unit); return }
        // The buffer a live pause opened ends where it paused: play goes on in the buffer as it stands now, from the
        // paused position less what the buffer dropped from its start since.
        val paused = streamInfo
        if (isLocalRewindActive && localRewindIsLive && paused != null) {
            val start = (current.currentPosition - (timeshiftState.value.bufferStartMs - liveRewindBufferStartMs)).coerceAtLeast(0L)
            scope.launch { LocalRewindStreamLoader(this@Media3PlayerEngine, paused, start, false, true).load() }
            return
        }
        if (current.playbackState == Player.STATE_IDLE) current.prepare()
        current.play()
    }

    /** Plays or pauses, and the delay the multiview applies with it (ThrottledUpdate, whose caller is lost; no file reads it). */
    fun setPlaying(playing: Boolean) = if (playing) resume() else pause()
    @JvmField var delayMs = 0L
    fun setDelay(delayMs: Long) { this.delayMs = delayMs }

    fun togglePlayPause() {
        val current = player ?: return
        if (current.isPlaying) pause() else resume()
    }

    fun seekTo(positionMs: Long) {
        val current = player ?: return
        current.seekTo(positionMs.coerceAtLeast(0L))
        publishState()
    }

    /** To the stream's default position, a live stream's live edge (guide/PlayerActionReference 18, `seekToLiveEdge`). */
    fun seekToDefaultPosition() {
        player?.seekToDefaultPosition()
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

    /** How much the player buffers ahead; a change rebuilds the player. */
    fun setBufferMode(mode: PlaybackBufferMode) {
        if (bufferMode == mode) return
        bufferMode = mode
        rebuildPlayer()
    }

    /** HTTP version for on-demand streams; COMPATIBILITY_HTTP1 keeps connections on HTTP/1.1. */
    fun setProtocolMode(mode: VodHttpProtocolMode) {
        protocolMode = mode
    }

    /**
     * Builds the player again with the current settings and reopens the stream where it was, so
     * settings that only a new player takes (buffering, audio output) apply at once.
     */
    private fun rebuildPlayer() {
        val current = player ?: return
        val info = streamInfo
        val positionMs = current.currentPosition.takeIf { it > 0L && !current.isCurrentMediaItemLive }
        val playWhenReady = current.playWhenReady
        releasePlayerOnly()
        if (info != null) playStream(info, seekToLive = positionMs == null, startPositionMs = positionMs, playWhenReady = playWhenReady)
    }

    /** The buffer policy for the current media: a promoted one if it was learned, else the mode's. */
    private fun effectiveBufferPolicy() =
        if (mediaId?.let { bufferPolicies.containsKey(it) } == true) LIVE_HLS_HIGH_QUALITY_POLICY else bufferPolicyFor(bufferMode)

    /** Releases the ExoPlayer alone; the engine's stream and views stay for the next one. */
    private fun releasePlayerOnly() {
        val current = player ?: return
        shownView?.let { unbind(it) }
        current.removeListener(listener)
        current.removeListener(positionListener)
        current.release()
        player = null
        mediaTrackSelector = null
        currentBufferPolicy = null
    }

    /** Playback is asked for and the player is loading or playing. */
    fun isPlaybackActive(): Boolean {
        val current = player ?: return false
        return current.playWhenReady && (current.playbackState == Player.STATE_READY || current.playbackState == Player.STATE_BUFFERING)
    }

    /** The current stream has shown its first frame. */
    fun isPlaybackStarted(): Boolean = firstFrameRendered

    /**
     * Gives up on the current stream for [reason] (e.g. NO_FIRST_FRAME, VIDEO_STALL): playback
     * stops, the state turns to ERROR and the failure is reported.
     */
    fun fail(reason: String) {
        Log.e("Media3PlayerEngine", "fail reason=$reason target=${MediaLog.redactUrl(streamInfo?.url.orEmpty())}")
        retryJob?.cancel()
        retryJob = null
        player?.stop()
        errorMessage = reason
        playbackState.value = PlaybackState.ERROR
        playbackLabels.tryEmit(PlaybackFailureTag(reason))
        compatibilityKey()?.let { key -> scope.launch { CompatibilityFailureRecorder(this@Media3PlayerEngine, key, reason).record() } }
        errorSink.tryEmit(PlaybackError("Playback stopped on this device ($reason). Try another stream or open diagnostics.", 0))
    }

    /** A short description of a failure for the log: its class and redacted message. */
    fun describeFailure(t: Throwable): String = "${t.javaClass.simpleName}: ${MediaLog.redactMessage(t.message)}"

    /**
     * The combination the current stream plays on: this device, the stream kind, the video format
     * and size class, the video decoder and the surface; null before the stream is known.
     */
    fun compatibilityKey(): PlaybackCompatibilityKey? {
        val type = resolvedStreamType ?: return null
        val format = videoFormatFlow.value ?: player?.videoFormat
        val height = format?.height ?: 0
        val bucket = when {
            height <= 0 -> "unknown"
            height >= 2160 -> "2160"
            height >= 1080 -> "1080"
            height >= 720 -> "720"
            else -> "sd"
        }
        return PlaybackCompatibilityKey(
            Build.FINGERPRINT.orEmpty(),
            Build.MODEL.orEmpty(),
            Build.VERSION.SDK_INT,
            type.name,
            format?.sampleMimeType ?: "unknown",
            bucket,
            videoDecoderName,
            renderSurface.value.name,
        )
    }

    /** Records a diagnostic failure code (e.g. VIDEO_STALL) without stopping playback. */
    fun reportError(code: String) {
        Log.w("Media3PlayerEngine", "error code=$code target=${MediaLog.redactUrl(streamInfo?.url.orEmpty())}")
        errorMessage = code
    }

    fun setAutoRetryEnabled(enabled: Boolean) {
        autoRetryEnabled = enabled
        retryPolicy = if (enabled && streamInfo != null) PlaybackRetryPolicy(resolvedStreamType) else null
        if (!enabled) clearRetries()
    }

    /** The decoder modes asked for (settings or the player screen); they apply from the next load. */
    fun setDecoderModes(video: DecoderMode, audio: DecoderMode) {
        videoDecoderMode = video
        audioDecoderMode = audio
        videoDecoderOverride = null
        audioDecoderOverride = null
    }

    fun isLive(): Boolean = isCurrentItemLive() || resolvedStreamType?.isLiveStream() == true

    fun isCurrentItemLive(): Boolean = player?.isCurrentMediaItemLive == true

    fun logEvent(event: String) {
        Log.i("Media3PlayerEngine", "event $event mediaId=$mediaId type=$resolvedStreamType")
    }

    /**
     * Records a failure a renderer reported without stopping playback (audio sink or codec
     * errors): logged, and kept as the last error message.
     */
    fun reportError(error: Exception, source: String) {
        Log.w("Media3PlayerEngine", "$source-error ${error.causeChain()} target=${MediaLog.redactUrl(streamInfo?.url.orEmpty())}")
        errorMessage = error.message ?: error.javaClass.simpleName
    }

    fun logState(tag: String) {
        val current = player
        Log.i(
            "Media3PlayerEngine",
            "state $tag state=${playbackState.value} playing=${playingFlow.value} position=${current?.currentPosition} " +
                "buffered=${current?.totalBufferedDuration} type=$resolvedStreamType target=${MediaLog.redactUrl(streamInfo?.url.orEmpty())}"
        )
    }

    /**
     * Handles a problem the listener found with the stream. A stream whose audio has no decoder
     * ("audio-track-missing") is opened once more with software audio decoding; true when that
     * was done, false when nothing is left to try.
     */
    fun reportIssue(issue: String, details: List<String>): Boolean {
        val info = streamInfo ?: return false
        Log.w("Media3PlayerEngine", "issue $issue details=${details.joinToString()} target=${MediaLog.redactUrl(info.url)}")
        if (issue != "audio-track-missing" || audioDecoderOverride == DecoderMode.SOFTWARE) return false
        audioDecoderOverride = DecoderMode.SOFTWARE
        mediaId?.let { audioModeResolver.remember(it, DecoderMode.SOFTWARE) }
        reload(info, autoPlay = player?.playWhenReady ?: true, positionOverrideMs = player?.currentPosition?.takeIf { it > 0L && !isCurrentItemLive() }, recovery = true)
        return true
    }

    /**
     * Decoders in the order the current modes ask for: software ones (by codec name) first for SOFTWARE and
     * COMPATIBILITY, last for HARDWARE, the platform's order for AUTO.
     */
    private val codecSelector = MediaCodecSelector { mimeType, requiresSecureDecoder, requiresTunnelingDecoder ->
        val infos = MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
        // Decoders known to fail go last (PreferredSortComparator kind 0), tried only when the others fail;
        // then the policy's software-decoder rule (CompositeComparator's decoder case).
        val mode = if (mimeType.startsWith("audio/")) audioDecoderOverride ?: audioDecoderMode else videoDecoderOverride ?: videoDecoderMode
        infos.sortedWith(app.pin.CompositeComparator(11, PreferredSortComparator(0, knownBadDecoders.mapTo(HashSet()) { it.lowercase(Locale.ROOT) }), DecoderPolicy.of(mode)))
    }

    /** Loads the current media again at the current position, keeping play/pause as it is. */
    fun reload() {
        val current = player ?: return
        reloadAt(current.currentPosition, current.playWhenReady)
    }

    /**
     * Opens [info] again, at [positionOverrideMs] or else at its default position. A [recovery]
     * reload belongs to a retry: its READY ends the retry run.
     */
    fun reload(info: StreamInfo, autoPlay: Boolean, positionOverrideMs: Long?, recovery: Boolean) {
        retryPending = recovery
        recoveryPending = recovery
        playStream(info, seekToLive = positionOverrideMs == null, startPositionMs = positionOverrideMs, playWhenReady = autoPlay)
    }

    private fun clearRetries() {
        retryJob?.cancel()
        retryJob = null
        retryAttempt = 0
        lastCategory = null
        retryPending = false
        retryStatus.value = null
    }

    /** Starts the current media over after a failure, from where it stopped, and plays it. */
    fun retryPlayback() {
        clearRetries()
        reloadAt(player?.currentPosition, true)
    }

    private fun reloadAt(positionMs: Long?, autoPlay: Boolean) {
        val current = player ?: return
        // The stream as last described (a refreshed URL included) is opened again.
        streamInfo?.let { info ->
            playStream(info, seekToLive = positionMs == null, startPositionMs = positionMs, playWhenReady = autoPlay)
            return
        }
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
        isLocalRewindActive = false
        timeshiftMediaId = null
        liveStreamInfo = null
        timeshiftJob?.cancel()
        if (timeshiftStateJob != null) timeshiftJob = scope.launch { EngineWarmUpTask(this@Media3PlayerEngine).run() }
        player?.clearMediaItems()
        streamInfo = null
        playbackState.value = PlaybackState.IDLE
    }

    /** Stops and forgets the current media, its errors and its published state. */
    fun reset() {
        stop()
        clearRetries()
        audioStats.reset()
        trackSelector.clear()
        mediaId = null
        resolvedStreamType = null
        errorMessage = null
        mediaTitle.value = null
        playingFlow.value = false
        positionFlow.value = 0L
        durationFlow.value = 0L
    }

    /** Takes the video off the screen that showed it; playback itself goes on. */
    fun detach() {
        isAttached = false
        shownView?.let { unbind(it) }
        player?.clearVideoSurface()
    }

    fun setPreviewMode(preview: Boolean) {
        previewMode = preview
    }

    /** Styles the subtitles of the shown video, and of any view made later. */
    fun setPlaybackStyle(style: PlayerSubtitleStyle) {
        subtitleStyle = style
        shownView?.let { SubtitleStyleApplier(style).applySubtitleStyle(it.subtitles) }
    }

    override fun createView(context: Context, surfaceMode: PlayerSurfaceMode, scaleMode: ResizeMode?): View {
        val root = FrameLayout(context)
        val frame = AspectRatioFrameLayout(context).apply {
            resizeMode = when (scaleMode) {
                ResizeMode.FILL -> AspectRatioFrameLayout.RESIZE_MODE_FILL
                ResizeMode.ZOOM -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                ResizeMode.FIT, null -> AspectRatioFrameLayout.RESIZE_MODE_FIT
            }
        }
        root.addView(frame, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
        val subtitles = SubtitleView(context)
        subtitleStyle?.let { SubtitleStyleApplier(it).applySubtitleStyle(subtitles) }
        root.addView(subtitles, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val holder = PlayerViewHolder(root, frame, subtitles)
        root.tag = holder
        this.surfaceMode = surfaceMode
        setSurface(holder, surfaceMode)
        show(holder)
        return root
    }

    /** The audio's offset against the video, in ms, as the player's audio sync setting gives it. */
    var audioOffsetMs = 0
        private set

    fun setAudioOffsetMs(offsetMs: Int) {
        audioOffsetMs = offsetMs
        activeRef.set(offsetMs * 1000L)
    }

    /** Shows the video on the surface [mode] asks for, from the shown view on. */
    fun setSurfaceMode(mode: PlayerSurfaceMode) {
        surfaceMode = mode
        shownView?.let { updateView(it.root, mode) }
    }

    override fun updateView(view: View, surfaceMode: PlayerSurfaceMode) {
        val holder = view.tag as? PlayerViewHolder ?: return
        this.surfaceMode = surfaceMode
        if (holder.surfaceType != surfaceTypeFor(surfaceMode)) {
            unbind(holder)
            setSurface(holder, surfaceMode)
        }
        show(holder)
    }

    override fun releaseView(view: View) {
        val holder = view.tag as? PlayerViewHolder ?: return
        unbind(holder)
        if (shownView === holder) {
            shownView = null
            captionOverlay.playerView = null
            isAttached = false
        }
    }

    private fun surfaceTypeFor(surfaceMode: PlayerSurfaceMode): RenderSurfaceType = when (surfaceMode) {
        PlayerSurfaceMode.SURFACE_VIEW -> RenderSurfaceType.SURFACE_VIEW
        PlayerSurfaceMode.TEXTURE_VIEW -> RenderSurfaceType.TEXTURE_VIEW
        PlayerSurfaceMode.AUTO -> {
            val preferred = if (previewMode) RenderSurfaceType.TEXTURE_VIEW else RenderSurfaceType.SURFACE_VIEW
            val other = if (preferred == RenderSurfaceType.SURFACE_VIEW) RenderSurfaceType.TEXTURE_VIEW else RenderSurfaceType.SURFACE_VIEW
            if (preferred.name in knownBadSurfaces && other.name !in knownBadSurfaces) other else preferred
        }
    }

    private fun setSurface(holder: PlayerViewHolder, surfaceMode: PlayerSurfaceMode) {
        val type = surfaceTypeFor(surfaceMode)
        holder.frame.removeAllViews()
        val surface = if (type == RenderSurfaceType.TEXTURE_VIEW) TextureView(holder.root.context) else SurfaceView(holder.root.context)
        holder.frame.addView(surface, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        holder.surface = surface
        holder.surfaceType = type
    }

    /** Makes [holder] the view the video is shown in; the view shown before lets go of the player. */
    private fun show(holder: PlayerViewHolder) {
        shownView?.takeIf { it !== holder }?.let { unbind(it) }
        shownView = holder
        captionOverlay.playerView = holder.subtitles
        isAttached = true
        renderSurface.value = holder.surfaceType
        player?.let { bind(holder, it) }
    }

    private fun bind(holder: PlayerViewHolder, target: ExoPlayer) {
        if (holder.boundTo === target) return
        unbind(holder)
        when (val surface = holder.surface) {
            is TextureView -> target.setVideoTextureView(surface)
            is SurfaceView -> target.setVideoSurfaceView(surface)
        }
        val viewListener = object : Player.Listener {
            override fun onVideoSizeChanged(videoSize: VideoSize) {
                if (videoSize.width > 0 && videoSize.height > 0) {
                    holder.frame.setAspectRatio(videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height)
                }
            }

            override fun onCues(cueGroup: CueGroup) {
                holder.subtitles.setCues(cueGroup.cues)
            }
        }
        target.addListener(viewListener)
        holder.listener = viewListener
        holder.boundTo = target
    }

    private fun unbind(holder: PlayerViewHolder) {
        val target = holder.boundTo ?: return
        when (val surface = holder.surface) {
            is TextureView -> target.clearVideoTextureView(surface)
            is SurfaceView -> target.clearVideoSurfaceView(surface)
        }
        holder.listener?.let { target.removeListener(it) }
        holder.listener = null
        holder.boundTo = null
        holder.subtitles.setCues(emptyList())
    }

    /** The parts of a view made by [createView], and the player currently drawing into it. */
    private class PlayerViewHolder(val root: FrameLayout, val frame: AspectRatioFrameLayout, val subtitles: SubtitleView) {
        var surface: View? = null
        var surfaceType = RenderSurfaceType.SURFACE_VIEW
        var boundTo: ExoPlayer? = null
        var listener: Player.Listener? = null
    }

    /** Its events are the playback state's changes. */
    override fun getEvents(): kotlinx.coroutines.flow.Flow<*> = playbackState

    override fun release() {
        if (timeshiftStateJob != null) {
            timeshiftJob?.cancel()
            timeshiftStateJob?.cancel()
            timeshiftStateJob = null
            timeshiftMediaId = null
            liveStreamInfo = null
            isLocalRewindActive = false
            timeshiftCache.scope.launch { EngineTearDownTask(this@Media3PlayerEngine).run() }
        }
        stallJob?.cancel()
        stallJob = null
        preloadJob?.cancel()
        preloadJob = null
        retryJob?.cancel()
        retryJob = null
        positionJob?.cancel()
        positionJob = null
        shownView?.let { unbind(it) }
        audioStats.stop()
        player?.let {
            it.removeListener(listener)
            it.removeListener(positionListener)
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
        /**
         * The kind of stream to expect from its declared type, or for an unknown or plain type
         * from its URL's extension: a .ts feed is live MPEG-TS, a known container file is played
         * as one, anything else progressively.
         */
        fun resolveStreamType(info: StreamInfo): StreamType2 = when (info.streamType) {
            StreamType.HLS -> StreamType2.HLS
            StreamType.DASH -> StreamType2.DASH_VOD
            StreamType.SMOOTH_STREAMING -> StreamType2.SMOOTH_STREAMING
            StreamType.RTSP -> StreamType2.RTSP
            StreamType.MPEG_TS -> StreamType2.MPEG_TS_LIVE
            StreamType.PROGRESSIVE, StreamType.UNKNOWN -> {
                val path = info.url.substringBefore('?').substringBefore('#').lowercase(Locale.ROOT)
                val extension = (info.containerExtension ?: path.substringAfterLast('.', "")).lowercase(Locale.ROOT).removePrefix(".")
                when {
                    info.url.startsWith("rtsp", ignoreCase = true) -> StreamType2.RTSP
                    extension == "m3u8" -> StreamType2.HLS
                    extension == "mpd" -> StreamType2.DASH_VOD
                    extension == "ts" -> StreamType2.MPEG_TS_LIVE
                    extension in CONTAINER_EXTENSIONS -> StreamType2.CONTAINER_FILE
                    else -> StreamType2.PROGRESSIVE
                }
            }
        }

        private val CONTAINER_EXTENSIONS = setOf("mp4", "m4v", "mkv", "webm", "mov", "avi", "flv", "wmv", "mpg", "mpeg", "3gp")

        /** A compatibility-record value that names nothing (blank or "unknown"), so the record can't single anything out. */
        @JvmStatic
        fun isUnknownValue(value: String?): Boolean =
            value.isNullOrBlank() || value.equals("unknown", ignoreCase = true) || value.equals("none", ignoreCase = true)

        /** The Media3 item for a stream: its URI, the MIME type of its format, its title and its DRM. */
        fun mediaItemFor(info: StreamInfo): MediaItem {
            val builder = MediaItem.Builder().setUri(info.url)
            when (info.streamType) {
                StreamType.HLS -> builder.setMimeType(MimeTypes.APPLICATION_M3U8)
                StreamType.DASH -> builder.setMimeType(MimeTypes.APPLICATION_MPD)
                StreamType.SMOOTH_STREAMING -> builder.setMimeType(MimeTypes.APPLICATION_SS)
                StreamType.RTSP -> builder.setMimeType(MimeTypes.APPLICATION_RTSP)
                StreamType.MPEG_TS -> builder.setMimeType(MimeTypes.VIDEO_MP2T)
                StreamType.PROGRESSIVE, StreamType.UNKNOWN -> Unit
            }
            info.title?.let { builder.setMediaMetadata(MediaMetadata.Builder().setTitle(it).build()) }
            info.drmInfo?.let { drm ->
                val uuid = when (drm.scheme) {
                    DrmScheme.WIDEVINE -> C.WIDEVINE_UUID
                    DrmScheme.PLAYREADY -> C.PLAYREADY_UUID
                    DrmScheme.CLEARKEY -> C.CLEARKEY_UUID
                }
                builder.setDrmConfiguration(
                    MediaItem.DrmConfiguration.Builder(uuid)
                        .setLicenseUri(drm.licenseUrl)
                        .setLicenseRequestHeaders(drm.headers)
                        .setMultiSession(drm.multiSession)
                        .setForceDefaultLicenseUri(drm.forceDefaultLicenseUrl)
                        .setPlayClearContentWithoutKey(drm.playClearContentWithoutKey)
                        .build()
                )
            }
            return builder.build()
        }

        private const val POSITION_UPDATE_MS = 500L
    }
}
