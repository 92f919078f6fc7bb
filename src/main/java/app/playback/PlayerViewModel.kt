package app.playback

import util.isCatchUp
import androidx.compose.runtime.mutableStateOf

import app.brarevel.recording.releasePlayer
import app.brarevel.recording.resolveLiveAvailability
import app.brarevel.util.ContentKeys
import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.util2.StreamRefreshScheduler
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.LiveChannelVariant
import app.brarevel.domain.model.Series
import app.brarevel.domain.model.VideoFormat
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ChannelNumberingMode
import app.brarevel.domain.model.DecoderMode
import app.brarevel.domain.model.PlayerSurfaceMode
import app.timeshift.LiveTimeshiftState
import app.brarevel.playback.PlaybackError
import app.brarevel.playback.ResizeMode
import app.failover.switchToFallbackStream
import app.notice.NoticeMode
import app.numbering.displayNumberFor
import castcontrol.CastManager
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import castcontrol.CastConnectionState
import app.brarevel.domain.model.RecordingItem
import app.brarevel.domain.model.RecordingStatus
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.ProviderType
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.StreamInfo
import app.brarevel.data.security.CredentialCrypto
import app.brarevel.domain.model.TimeshiftBackendPreference
import app.brarevel.navigation.PlayerNavigationRequest
import app.brarevel.navigation.PlayerNavigationRequestFactory
import app.brarevel.playback.ErrorState
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.playback.PlaybackState
import app.brarevel.playback.PlayerEngine
import app.brarevel.playback3.PlayerStatsCollector
import kotlin.jvm.internal.Ref
import app.brarevel.playback.PlayerEvents
import app.brarevel.playback.PlayerSubtitleStyle
import app.brarevel.async.EngineSettingPair
import app.brarevel.domain.model.AudioOutputPreference
import app.brarevel.domain.model.PlaybackBufferMode
import app.brarevel.domain.model.VodHttpProtocolMode
import app.brarevel.playback.PlayerTrack
import app.brarevel.sync.ChannelListRepository
import app.timeshift.TimeshiftConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import progress.PlaybackProgress
import repository.EpgRepository
import repository.MovieRepository
import repository.SeriesRepository
import addon.AddonCatalog
import addon.PluginDispatcher
import addon.PluginHost
import app.commands.GetCustomCategories
import app.backup.RecordingManager
import app.brarevel.data.remote.xtream.XtreamClient
import app.brarevel.launcher.LauncherRecommendationsManager
import app.brarevel.launcher.WatchNextManager
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync.CategoryRepository
import app.brarevel.sync.ItemService
import app.brarevel.sync.ProviderRepository
import app.brarevel.sync2.SyncManager
import app.commands.RecordingScheduler
import app.commands.ScheduleRecordingCommand
import app.brarevel.domain.model.RecordingRecurrence
import app.live.translation.LivePreviewHandoffManager
import app.live.translation.LivePreviewHandoffSession
import app.live.translation.LiveTranslationSession
import app.settings.BackendApi
import app.live.translation.NavTarget
import app.plugin.PluginManager
import manager.DownloadManager
import okhttp3.OkHttpClient
import sync.MovieSync

/**
 * The player screen's state: what plays (a live channel of a category, a movie or an episode, as
 * a [PlayerNavigationRequest] asks), on the app's main [engine]; channel zapping over the
 * category's channels, the current programme of a live channel, the controls' auto-hide, resume,
 * tracks, speed, sleep timer, next episode, live rewind, the notices shown over the video and the
 * watch history written when playback stops.
 */
@HiltViewModel
class PlayerViewModel @Inject constructor(
    @ApplicationContext val appContext: Context,
    val engine: PlayerEngine,
    val epgRepository: EpgRepository,
    val channelRepository: ChannelListRepository,
    val movieRepository: MovieRepository,
    val seriesRepository: SeriesRepository,
    val categoryRepository: CategoryRepository,
    val playbackHistoryRepository: PlaybackHistoryRepository,
    val providerRepository: ProviderRepository,
    val combinedM3uRepository: ItemService,
    val settingsRepository: ParentalControlRepository,
    val favoriteChannelHelper: GetCustomCategories,
    val historyRepository: MovieSync,
    val recordingScheduler: RecordingScheduler,
    val recordingManager: RecordingManager,
    val watchNextManager: WatchNextManager,
    val launcherRecommendationsManager: LauncherRecommendationsManager,
    val pluginHost: PluginHost,
    val addonCatalog: AddonCatalog,
    val pluginDispatcher: PluginDispatcher,
    val pluginManager: PluginManager,
    val xtreamClient: XtreamClient,
    val thumbnailCache: ThumbnailCache,
    val livePreviewHandoffManager: LivePreviewHandoffManager,
    val syncManager: SyncManager,
    val downloadManager: DownloadManager,
    val okHttpClient: OkHttpClient,
) : ViewModel() {
    private val media3: Media3PlayerEngine get() = engine as Media3PlayerEngine

    @JvmField var contentType: ContentType = ContentType.LIVE
    var providerId: Long = 0L
    var categoryId: Long = -1L
    /** The category open in the player, or null (LiveStreamCollector). */
    val currentCategoryId: Long? get() = categoryId.takeIf { it != -1L }
    /** The channel and category sources LiveStreamCollector and CombinedStateLoader read when no category is open. */
    val channelDataSource: ChannelListRepository get() = channelRepository
    val contentStore: ChannelListRepository get() = channelRepository
    var currentContentId: Long = -1L
    var currentStreamUrl: String = ""
    var defaultTitle: String = ""
    var posterUrl: String? = null
    var currentSeriesId: Long? = null
    var seasonNumber: Int? = null
    var episodeNumber: Int? = null

    /** Bumped for every new request; work started for an older one checks it and gives up. */
    var requestVersion: Long = 0L
    var lastPrepareIdentity: PlayerPrepareIdentity? = null

    val currentChannel = MutableStateFlow<Channel?>(null)
    val resumePrompt = MutableStateFlow(ResumePromptState())
    val currentProgram = MutableStateFlow<Program?>(null)
    val title = MutableStateFlow("")
    var channels: List<Channel> = emptyList()
    var channelIndex: Int = -1
    var previousChannelIndex: Int = -1
    var channelsJob: Job? = null
    var programJob: Job? = null

    val messageState = MutableStateFlow<PlayerNoticeState?>(null)
    var messageJob: Job? = null
    var noticeTimeoutMs: Long = NOTICE_TIMEOUT_MS

    private val controlsVisibleState = MutableStateFlow(true)
    val controlsVisible: StateFlow<Boolean> = controlsVisibleState
    var controlsJob: Job? = null
    var controlsTimeoutMs: Long = CONTROLS_TIMEOUT_MS

    /** Digits typed on the remote; the channel of that number plays once typing pauses. */
    var channelNumberBuffer: String = ""
    /** The number typed on the remote and the channel it matches, while it is typed (PlayerOverlays.ActionButtons). */
    val numericInputState = MutableStateFlow<NumericChannelInputState?>(null)
    /** The channel marked in the channel panel; the key handler (ModeLambda) clears it as its Back closes the panel. */
    val channelListSelection = MutableStateFlow<Channel?>(null)
    /** The guide asked for by a key (IconsProvider.showGuide); the player screen opens it. */
    val guideRequests = kotlinx.coroutines.flow.MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /** When the mute keys last toggled the engine's overlay, and its task (ModeLambda, debounceToggleFlag). */
    var lastOverlayToggleMs: Long = 0L
    var overlayJob: Job? = null
    val channelsByNumber: Map<Int, Channel> get() = numberedChannels.associateBy { it.number }
    var numericInputJob: Job? = null
    val isMuted = MutableStateFlow(false)
    val playbackSpeed = MutableStateFlow(1f)
    val sleepTimerState = MutableStateFlow(SleepTimerUiState())
    var sleepTimerCountdownJob: Job? = null
    /** The jobs, resume place and seek flags the player's reset (util2/PlaybackResets) clears. */
    var progressJob: Job? = null
    var retryJob: Job? = null
    var resumeMs: Long = 0L
    var resumeDurationMs: Long = 0L
    var isScrubbing: Boolean = false
    var isSeeking: Boolean = false

    /** The refresh of the playing stream before its signed address expires (StreamRefreshScheduler, StreamInfoLoader). */
    var sleepTimerJob: Job? = null

    /** The live channel last written to the history. */
    var lastHistoryKey: Pair<*, *>? = null

    /** The last movie playback (request, movie and outcome) reported to the movie's stream record. */
    var lastReportedPlaybackKey: String? = null

    /** Set while the screen is stopped: the engine was paused by [onScreenStopped] and [wasPlaying] says if it played. */
    @JvmField var resumePending: Boolean = false

    // Set by close() until the next prepare(): the screen's stop that follows leaving saves nothing more.
    private var closed = false

    @JvmField var wasPlaying: Boolean = false

    /** The route the player returns to; a live channel opened from the guide ("epg") or Live TV's preview goes on in its preview. */
    var returnRoute: String? = null

    /** Set by [close] when the engine went on to the guide's or Live TV's preview: it is not stopped then. */
    var handedOff = false

    /** Whether Live TV's preview handed this live channel over when it opened the player ("live_tv"). */
    private var liveTvPreviewed = false

    /** Whether Live TV opened the player: its return route is "live_tv", with the category shown as its argument. */
    private val fromLiveTv: Boolean get() = returnRoute?.substringBefore('?') == "live_tv"

    /** The live rewind settings; the engine buffers live streams while they are enabled. */
    var timeshiftConfig = TimeshiftConfig(false, 30, TimeshiftBackendPreference.AUTOMATIC)
    /** The live rewind settings under the name the play/pause toggles read (PlaybackToggle). */
    val liveConfig: TimeshiftConfig get() = timeshiftConfig
    val timeshiftUiState = MutableStateFlow<PlayerTimeshiftUiState?>(null)

    /** The next episode's countdown after an episode ended, or null. */
    val autoPlayCountdown = MutableStateFlow<AutoPlayCountdownUiState?>(null)
    /** The ended episode's job (EpisodeAutoAdvanceCoroutine): its place saved, then the next episode's countdown. */
    var episodeProgressJob: Job? = null
    /** Whether an ended episode goes on to its job (EpisodeAutoAdvanceCoroutine); the auto-play setting is read there. */
    val trackEpisodeProgress: Boolean get() = true

    // What the first commit's PlayerStateHandler reads and sets, by the flows it is handed.
    val playerUiState = MutableStateFlow(PlayerUiState())
    /** The engine's buffer figures, as PlayerStatsCollector mirrors them. */
    val _providerUiState = MutableStateFlow(PlayerProviderUiState())
    val providerUiState: MutableStateFlow<PlayerProviderUiState> get() = _providerUiState
    var lastPlaybackState: PlaybackState? = null
    val currentContentType: ContentType get() = contentType
    val currentPlaylistId: Long get() = providerId
    var currentTitle: String
        get() = defaultTitle
        set(value) { defaultTitle = value }
    /** The title and description shown (TitleUpdater), and the profile its episode sync names: the provider. */
    val titleState: MutableStateFlow<String> get() = title
    var currentDescription: String? = null
    val profileId: Long get() = providerId
    val playerMessage: StateFlow<PlayerNoticeState?> get() = messageState

    /** The request whose READY is awaited (set when its stream starts), and the job that gives up waiting. */
    var awaitingReadyRequestVersion: Long? = null
    var readyWatchdogJob: Job? = null

    /** The stream the engine was handed for the current request, as resolved from [currentStreamUrl]. */
    var currentResolvedPlaybackUrl: String = ""
    var currentStreamInfo: StreamInfo? = null
    var liveStreamReady = false

    /** The seek previews built (or being built) for a stream's URL. */
    var seekPreviewReadyUrl: String? = null
    var seekPreviewPendingUrl: String? = null
    var seekPreviewJob: Job? = null

    var playbackErrorJob: Job? = null

    /** Set once a decoder failure made the engine retry in software decoding; cleared by a new request. */
    var softwareDecoderRetried = false
    var audioDecoderMode: DecoderMode = DecoderMode.AUTO
    var videoDecoderMode: DecoderMode = DecoderMode.AUTO
    val decoderModes = MutableStateFlow(DecoderMode.AUTO to DecoderMode.AUTO)
    var surfaceMode: PlayerSurfaceMode = PlayerSurfaceMode.AUTO

    /** The label of the last failure that made the player change its decoding. */
    var lastErrorLabel: String? = null

    fun setLastErrorDetail(detail: String) {
        lastErrorLabel = detail
    }

    var experimentalAvMode = false
    var playbackCompleted = false

    val categories = MutableStateFlow<List<Category>>(emptyList())
    val selectedCategory = MutableStateFlow<Category?>(null)
    val selectedIndex = MutableStateFlow(0)
    val overlayHint = MutableStateFlow<String?>(null)
    val relatedChannels = MutableStateFlow<List<Channel>>(emptyList())
    var channelNumberingMode = ChannelNumberingMode.GROUP
    var numberedChannels: List<Channel> = emptyList()
    val resizeMode = MutableStateFlow(ResizeMode.FIT)
    val aspectMode: MutableStateFlow<ResizeMode> get() = resizeMode
    val contentId: Long get() = currentContentId
    var channelPreferencesJob: Job? = null
    val audioOffsetState = MutableStateFlow(PlayerAudioVideoOffsetUiState(0, null, null, 0))
    /** The A/V offsets as the A/V sync panel and its actions read them (PlayerActionReference 23, 24). */
    val audioVideoOffsetState: MutableStateFlow<PlayerAudioVideoOffsetUiState> get() = audioOffsetState
    /** The live channel playing, whose own A/V offset CombineLiveStates follows. */
    val selectedContent: MutableStateFlow<Channel?> get() = currentChannel
    /** The A/V offset tried out before it is saved (null: none), ahead of the channel's own and the global one. */
    val overlayState = MutableStateFlow<Int?>(null)
    /** The tried-out offset, as SeekOffsetCoroutine clears it once the channel's is saved. */
    val seekState: MutableStateFlow<Int?> get() = overlayState
    /** The offset tried out, as the A/V sync panel's reset sets it (PlayerActionReference 22). */
    val audioVideoOffsetPreview: MutableStateFlow<Int?> get() = overlayState

    /** Saves [offsetMs] (within ±2000) as [channelId]'s own A/V offset (SeekOffsetCoroutine). */
    suspend fun saveChannelAudioVideoOffset(offsetMs: Int, channelId: Long) = SeekOffsetCoroutine(offsetMs, channelId, this).run()

    /** Saves [offsetMs] (within ±2000) as the offset of all channels; [channelId]'s own goes, and the try-out ends. */
    suspend fun saveGlobalAudioVideoOffset(offsetMs: Int, channelId: Long?) {
        settingsRepository.setAudioVideoOffset(offsetMs.coerceIn(-2000, 2000))
        if (channelId != null) clearChannelAudioVideoOffset(channelId) else overlayState.value = null
    }

    /** [channelId]'s own A/V offset goes, so that it plays with the offset of all channels; the try-out ends. */
    suspend fun clearChannelAudioVideoOffset(channelId: Long) {
        settings.remoteSource.clearAudioVideoOffset(channelId)
        overlayState.value = null
    }
    val externalPlayback = MutableStateFlow<PlayerPreferencesUiState?>(null)
    val recordings = MutableStateFlow<List<RecordingItem>>(emptyList())
    val notifiedFailedRecordingIds = mutableSetOf<String>()
    var noticeMode = NoticeMode.NONE
    var liveOverlayTimeoutMs: Long = CONTROLS_TIMEOUT_MS
    var diagnosticsTimeoutMs: Long = NOTICE_TIMEOUT_MS

    /** The live channel's hint, shown when its stream starts, and how long it stays. */
    val liveHintVisible = MutableStateFlow(false)
    val liveHintDurationMs: Long get() = liveOverlayTimeoutMs

    /** The live badge, channel info and controls shown on a channel switch, until [liveFlagsDelayMs] passes. */
    val showLiveBadge = MutableStateFlow(false)
    val showLiveInfo = MutableStateFlow(false)
    val showLiveControls = MutableStateFlow(false)
    val liveFlagsDelayMs: Long get() = liveOverlayTimeoutMs
    var liveFlagsJob: Job? = null

    /** Set while the rewind buffer has just been opened, for [timeshiftFlagDelayMs]. */
    val timeshiftFlag = MutableStateFlow(false)
    val timeshiftFlagDelayMs: Long get() = noticeTimeoutMs
    var timeshiftFlagJob: Job? = null

    /** The stream row and picture last counted for a live stream (ChannelFormatSync, recordChannelQualityCoroutine). */
    var lastFormatKey: String? = null
    val parentalControl: ParentalControlRepository get() = settingsRepository

    /** The app's engine and the settings, as the stream loaders name them. */
    val player: PlayerEngine get() = engine
    val settings: ParentalControlRepository get() = settingsRepository

    /** The channel playing, as the pieces that follow channel changes name it. */
    val channelState: MutableStateFlow<Channel?> get() = currentChannel
    val channel: StateFlow<Channel?> get() = currentChannel

    /** The engine the player plays on, for the flows that pair a setting with it. */
    val playbackFlow: StateFlow<Media3PlayerEngine> = MutableStateFlow(media3)
    /** The engine, as CastingMonitor pairs the surface mode with it (and ViewModelFlowCollector the settings' stepFlow). */
    val playerStateFlow: StateFlow<Media3PlayerEngine> get() = playbackFlow
    val engineState: StateFlow<Media3PlayerEngine> get() = playbackFlow
    val streamState: StateFlow<Media3PlayerEngine> get() = playbackFlow
    /** The multiview button hands on the engine it has paused to [playbackFlow], which holds that engine already: its collectors see no change. */
    inner class EngineUpdates { fun publish(engine: PlayerEvents) { (playbackFlow as MutableStateFlow).value = engine as Media3PlayerEngine } }
    val engineUpdates = EngineUpdates()
    /** The engine's refusals of the audio focus, which keep a start or resume paused. */
    val _playerEvent get() = media3.audioRefused

    fun currentPlayer(): PlayerEngine = engine

    fun currentEngine(): PlayerEngine = engine

    fun engine(): PlayerEngine = engine

    val playerEngine: Media3PlayerEngine get() = media3

    fun playerEngine(): PlayerEngine = engine

    /** The stored address of what plays, and the channel row it belongs to (a chosen variant's row). */
    var streamUrl: String
        get() = currentStreamUrl
        @JvmName("assignStreamUrl") set(value) { currentStreamUrl = value }
    val isLiveStream: Boolean get() = contentType == ContentType.LIVE
    val channelId: Long get() = currentChannel.value?.let { it.selectedVariantId ?: it.id } ?: currentContentId

    /** Set once a stream refused for its credentials was opened again from a fresh address (PlaybackAuthRetry); a new request clears it. */
    var authRetryAttempted = false

    /** The providers whose next channel is no longer opened ahead, since one refused a stream for its credentials. */
    val preloadDisabledProviders = mutableSetOf<Long>()

    /** The streams that failed for the current request, as PlaybackAuthRetry names them. */
    val failedStreamKeys: MutableSet<String> get() = triedStreamUrls

    /** The engine, as PlaybackAuthRetry drives it. */
    val playerController: Media3PlayerEngine get() = media3

    fun isCurrentPlayback(url: String, token: Long): Boolean = isRequestActive(url, token)

    suspend fun refreshStreamInfo(streamUrl: String, contentId: Long, providerId: Long, contentType: ContentType): StreamInfo? =
        fetchStreamInfo(streamUrl, contentId, providerId, contentType)

    fun recordPlaybackError(message: String?) = setLastErrorDetail(message.orEmpty())

    fun logDebug(message: String) {
        Log.d(TAG, message)
    }

    /** The player's notice; an empty or null [message] clears it. */
    fun setStatusMessage(message: String?) = if (message.isNullOrEmpty()) clearPlayerMessage() else showPlayerMessage(message)

    /** Plays [streamInfo] for request [version]; false when a newer request took over and nothing started. */
    fun playStream(streamInfo: StreamInfo, version: Long, playWhenReady: Boolean): Boolean =
        !startPlayback(streamInfo, version, playWhenReady = playWhenReady)

    /** Plays a film's or episode's [streamInfo] under its title and poster for request [version], from the stored address set last. */
    fun playStream(streamInfo: StreamInfo, version: Long): Boolean =
        !startPlayback(streamInfo.copy(title = defaultTitle, posterUrl = posterUrl ?: streamInfo.posterUrl), version, sourceUrl = currentStreamUrl)

    /** True when request [version] gave way to a newer one before its film's or episode's stream was looked up. */
    fun loadPrimaryStream(version: Long, contentId: Long, providerId: Long): Boolean = !isCurrentRequest(null, version)

    fun setStreamUrl(url: String?) {
        currentStreamUrl = url.orEmpty()
    }

    val currentProviderId: Long get() = providerId
    val currentSeason: Int? get() = seasonNumber
    /** The episode playing (its row id, series and numbers), or null for other content (EpisodeAutoAdvanceCoroutine). */
    val currentEpisode = MutableStateFlow<Episode?>(null)

    /** [currentEpisode] follows the content, series and numbers the player holds. */
    private fun syncCurrentEpisode() {
        val season = seasonNumber
        val episode = episodeNumber
        currentEpisode.value = if (contentType != ContentType.SERIES_EPISODE || season == null || episode == null) null else
            Episode(currentContentId, defaultTitle, episode, season, seriesId = currentSeriesId ?: 0L, providerId = providerId)
    }

    /** The next episode picked once an episode ended, by its row id. */
    val pendingEpisodeId: Long? get() = pendingEpisode.value?.id

    /** The series and the pending episode as ChannelSwitchCoroutine names them when it hands them to [switchChannel]. */
    val resumePosition: Long? get() = currentSeriesId
    val retryDelayOverride: Long? get() = pendingEpisodeId

    /** Episode row [episodeId] of series [seriesId], or the one of its [season] and [episode] numbers; null without it. */
    suspend fun loadEpisode(version: Long, providerId: Long, seriesId: Long, episodeId: Long, season: Int?, episode: Int?): Episode? {
        val episodes = try {
            seriesRepository.getEpisodes(seriesId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w(TAG, "Episodes of series $seriesId not loaded", e)
            emptyList()
        }
        return episodes.firstOrNull { it.id == episodeId } ?: episodes.firstOrNull { it.seasonNumber == season && it.episodeNumber == episode }
    }

    /** The episode's row, loaded beside its stream's start (ChannelSwitchCoroutine), gives the numbers the history and next episode go by (resolveEpisode). */
    suspend fun switchChannel(version: Long, providerId: Long, seriesId: Long, episodeId: Long, season: Int?, episode: Int?) =
        resolveEpisode(version, episodeId, providerId, seriesId, season, episode)

    /** The series, season and episode the player holds (resolveEpisode leaves them when the row names the same). */
    val savedSeriesId: Long? get() = currentSeriesId
    val savedSeason: Int? get() = seasonNumber
    val savedEpisode: Int? get() = episodeNumber

    /** Episode row [episodeId] ([getEpisodeById]); null without it. */
    suspend fun resolveEpisodePlaybackInfo(
        episodeId: Long, playlistId: Long, seriesId: Long?, season: Int?, episode: Int?, getEpisodeById: suspend (Long) -> Episode?,
    ): Episode? = getEpisodeById(episodeId)

    /** The episode row's [season] and [episode] numbers become the player's for request [generation]. */
    fun resolveSeriesSegments(generation: Long, episodeId: Long, seriesId: Long, listId: Long, season: Int?, episode: Int?) {
        if (!isCurrentRequest(null, generation)) return
        seasonNumber = season
        episodeNumber = episode
        syncCurrentEpisode()
    }

    /** The stream of the film or episode playing, which PlaybackPreparation plays again before looking one up (a new request clears it). */
    val cachedStreamInfo: StreamInfo? get() = currentStreamInfo
    /** A stream handed in to play in place of the one looked up; no caller hands one in. */
    var preferredStreamInfo: StreamInfo? = null
    /** The items streams play as (PlaybackPreparation). */
    val mediaItemFactory: MediaItemFactory get() = MediaItemFactory
    /** The name the player shows for the channel (PlaybackPreparation's live item). */
    val channelDisplayName: StateFlow<String?> get() = title
    /** The episode playing, by its row id (PlaybackPreparation); null for other content. */
    val episodeId: Long? get() = currentEpisode.value?.id
    /** The series of the episode playing (PlaybackPreparation). */
    val currentSeries: StateFlow<Series?> get() = series

    /** The stream the engine plays, as last resolved (a refresh replaces it). */
    var streamInfo: StreamInfo?
        get() = currentStreamInfo
        set(value) {
            currentStreamInfo = value
        }

    fun updateUrl(url: String) {
        currentResolvedPlaybackUrl = url
    }

    val sourceId: Long get() = channelId
    /** The name the player shows (ChannelPlaybackLoader names the channel it looked up), and its flow, the title. */
    var channelName: String
        get() = defaultTitle
        set(value) { defaultTitle = value }
    val channelNameState: MutableStateFlow<String> get() = title

    /**
     * Takes [info] as the stream of request [version] (the engine opens it at its next reload); true when it
     * differs from the stream playing, which is then to be reopened.
     */
    fun applyStreamInfo(info: StreamInfo, version: Long): Boolean {
        if (!isCurrentRequest(null, version) || info == currentStreamInfo) return false
        updateUrl(info.url)
        streamInfo = info
        media3.setInfo(info)
        return true
    }

    /** The store of the movie streams' play records (settingsRepository under the pieces' name). */
    val repository: ParentalControlRepository get() = settingsRepository

    /** Numbers the category's channels as [channelNumberingMode] says. */
    fun applyChannelNumbering() {
        numberedChannels = channels.mapIndexed { index, channel -> channel.copy(number = displayNumberFor(channel, index)) }
    }

    /** Whether an error of the stream [token] still concerns request [version]. */
    fun isRequestActive(token: String, version: Long): Boolean =
        version == requestVersion && (token.isEmpty() || token == streamKeyOf(currentResolvedPlaybackUrl.ifBlank { currentStreamUrl }))

    fun publishDecoderModes(audio: DecoderMode, video: DecoderMode) {
        decoderModes.value = audio to video
    }

    fun logDiagnostic(message: String) {
        Log.i(TAG, message)
    }

    fun logIfFailed(result: Result<*>, label: String) = handleResult(result, label)

    /** The recovery actions a notice from [source] offers. */
    fun recoveryActionFor(source: ErrorSource): List<PlayerRecoveryAction> = recoveryActions(source)

    suspend fun onPlaybackEnded() = episodeAutoAdvanceCoroutine()

    suspend fun saveLiveHistory(entry: LivePlaybackRecordCandidate) = RecordLivePlayback(this, entry).invoke(viewModelScope)

    suspend fun reportMoviePlaybackSuccess(movieId: Long) = recordVodSuccess(movieId)

    suspend fun reportMoviePlaybackFailure(movieId: Long) = recordVodFailure(movieId)

    /** Builds the seek previews of [url] at [positions] in turn; the URL counts as ready after. */
    suspend fun prefetchSeekPreviews(positions: List<Long>, url: String) = coroutineScope { ListItemProcessor(positions, this@PlayerViewModel, url) }

    /** The long-press seek's preview: where it goes and, once loaded, the stream's frame there (ThumbnailLoader2); or null. */
    val seekPreviewState = MutableStateFlow<SeekPreviewState?>(null)
    var seekPreviewFrameJob: Job? = null
    val currentChannelId: Long get() = currentContentId

    fun updateSeekPreviewState(transform: (SeekPreviewState) -> SeekPreviewState) {
        seekPreviewState.update { it?.let(transform) }
    }

    /** Shows where a seek to [positionMs] goes, with [artworkUrl] until the stream's frame there is loaded. */
    fun showSeekPreview(positionMs: Long, artworkUrl: String?) {
        seekPreviewState.value = SeekPreviewState(visible = true, positionMs = positionMs, artworkUrl = artworkUrl, title = title.value, isLoading = true)
        val url = currentResolvedPlaybackUrl.ifBlank { currentStreamUrl }
        seekPreviewFrameJob?.cancel()
        seekPreviewFrameJob = viewModelScope.launch { ThumbnailLoader2(this@PlayerViewModel, url, positionMs, currentContentId) }
    }

    /** The URL whose seek previews are built, and the one whose are being built (as ListItemProcessor names them). */
    var lastListKey: String?
        get() = seekPreviewReadyUrl
        set(value) {
            seekPreviewReadyUrl = value
        }
    var currentListKey: String?
        get() = seekPreviewPendingUrl
        set(value) {
            seekPreviewPendingUrl = value
        }

    /**
     * A failure of request [version] that no decoder or fallback switch answered: the next
     * fallback stream plays, or, unless the engine retries by itself, the notice stays with its
     * recovery actions.
     */
    suspend fun handlePlaybackError(version: Long, token: String, error: PlaybackError) {
        if (!isRequestActive(token, version) || media3.retryStatus.value != null) return
        // A live stream the provider refused for its credentials opens once more from a fresh address.
        if (PlaybackAuthRetry.handlePlaybackError(this, error, version, token)) return
        if (switchToFallbackStream(currentChannel.value, false, false)) return
        showPlayerMessage(error.message, ErrorSource.SOURCE, recoveryActions(), Long.MAX_VALUE)
    }

    fun onRecordingsUpdated(items: List<RecordingItem>) = Unit

    /** The rewind settings of this session (on or off, how far behind live the buffer reaches). */
    val timeshiftState = MutableStateFlow(TimeshiftSessionState())

    /**
     * The live rewind window follows [timeshiftConfig]: the engine buffers to its depth and the
     * controls show the engine's buffer ([state], or the engine's own when null) against it.
     */
    suspend fun updateTimeshiftWindow(state: LiveTimeshiftState?) {
        media3.setTimeshiftConfig(timeshiftConfig)
        LiveStatusCollector(this).emit(state ?: media3.timeshiftState.value)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> engineSetting(setting: kotlinx.coroutines.flow.Flow<T>, variant: Int): kotlinx.coroutines.flow.Flow<Pair<PlayerEvents?, T>> =
        combine(setting, playbackFlow, EngineSettingPair(variant, null)) as kotlinx.coroutines.flow.Flow<Pair<PlayerEvents?, T>>

    init {
        viewModelScope.launch { ObserveTimeshiftState(this@PlayerViewModel).invoke(this) }
        // Live rewind follows the timeshift settings: on or off, its depth (15, 30 or 60 min) and
        // where the buffer is kept.
        viewModelScope.launch { ObserveLiveConfig(this@PlayerViewModel).invoke(this) }
        // The engine's buffer sizes, audio output, on-demand HTTP version and subtitles' size and colours follow the
        // playback settings (EngineSettingPair pairs each with the engine).
        viewModelScope.launch { engineSetting<PlaybackBufferMode>(settingsRepository.bufferModeFlow, 16).collect(DefaultContext.setBufferMode) }
        viewModelScope.launch { engineSetting<AudioOutputPreference>(settingsRepository.audioOutputFlow, 17).collect(DefaultContext.setAudioOutputPreference) }
        viewModelScope.launch { engineSetting<VodHttpProtocolMode>(settingsRepository.vodProtocolModeFlow, 19).collect(DefaultContext.setProtocolMode) }
        viewModelScope.launch {
            val style = combine(settingsRepository.fontScale, settingsRepository.subtitleTextColor, settingsRepository.subtitleBackgroundColor,
                ControlsSizeCalculator(4, null) as suspend (Float, Int, Int) -> PlayerSubtitleStyle)
            engineSetting<PlayerSubtitleStyle>(style, 20).collect(DefaultContext.setPlaybackStyle)
        }
        // The first commit's PlayerStateHandler takes the engine's state, failures and retries,
        // and the decoder and surface settings paired with the engine.
        viewModelScope.launch { PlayerEventCollector(this@PlayerViewModel) }
        // The playback settings paired with the player's state (PlaybackStateLauncher; its collector drops each pair).
        viewModelScope.launch { PlaybackStateLauncher(this@PlayerViewModel) }
        // The channel panel's refresh inputs, the content settings with the category picked (ChannelListRefresh; its collector drops each value).
        viewModelScope.launch { ChannelListRefresh(this@PlayerViewModel).run() }
        // The settings' stepFlow paired with the engine (ViewModelFlowCollector); its collector drops each pair.
        viewModelScope.launch { ViewModelFlowCollector(this@PlayerViewModel).run() }
        viewModelScope.launch { collectEngineStateCoroutine(this@PlayerViewModel) }
        viewModelScope.launch { media3.retryStatus.collect(PlayerStateHandler(this@PlayerViewModel, 15)) }
        // The decoder modes of the settings, paired with the engine (case 13).
        viewModelScope.launch { combineStreamsCoroutine(this@PlayerViewModel) }
        // The picture surface mode of the settings, paired with the engine (CastingMonitor, case 14).
        viewModelScope.launch { CastingMonitor(this@PlayerViewModel).monitor() }
        // The stored mute and tunnelling reach the engine; the mute shows on the controls.
        viewModelScope.launch { collectPlayerState() }
        viewModelScope.launch { collectPlayerSettings() }
        viewModelScope.launch { settingsRepository.playerPreferencesFlow.collect { isMuted.value = it.muted } }
        viewModelScope.launch { PlayerStateObserver(this@PlayerViewModel).observe() }
        // Where streams play (here or in an external player) follows its setting.
        viewModelScope.launch { collectWatchPositionCoroutine(this@PlayerViewModel) }
        // A live stream that plays keeps its place in the history fresh (PeriodicRefreshLoop).
        viewModelScope.launch { PeriodicRefreshLoop(this@PlayerViewModel).invoke(this) }
        // The sleep and idle timer settings are checked against the presets (cases 6 and 7).
        viewModelScope.launch { ObserverStarter(this@PlayerViewModel).invoke(this) }
        viewModelScope.launch { EventDispatcher(this@PlayerViewModel).invoke(this) }
        // Two more settings, a flag and a number, into cases 4 and 5 (playbackCompleted, selectedIndex).
        viewModelScope.launch { DeferredTaskLauncher(this@PlayerViewModel).invoke(this) }
        viewModelScope.launch { RetryTaskLauncher(this@PlayerViewModel).invoke(this) }
        // A new deferred refresh epoch of the settings reopens the stream (case 18, refreshPlaybackSession).
        viewModelScope.launch { DeferredRefresh(this@PlayerViewModel).run() }
        // The controls', live overlay's, notices' and diagnostics' timeouts follow the settings (case 19).
        viewModelScope.launch { ScheduleRefresh(this@PlayerViewModel).run() }
        // The recordings, whose run that fails while the player is open is told (case 17).
        viewModelScope.launch { observeLoadCoroutine() }
        // The engine's A/V mode (case 20) and its notices (case 21, acted on while noticeMode asks for them).
        viewModelScope.launch { ChannelLoadCoroutine(this@PlayerViewModel)() }
        // The A/V offset: the one tried out, else the channel's own, else the global one, reaches the engine (case 9).
        viewModelScope.launch { CombineLiveStates(this@PlayerViewModel).invoke(this) }
        viewModelScope.launch { observePlayerState() }
        // A start or resume the audio focus kept paused says so (case 16).
        viewModelScope.launch { observeStateCoroutine() }
        // On READY, the logos of the channels beside the one playing are fetched ahead (ChannelListCollector).
        viewModelScope.launch { ChannelListCollector(this@PlayerViewModel) }
        // The engine's statistics: mirrored, and a live stream long under 500 kbit/s is told once (PlayerStatsCollector).
        viewModelScope.launch { media3.audioStats.stats.collect(PlayerStatsCollector(this@PlayerViewModel, Ref.IntRef(), Ref.BooleanRef())) }
    }

    /**
     * Loads the logos of the channels before and after [selectedIndex] of [channels] (wrapping
     * around, as zapping does) into the image cache, so a zap or the channel panel shows them at once.
     */
    fun prefetchThumbnails(channels: List<Channel>, selectedIndex: Int) {
        if (selectedIndex !in channels.indices) return
        val loader = coil3.SingletonImageLoader.get(appContext)
        listOf(selectedIndex - 1, selectedIndex + 1)
            .mapNotNull { channels[Math.floorMod(it, channels.size)].logoUrl?.takeIf(String::isNotBlank) }
            .distinct()
            .forEach { loader.enqueue(coil3.request.ImageRequest.Builder(appContext).data(it).build()) }
    }

    /** The settings' flows, as ItemCountRefresh reads the timers' defaults. */
    val flows: ParentalControlRepository get() = settingsRepository

    /** The engine, as the collectors of its A/V mode and notices name it. */
    val dependencies: Media3PlayerEngine get() = media3
    val services: Media3PlayerEngine get() = media3

    /** Whether the player is open (not left through [close]). */
    val isActive: Boolean get() = !closed

    val isPlaying: StateFlow<Boolean> get() = media3.isPlaying
    val positionMs: StateFlow<Long> get() = media3.positionMs
    val durationMs: StateFlow<Long> get() = media3.durationMs
    val playbackState: StateFlow<PlaybackState> get() = media3.playbackState

    /** The engine's state as PlayerEventCollector hands it on; on READY with the category's channels and the one playing. */
    val stateFlow: kotlinx.coroutines.flow.Flow<PlayerState>
        get() = media3.playbackState.map {
            when (it) {
                PlaybackState.IDLE -> PlayerState.Idle
                PlaybackState.BUFFERING -> PlayerState.Buffering
                PlaybackState.READY -> PlayerState.Ready(channels, channelIndex)
                PlaybackState.ENDED -> PlayerState.Ended
                PlaybackState.ERROR -> PlayerState.Error
            }
        }

    // Each state of stateFlow goes to the first commit's handler of the engine's states (PlayerStateHandler case 11).
    suspend fun Idle() = PlayerStateHandler(this, 11).emit(PlaybackState.IDLE)
    suspend fun Buffering(state: PlayerState.Buffering) = PlayerStateHandler(this, 11).emit(PlaybackState.BUFFERING)
    suspend fun Ready(state: PlayerState.Ready) = PlayerStateHandler(this, 11).emit(PlaybackState.READY)
    suspend fun Ended(state: PlayerState.Ended) = PlayerStateHandler(this, 11).emit(PlaybackState.ENDED)
    suspend fun Error(state: PlayerState.Error) = PlayerStateHandler(this, 11).emit(PlaybackState.ERROR)

    /** The engine's failure while it stands in ERROR, else null. */
    fun errorMessage(state: PlaybackState): String? =
        errorText ?: if (state == PlaybackState.ERROR) media3.errorMessage ?: messageState.value?.message else null

    /** A failure found before anything could play (no catch-up link, unreadable credentials); cleared when a stream starts. */
    private var errorText: String? = null

    fun setErrorMessage(message: String) {
        errorText = message
    }

    /** Archive links of live channels' past programmes. */
    val catchUpRepository: CatchUpRepository by lazy {
        CatchUpRepository(channelRepository.channelDao, providerRepository, CredentialCrypto(appContext))
    }

    /**
     * The archive links of the programme replayed (CatchUpCandidates.runCatchUpPlayback) and those of them tried
     * so far; switchToFallbackStream goes on with the others when the one playing fails.
     */
    var catchUpCandidates: List<String> = emptyList()
    val attemptedCatchUpUrls = mutableListOf<String>()

    /** Where the stream comes from, as the catch-up names it ("Catch-up"). */
    var sourceName: String = ""

    @JvmName("nameSource")
    fun setSourceName(name: String) {
        sourceName = name
    }

    /** [sourceName], as ChannelPlaybackLoader names it. */
    var sourceLabel: String
        get() = sourceName
        set(value) { sourceName = value }

    /** The address a catch-up request came with (its channel's), which stands until its archive link plays (applyChannel). */
    val catchUpStreamUrl: String get() = lastPrepareIdentity?.streamUrl.orEmpty()

    /** What played before stops: the catch-up's channel, looked up (ChannelPlaybackLoader), starts from a cleared player. */
    fun resetState() {
        media3.stop()
    }

    /**
     * Plays [channel], which ChannelPlaybackLoader looked up for a catch-up request (a live channel starts through
     * playLive): the request's programme from the provider's archive (CatchUpPlayback).
     */
    suspend fun applyChannel(channel: Channel) {
        if (isCatchUp()) CatchUpPlayback(this, currentProgram.value ?: return)()
    }

    /** The replayed programme's [label] ("channel: programme"), the player's title. */
    fun setCatchUpLabel(label: String?) {
        if (label == null) return
        updateTitle(label)
    }

    fun currentPlaybackToken(): Long = requestVersion

    fun isPlaybackRequestActive(streamUrl: String?, version: Long): Boolean = isCurrentRequest(streamUrl, version)

    @JvmName("assignCurrentStreamUrl")
    fun setCurrentStreamUrl(url: String) {
        currentStreamUrl = url
    }

    val currentProfileId: Long get() = providerId

    fun setPlaybackError(message: String) = setErrorMessage(message)

    fun retryActionFor(source: ErrorSource): List<PlayerRecoveryAction> = recoveryActions(source)

    /** A failure's notice from [source] with its recovery [actions], kept until cleared. */
    fun showPlaybackError(message: String, source: ErrorSource, actions: List<PlayerRecoveryAction>) =
        showPlayerMessage(message, source, actions, Long.MAX_VALUE)

    /** The streams of the live channel that failed for the current request (switchToFallbackStream tries the others). */
    val triedStreamUrls = mutableSetOf<String>()

    /**
     * Plays what [request] asks for. The same request again (the screen recomposed or came back)
     * leaves the running playback alone.
     */
    fun prepare(request: PlayerNavigationRequest, offerResume: Boolean = true) {
        val identity = PlayerPrepareIdentity(
            request.streamUrl, request.channelId, request.internalId, request.categoryId ?: -1L,
            request.providerId ?: 0L, request.isVirtual, request.combinedProfileId,
            request.combinedSourceFilterProviderId, request.contentType, request.archiveStartMs, request.archiveEndMs,
        )
        if (identity == lastPrepareIdentity) return
        lastPrepareIdentity = identity
        closed = false
        handedOff = false
        returnRoute = request.returnRoute.takeIf { request.archiveStartMs == null }
        saveProgress()
        contentType = runCatching { ContentType.valueOf(request.contentType) }.getOrDefault(ContentType.LIVE)
        providerId = request.providerId ?: 0L
        categoryId = request.categoryId ?: -1L
        currentContentId = request.internalId
        posterUrl = request.artworkUrl
        currentSeriesId = request.seriesId?.takeIf { it > 0L }
        seasonNumber = request.seasonNumber
        episodeNumber = request.episodeNumber
        updateTitle(request.archiveTitle ?: request.title)
        syncCurrentEpisode()
        currentProgram.value = null
        // The guide of the channel played before is no longer followed (EpgPollingLoop stops).
        selectedKey = null
        errorText = null
        catchUpCandidates = emptyList()
        triedStreamUrls.clear()
        softwareDecoderRetried = false
        authRetryAttempted = false
        liveStreamReady = false
        cancelAutoPlay()
        channelsJob?.cancel()
        channels = emptyList()
        numberedChannels = emptyList()
        channelIndex = -1
        previousChannelIndex = -1
        val version = ++requestVersion
        if (contentType == ContentType.LIVE && request.archiveStartMs != null) {
            // A catch-up programme plays from the provider's archive link for its times; the
            // request carries the channel's live link, which would play what airs now instead.
            val channel = Channel(
                id = request.internalId, name = request.title, categoryId = request.categoryId,
                streamUrl = request.streamUrl, epgChannelId = request.channelId, providerId = providerId,
            )
            currentChannel.value = channel
            val program = Program(
                // The request's title names the channel and the programme ("channel: programme").
                channelId = request.channelId.orEmpty(), title = defaultTitle.removePrefix("${request.title}: "), startTime = request.archiveStartMs,
                endTime = request.archiveEndMs ?: request.archiveStartMs, hasArchive = true, providerId = providerId,
            )
            currentProgram.value = program
            // The request's address stands until the archive link replaces it; the channel is looked up, then the
            // programme plays from the archive (ChannelPlaybackLoader, applyChannel).
            currentStreamUrl = request.streamUrl
            viewModelScope.launch { ChannelPlaybackLoader(this@PlayerViewModel, channel.id, version, request.streamUrl).load() }
        } else if (contentType == ContentType.LIVE) {
            currentChannel.value = Channel(
                id = request.internalId, name = request.title, categoryId = request.categoryId,
                streamUrl = request.streamUrl, epgChannelId = request.channelId, providerId = providerId,
            )
            // The guide's preview of this channel, promoted when the guide opened it, hands its stream over; Live TV's
            // preview (PRO only) that opened the player stops here and gets the stream back when the player closes.
            val handoff = livePreviewHandoffManager.takePendingSession(if (fromLiveTv) NavTarget.HOME else NavTarget.GUIDE)
            liveTvPreviewed = handoff?.source == NavTarget.HOME
            if (handoff != null && handoff.channelId == request.internalId && handoff.pendingFullscreen) {
                takeOver(handoff, request.streamUrl, version)
            } else {
                if (handoff != null && handoff.engine !== engine) handoff.engine.release()
                playLive(checkNotNull(currentChannel.value), request.internalId, request.streamUrl, version)
            }
            loadChannels(request, version)
            loadProgram(version)
            liveHintVisible.value = true
            viewModelScope.launch { ExpireLiveHint(this@PlayerViewModel).invoke(this) }
            // The channel's own picture fit (its stored aspect ratio) follows it.
            channelPreferencesJob?.cancel()
            channelPreferencesJob = viewModelScope.launch { observeChannelPreferences(request.internalId) }
        } else {
            currentChannel.value = null
            // An episode's series (its poster, EpisodePlayback), looked up once per series.
            val seriesOf = currentSeriesId
            if (seriesOf == null) series.value = null
            else if (series.value?.id != seriesOf) viewModelScope.launch {
                val found = runCatching { seriesRepository.observeSeriesByIds(listOf(seriesOf)).first().firstOrNull() }.getOrNull()
                if (currentSeriesId == seriesOf) series.value = found
            }
            // The stream start's checks go by the request's stored address until the episode's own replaces it; the
            // stream of the content played before is not played again (PlaybackPreparation).
            currentStreamUrl = request.streamUrl
            currentStreamInfo = null
            // The film's or episode's stream, then its saved place behind the resume prompt (StreamLoadAction).
            viewModelScope.launch {
                StreamLoadAction(this@PlayerViewModel, version, request.internalId, providerId, request.streamUrl, request.seasonNumber,
                    request.episodeNumber, request.archiveStartMs == null && offerResume).run(this)
            }
        }
        // The Translate control follows the content and its provider; leaving live content stops a translation.
        viewModelScope.launch { resolveLiveAvailability() }
        // The provider's name and kind (ProviderNameUpdate).
        viewModelScope.launch { ProviderNameUpdate(this@PlayerViewModel, providerId) }
        showControls()
    }

    /**
     * The film's or episode's stream as PlaybackPreparation prepares it for the content the request set (the media
     * item's stream: the film's row's, an episode's row's from its provider, else the stored address); null when it
     * has none, whose reason is kept as the last failure's detail.
     */
    private suspend fun preparedStreamOf(): StreamInfo? =
        try {
            when (val prepared = PlaybackPreparation.preparePlayback(this)) {
                is PlaybackReady -> prepared.mediaItem.localConfiguration?.tag as? StreamInfo
                is PlaybackFailed -> null.also { recordPlaybackError(prepared.message) }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w(TAG, "Stream of ${defaultTitle} not prepared", e)
            null
        }

    /**
     * The stored address [streamUrl] as provider [providerId] serves it now (a Stalker portal's
     * link, an Xtream stream rebuilt with the current credentials, the provider's user agent), or
     * null when it gives none: the stored one plays then. A live channel's row [rawChannelId], while
     * it still holds [streamUrl], gives its stream id and provider.
     */
    private suspend fun providerStreamOf(streamUrl: String, providerId: Long, type: ContentType, rawChannelId: Long? = null): StreamInfo? =
        try {
            val row = rawChannelId?.let { channelRepository.getChannel(it) }
            val streamId = row?.takeIf { it.streamUrl == streamUrl }?.streamId ?: 0L
            xtreamClient.getStreamInfo(streamUrl, row?.providerId ?: providerId, streamId, type, null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w(TAG, "Stream address of ${type.name.lowercase()} not resolved; the stored one plays", e)
            null
        }

    /**
     * Opens [streamInfo] on the engine for request [version], whose stored address ([sourceUrl], by
     * default the one its caller set as [currentStreamUrl]) stays the stream's identity. True when a
     * newer request took over and nothing was started (the stream loaders then let go of the engine
     * they were handed).
     */
    /** Plays catch-up candidate [streamInfo] for request [version]; true when it was handed to the engine. */
    fun startPlayback(streamInfo: StreamInfo, version: Long, isLastCandidate: Boolean): Boolean = playStream(streamInfo, version, true)

    fun startPlayback(
        streamInfo: StreamInfo, version: Long, startPositionMs: Long? = null, playWhenReady: Boolean = true,
        sourceUrl: String = currentStreamUrl.ifEmpty { streamInfo.url },
    ): Boolean {
        if (!isCurrentRequest(null, version)) return true
        clearPlayerMessage()
        errorText = null
        resumePrompt.value = ResumePromptState()
        currentStreamUrl = sourceUrl
        currentResolvedPlaybackUrl = streamInfo.url
        currentStreamInfo = streamInfo
        awaitingReadyRequestVersion = version
        media3.setPreviewMode(false)
        media3.startPlayback(streamInfo, false, startPositionMs?.takeIf { it > 0L }, playWhenReady)
        // A film or episode plays at the speed set last (ProgressSeeker stores it), a live stream at normal speed; the speed button shows it.
        viewModelScope.launch { (if (contentType == ContentType.LIVE) 1f else settingsRepository.playbackSpeedFlow.first()).let { media3.setPlaybackSpeed(it); playbackSpeed.value = it } }
        StreamRefreshScheduler.scheduleSleepTimer(this, streamInfo.expirationTime)
        // The timers set in the settings start with playback unless one already runs.
        viewModelScope.launch { ItemCountRefresh(this@PlayerViewModel) }
        return false
    }

    /**
     * Plays what the preview [handoff] played: on this engine it goes on as it is, another engine's stream starts
     * here and that engine is released. [streamUrl] is the channel's stored stream.
     */
    fun takeOver(handoff: LivePreviewHandoffSession, streamUrl: String, version: Long) {
        if (handoff.engine !== engine) {
            startPlayback(handoff.streamInfo, version, sourceUrl = streamUrl)
            handoff.engine.release()
            return
        }
        clearPlayerMessage()
        errorText = null
        currentStreamUrl = streamUrl
        media3.setPreviewMode(false)
        media3.resume()
    }

    /** Answers the resume prompt: on from the saved place ([resume]) or from the start. */
    fun answerResumePrompt(resume: Boolean) {
        ResumePromptAnswer.resumeAfterScrub(this, resume)
        showControls()
    }

    /** Whether [version] is still the current request (and [streamUrl], when given, still the stream playing). */
    /** Whether [streamUrl] of the request [version] is still the one playing (StartLiveStream's name for [isCurrentRequest]). */
    fun isCurrentStream(streamUrl: String?, version: Long): Boolean = isCurrentRequest(streamUrl, version)

    fun isCurrentRequest(streamUrl: String?, version: Long): Boolean =
        version == requestVersion && (streamUrl == null || streamUrl == currentStreamUrl)

    /** Whether a load state of [streamUrl] for the request [version] is stale and is to be dropped. */
    fun shouldSuppress(streamUrl: String, version: Long): Boolean = !isCurrentRequest(streamUrl, version)

    private fun loadChannels(request: PlayerNavigationRequest, version: Long) {
        val category = request.categoryId ?: return
        // All Channels (-1000000) is the provider's whole list (ChannelBrowseLoader); other virtual ids have none.
        if ((category < 0L && category != -1_000_000L) || request.isVirtual || providerId <= 0L) return
        followCategory(category, version)
    }

    /**
     * The player's title (and its flow) becomes [name] through the first commit's TitleUpdater, with the content
     * playing: its type, series, episode row and numbers. Its run has no suspension point, so it ends before this returns.
     */
    private fun updateTitle(name: String) {
        viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) {
            TitleUpdater(
                this@PlayerViewModel, name, null, contentType.name, currentSeriesId, currentContentId,
                null, null, null, null, seasonNumber, episodeNumber,
            ).run()
        }
    }

    /** Follows the live categories (PlayerStateHandler's case 0, with the one open) and the channels of [category]. */
    fun followCategory(category: Long, version: Long) {
        channelsJob = viewModelScope.launch {
            launch { LiveStreamCollector(this@PlayerViewModel).invoke(this) }
            // The channels with the settings' numbering mode reach PlayerStateHandler case 1, whose numbers the
            // typed number tunes by (CombinedStateLoader). A new request or category cancels this job, so a reload
            // after a zap still counts.
            launch { CombinedStateLoader(this@PlayerViewModel).invoke(this) }
        }
    }

    /** The open category's channels [loaded] become the player's: the playing one keeps its place, the next opens ahead. */
    fun applyCategoryChannels(loaded: List<Channel>) {
        categoryLoading.value = false
        channels = loaded
        val playing = currentChannel.value
        channelIndex = loaded.indexOfFirst { it.id == playing?.id }
        if (channelIndex >= 0) currentChannel.value = loaded[channelIndex]
        preloadNextChannel(requestVersion)
    }

    private fun loadProgram(version: Long) {
        programJob?.cancel()
        val channel = currentChannel.value ?: return
        // The guide of the channel is polled (EpgPollingLoop) until another channel is selected.
        val key = EpgRequestKey(channel.providerId, channel.id, channel.guideKey() ?: channel.epgChannelId, channel.streamId)
        selectedKey = key
        programJob = viewModelScope.launch {
            EpgPollingLoop(this@PlayerViewModel, key.providerId, key.internalChannelId, key.epgChannelId.orEmpty(), key.internalChannelId, key)
        }
    }

    /** The guide request of the channel playing; null when no channel's guide is followed. */
    var selectedKey: EpgRequestKey? = null
    val epgSource: EpgRepository get() = epgRepository
    var timeshiftJob: Job? = null

    /** The guide's programmes of the live channel, from the one on air on (the programme panel's rows). */
    val guidePrograms = MutableStateFlow<List<Program>>(emptyList())

    /** The programme on air at [nowMs] among [programs] becomes the current programme. */
    fun applyPrograms(nowMs: Long, programs: List<Program>) {
        currentProgram.value = programs.firstOrNull { nowMs >= it.startTime && nowMs < it.endTime }
        guidePrograms.value = programs.filter { it.endTime > nowMs }.sortedBy { it.startTime }
    }

    /** The upcoming programmes [segments] of the provider's guide, loaded for request [requestId], give the programme on air. */
    fun applySegments(requestId: Long, segments: List<Program>) = applyPrograms(System.currentTimeMillis(), segments)

    /** No programme of the guide is known for the channel. */
    fun clearTimeshift() {
        currentProgram.value = null
    }

    /** After [episode] ended (EpisodeAutoAdvanceCoroutine): counts down to the series' next episode (see [EpisodeCountdown]) and plays it. */
    suspend fun episodeProgressCoroutine(episode: Episode) {
        val seriesId = episode.seriesId.takeIf { it > 0L } ?: return
        saveProgress(publish = true)
        // The auto-play setting (PreferenceTransform kind 17, AUTO_PLAY, on unless turned off) gates the countdown.
        if (!parentalControl.setting<Boolean>(17).first()) return
        // The series' stored episodes (its row alone holds no seasons).
        val episodes = runCatching { seriesRepository.getEpisodes(seriesId) }.getOrNull() ?: return
        val next = nextEpisode(episodes, episode.seasonNumber, episode.episodeNumber) ?: return
        pendingEpisode.value = next
        EpisodeCountdown(this, next).run()
    }

    /** Stops the next-episode countdown. */
    fun cancelAutoPlay() {
        episodeProgressJob?.cancel()
        episodeProgressJob = null
        autoPlayCountdown.value = null
        pendingEpisode.value = null
    }

    /** Plays [episode] of the current series, from its saved place unless [startFromBeginning]. */
    fun playEpisode(episode: Episode, startFromBeginning: Boolean) {
        autoPlayCountdown.value = null
        EpisodePlayback.playEpisode(this, episode, !startFromBeginning)
    }

    /** The series of the episode playing, for the poster of an episode without its own (EpisodePlayback). */
    val series = MutableStateFlow<Series?>(null)

    /**
     * Opens [streamUrl] as content [contentId] of [contentType] from [providerId] (0: the one playing), titled
     * [providerType], with [posterUrl] and, for an episode, its series [metadataSeriesId], season and episode; the
     * saved place is offered when [resumePosition]. [fallbackUrl], [seriesId] and [vodId] are passed null, -1 and
     * false by the one caller (EpisodePlayback) and change nothing: the episode's row gives its stream.
     */
    fun play(
        streamUrl: String, fallbackUrl: String?, contentId: Long, seriesId: Long, providerId: Long, vodId: Boolean,
        contentType: String, providerType: String, posterUrl: String?, metadataSeriesId: Long?, metadataSeason: Int,
        metadataEpisode: Int, resumePosition: Boolean,
    ) {
        val request = PlayerNavigationRequestFactory.createRequest(
            streamUrl = streamUrl,
            title = providerType,
            internalId = contentId,
            providerId = providerId.takeIf { it > 0L } ?: this.providerId,
            contentType = contentType,
            artworkUrl = posterUrl,
            seriesId = metadataSeriesId,
            seasonNumber = metadataSeason,
            episodeNumber = metadataEpisode,
        )
        prepare(request, offerResume = resumePosition)
    }

    /** Plays the channel [offset] places from the current one in the category, wrapping around. */
    fun switchChannelBy(offset: Int) {
        if (contentType != ContentType.LIVE || channels.isEmpty()) return
        val from = if (channelIndex >= 0) channelIndex else 0
        playChannelAt(Math.floorMod(from + offset, channels.size))
    }

    /** Plays the channel at [index] of the category's channels, with the controls shown when [showControls]. */
    fun playChannelAt(index: Int, showControls: Boolean = true) {
        val channel = channels.getOrNull(index) ?: return
        if (index == channelIndex) return
        saveProgress()
        previousChannelIndex = channelIndex
        channelIndex = index
        currentChannel.value = channel
        currentContentId = channel.id
        updateTitle(channel.name)
        currentProgram.value = null
        triedStreamUrls.clear()
        authRetryAttempted = false
        val version = ++requestVersion
        playLive(channel, channel.selectedVariantId ?: channel.id, channel.streamUrl, version)
        loadProgram(version)
        preloadNextChannel(version)
        // The channel's own picture fit follows the zap, as it follows the channel the player opened with.
        channelPreferencesJob?.cancel()
        channelPreferencesJob = viewModelScope.launch { observeChannelPreferences(channel.id) }
        if (showControls) showControls()
    }

    /** [preloadDisabledProviders], as RequestLiveStream reads them: their next channel is not opened ahead. */
    val failedProviderIds: MutableSet<Long> get() = preloadDisabledProviders
    var preloadJob: Job? = null

    /** Opens the connection to the channel after the one playing ahead of time (RequestLiveStream). */
    private fun preloadNextChannel(version: Long) {
        if (contentType != ContentType.LIVE || channels.size < 2 || channelIndex < 0 || providerId in preloadDisabledProviders) return
        val next = channels[(channelIndex + 1) % channels.size]
        preloadJob?.cancel()
        preloadJob = viewModelScope.launch { if (isCurrentRequest(null, version)) RequestLiveStream(this@PlayerViewModel, next).invoke(this) }
    }

    /** What the viewer can do about a failed stream from [source] (PlayerRecoveryActions). */
    fun recoveryActions(source: ErrorSource = ErrorSource.SOURCE): List<PlayerRecoveryAction> =
        PlayerRecoveryActions.getAvailableActions(this, source)

    // The notice's actions run through playback3/PlayerErrorActionHandler; below, what it reads and calls.

    /** Notes [event] in the engine's log. */
    fun logEvent(event: String) = media3.logEvent(event)

    /** The retry's setting: in place (PlayerRetrySettings). */
    val playbackSettings = PlayerRetrySettings()

    fun currentPositionMs(): Long = media3.positionMs.value

    /** The player keeps no queue of episodes (the next one is the series' adjacent row): none, at no index. */
    val episodeQueue: List<Channel> get() = emptyList()
    val currentEpisodeIndex: Int get() = -1

    /** The live channel's streams (its variants) and the one playing among them. */
    val mediaResources: List<LiveChannelVariant> get() = currentChannel.value?.variants.orEmpty()
    val currentMediaResourceIndex: Int get() = mediaResources.indexOfFirst { it.streamUrl == currentStreamUrl }
    val externalCurrentPositionMs: Long get() = currentPositionMs()
    val currentStreamHeaders: Map<String, String> get() = currentStreamInfo?.headers.orEmpty()
    val currentStreamUserAgent: String? get() = currentStreamInfo?.userAgent
    val currentContentTitle: String get() = defaultTitle

    /**
     * A retry from scratch (not in place): [streamUrl] opens anew as a new request, from [positionMs] under its
     * [headers], [userAgent] and [title]; the rest names the content it belongs to. No setting asks for it
     * (PlayerRetrySettings).
     */
    fun playStream(
        streamUrl: String, epgChannelId: String?, episodeId: Long, resources: List<LiveChannelVariant>, resourceIndex: Int,
        positionMs: Long, headers: Map<String, String>, userAgent: String?, contentType: String, title: String,
    ) {
        startPlayback(StreamInfo(streamUrl, title = title, userAgent = userAgent, headers = headers), ++requestVersion, positionMs)
    }

    /** Plays the current channel's next stream variant (after the one playing, wrapping around). */
    fun playNextVariant() {
        val channel = currentChannel.value ?: return
        if (channel.variants.size < 2) return
        val playing = channel.variants.indexOfFirst { it.streamUrl == currentStreamUrl }
        selectVariant(channel.variants[(playing + 1) % channel.variants.size].rawChannelId)
    }

    /** Plays the current channel's stream variant [rawChannelId]. */
    fun selectVariant(rawChannelId: Long) {
        val channel = currentChannel.value ?: return
        val next = channel.variants.firstOrNull { it.rawChannelId == rawChannelId } ?: return
        if (next.streamUrl == currentStreamUrl) return
        currentChannel.value = channel.copy(selectedVariantId = next.rawChannelId)
        val version = ++requestVersion
        // The chosen variant is remembered for the channel's group (LiveStreamStarter).
        currentStreamUrl = next.streamUrl
        viewModelScope.launch { LiveStreamStarter(this@PlayerViewModel, channel, next, version).start() }
        showControls()
    }

    /**
     * Plays [streamUrl], the stored stream of [channel]'s row [rawChannelId], from the address the
     * provider gives for it now (a Stalker portal's link, an Xtream stream rebuilt with the current
     * credentials, with the provider's user agent); the stored address when it gives none.
     * [currentStreamUrl] stays the stored one.
     */
    fun playLive(channel: Channel, rawChannelId: Long, streamUrl: String, version: Long) {
        // The live badge, the channel's info and controls show for a while on each channel.
        showLiveBadge.value = true
        showLiveInfo.value = true
        showLiveControls.value = true
        liveFlagsJob?.cancel()
        liveFlagsJob = viewModelScope.launch { ClearLiveFlags(this@PlayerViewModel).invoke(this) }
        currentStreamUrl = streamUrl
        viewModelScope.launch { ChannelStreamLoader(this@PlayerViewModel, streamUrl, channel.copy(id = rawChannelId), version) }
    }

    /**
     * The stream [streamUrl] of channel row [channelId] as provider [providerId] serves it now (see
     * providerStreamOf), or the stored address when it gives none.
     */
    suspend fun resolvePlaybackStreamInfo(streamUrl: String, channelId: Long, providerId: Long, contentType: ContentType): StreamInfo =
        fetchStreamInfo(streamUrl, channelId, providerId, contentType) ?: StreamInfo(url = streamUrl)

    /** The stream of [streamUrl] for content [channelId]: a film's or an episode's as its provider serves it now. */
    suspend fun resolveStreamInfo(streamUrl: String?, channelId: Long, providerId: Long, contentType: ContentType): StreamInfo? =
        when (contentType) {
            ContentType.MOVIE, ContentType.SERIES_EPISODE -> preparedStreamOf()
            else -> fetchStreamInfo(streamUrl.orEmpty(), channelId, providerId, contentType)
        }

    /** The stream [streamUrl] of row [channelId] as provider [providerId] serves it now, or null when it gives none. */
    suspend fun fetchStreamInfo(streamUrl: String, channelId: Long, providerId: Long, contentType: ContentType): StreamInfo? =
        providerStreamOf(streamUrl, providerId, contentType, channelId)

    /** Plays the stored stream as the channel's [providerId] and [channelId] (its guide's [epgChannelId], its [streamId]). */
    fun saveChannelState(providerId: Long, streamId: Long, channelId: Long, epgChannelId: String?) {
        this.providerId = providerId
        currentContentId = channelId
    }

    fun recordLiveChannel(providerId: Long, streamId: Long, channelId: Long, epgChannelId: String?) =
        saveChannelState(providerId, streamId, channelId, epgChannelId)

    fun updateIdentity(providerId: Long, streamId: Long, channelId: Long, epgChannelId: String?) =
        saveChannelState(providerId, streamId, channelId, epgChannelId)

    /** Plays the live channel's [program] on air again from its start, from the provider's archive (RestartCurrentProgram). */
    suspend fun restartProgram(program: Program) {
        saveProgress()
        ++requestVersion
        CatchUpPlayback(this@PlayerViewModel, program)()
    }

    /** Goes back to the channel played before the last switch (PreviousChannelFallback). */
    fun playPreviousChannel() {
        PreviousChannelFallback.fallBackToPreviousChannel(this, "last channel asked for")
    }

    val currentChannelIndex: Int get() = channelIndex

    /**
     * Records the live channel's programme on air ([recurrence]: once, daily or weekly) through the recording
     * scheduler, from now to the programme's end; the notice says whether it was scheduled.
     */
    suspend fun recordCurrentProgram(recurrence: RecordingRecurrence) {
        val result = recordingScheduler.scheduleRecording(
            ScheduleRecordingCommand(contentType, providerId, currentChannel.value, currentStreamUrl, currentProgram.value, null, recurrence)
        )
        if (result is Result.Error) showPlayerMessage(result.message, ErrorSource.SOURCE)
        else showPlayerMessage("Recording scheduled: " + (currentProgram.value?.title ?: defaultTitle))
    }

    /**
     * Play/pause, the first commit's `PlayerActionHandler` case 3: while the engine is set to play (playing, or buffering
     * on the way), togglePlayback; paused, togglePlaybackBehindLive.
     */
    fun togglePlayPause() {
        PlayerActionHandler(this, mutableStateOf(media3.player?.playWhenReady == true), 3).invoke()
        showControls()
    }

    /**
     * Seeks [deltaMs] from the current position (back when negative), within the media. On a live
     * channel with a rewind buffer, seeking back opens the buffer, and seeking past the buffer's
     * end goes back to live.
     */
    fun seekBy(deltaMs: Long) {
        if (contentType == ContentType.LIVE) {
            if (!media3.isLocalRewindActive && deltaMs < 0L) {
                if (timeshiftUiState.value?.available == true) {
                    media3.startLocalRewind(true)
                    timeshiftFlag.value = true
                    timeshiftFlagJob?.cancel()
                    timeshiftFlagJob = viewModelScope.launch { ResetTimeshiftFlag(this@PlayerViewModel).invoke(this) }
                }
                showControls()
                return
            }
            if (media3.isLocalRewindActive && deltaMs > 0L && media3.positionMs.value + deltaMs >= media3.durationMs.value) {
                media3.jumpToLive()
                showControls()
                return
            }
        }
        val duration = media3.durationMs.value
        val target = (media3.positionMs.value + deltaMs).coerceAtLeast(0L)
        media3.seekTo(if (duration > 0L) target.coerceAtMost(duration) else target)
        showControls()
    }

    /** The tracks the stream offers, by kind, as the engine publishes them. */
    val audioTracks: StateFlow<List<PlayerTrack>> get() = media3.trackSelector.audioTracks
    val textTracks: StateFlow<List<PlayerTrack>> get() = media3.trackSelector.textTracks
    val videoOptions: StateFlow<List<PlayerTrack>> get() = media3.trackSelector.videoOptions

    /** Plays the track [trackId] of [type]. */
    fun selectTrack(type: ErrorState, trackId: String) {
        media3.selectTrack(type, trackId)
        showControls()
    }

    fun disableSubtitles() {
        media3.disableSubtitles()
        showControls()
    }

    /** Plays at [speed]; live streams stay at normal speed. */
    fun setPlaybackSpeed(speed: Float) {
        if (contentType == ContentType.LIVE) return
        media3.setPlaybackSpeed(speed)
        playbackSpeed.value = speed
        viewModelScope.launch { ProgressSeeker(this@PlayerViewModel, speed) }
        showControls()
    }

    /**
     * Sets the sleep timer to [minutes] (0 turns it off); when it runs out, playback pauses and
     * its place is saved.
     */
    fun setSleepTimer(minutes: Int) {
        sleepTimerCountdownJob?.cancel()
        showPlayerMessage(if (minutes > 0) "Sleep timer: $minutes min" else "Sleep timer off")
        sleepTimerCountdownJob = countDownTimer(minutes, idle = false)
    }

    /** Sets the idle timer to [minutes] (0 turns it off): playback pauses when no key was pressed for that long. */
    fun setIdleTimer(minutes: Int) {
        idleTimerJob?.cancel()
        idleTimerJob = countDownTimer(minutes, idle = true)
    }

    var idleTimerJob: Job? = null

    /** The time left on timer [timer], published on the timers' state (the idle timer's loop, runTimeshiftTicker). */
    fun currentProgressState(timer: Int) = StringResources.tickCountdown(this, nextIndex = timer)

    /** A timer ran out (the idle timer's loop): playback pauses. */
    fun clearTimeshiftInternal() = StringResources.finishCountdown(this)

    /** When the sleep timer ([STOP_TIMER]) and the idle timer ([IDLE_TIMER]) run out, while they run. */
    val timerEndsAt = LongArray(2)

    /** Starts the timer's countdown (StatusPoller, once a second); at its end playback pauses (StringResources.finishCountdown). */
    private fun countDownTimer(minutes: Int, idle: Boolean): Job? {
        updateTimer(idle, minutes, minutes * 60_000L)
        if (minutes <= 0) return null
        val timer = if (idle) IDLE_TIMER else STOP_TIMER
        timerEndsAt[timer] = System.currentTimeMillis() + minutes * 60_000L
        // The sleep timer's loop is StatusPoller, the idle timer's the same steps in runTimeshiftTicker.
        return viewModelScope.launch { if (idle) runTimeshiftTicker(timer) else StatusPoller(this@PlayerViewModel, timer) }
    }

    fun updateTimer(idle: Boolean, minutes: Int, remainingMs: Long) = sleepTimerState.update {
        if (idle) SleepTimerUiState(it.stopTimerMinutes, minutes, it.stopRemainingMs, remainingMs)
        else SleepTimerUiState(minutes, it.idleTimerMinutes, remainingMs, it.idleRemainingMs)
    }

    fun toggleMute() {
        val muted = !isMuted.value
        isMuted.value = muted
        // The stored mute reaches the engine through collectPlayerState.
        viewModelScope.launch { settingsRepository.setPlayerMuted(muted) }
    }

    /** Starts the current stream over after a failure. */
    fun retry() {
        clearPlayerMessage()
        media3.retryPlayback()
        showControls()
    }

    /**
     * Ten seconds back (the first commit's function reference, PlayerControlReference 4, SeekBackTenSeconds: on a live
     * channel with a rewind session, its buffer opens); the controls show.
     */
    fun seekBackward() {
        PlayerControlReference(this, 4)()
        showControls()
    }

    /** Ten seconds on (PlayerControlReference 5, SeekForwardTenSeconds: at the rewind buffer's end, live again); the controls show. */
    fun seekForward() {
        PlayerControlReference(this, 5)()
        showControls()
    }

    /** A live channel played behind live plays at its live edge again; the controls show. */
    fun seekToLiveEdge() {
        media3.jumpToLive()
        showControls()
    }

    /** A use of the live controls keeps them shown (their hide starts over). */
    fun onLiveOverlayInteraction() = showControls()

    /** Shows the controls and hides them again after [controlsTimeoutMs] unless an error stands. */
    fun showControls() {
        controlsVisibleState.value = true
        ControlsTimer.scheduleHide(this)
    }

    fun hideControls() {
        controlsJob?.cancel()
        controlsVisibleState.value = false
    }

    /** Shows [message] over the video for [durationMs], with the recovery [actions] it offers. */
    fun showPlayerMessage(
        message: String,
        source: ErrorSource = ErrorSource.UNKNOWN,
        actions: List<PlayerRecoveryAction> = emptyList(),
        durationMs: Long = noticeTimeoutMs,
    ) {
        // Long.MAX_VALUE keeps the notice until it is cleared or replaced.
        PlayerMessages.showMessage(this, message, source, actions, durationMs, PlayerRecoveryAction.RETRY in actions)
    }

    /** Clears the notice shown over the video and its timer. */
    fun clearPlayerMessage() = PlayerMessages.cancelJob(this)

    /**
     * The screen left the foreground: playback pauses and its place is saved and published. After
     * [close] the place is saved already.
     */
    fun onScreenStopped() {
        if (resumePending || closed) return
        resumePending = true
        wasPlaying = media3.isPlaying.value
        if (wasPlaying) media3.pause()
        releasePlayer(stopPlaying = true)
        saveProgress(publish = true)
    }

    /** The screen came back: playback goes on if it played before [onScreenStopped]. */
    fun onScreenStarted() {
        if (!resumePending) return
        resumePending = false
        if (wasPlaying) media3.resume()
        // A live stream's address may have expired while the screen was away: it is asked for again, and the
        // stream reopens from it when it changed (StreamInfoLoader2).
        if (contentType == ContentType.LIVE && currentStreamUrl.isNotEmpty()) {
            viewModelScope.launch { StreamInfoLoader2(requestVersion, this@PlayerViewModel, currentStreamUrl).load() }
        }
    }

    /**
     * Writes what plays and where it stands to the watch history; with [publish] (the player is
     * left, or an episode ended) the launcher's Watch Next and recommendation rows follow it.
     */
    fun saveProgress(publish: Boolean = false) {
        if (contentType == ContentType.LIVE) {
            val history = buildPlaybackHistory(0L, 0L) ?: return
            // A live channel goes to the history once per visit, not again when the same visit stops.
            val key = providerId to currentContentId
            if (key == lastHistoryKey) return
            lastHistoryKey = key
            viewModelScope.launch { saveLiveHistory(LivePlaybackRecordCandidate(key, history)) }
            return
        }
        // Published (the player is left, or an episode ended), the launcher's Watch Next and
        // recommendation rows follow the saved place (PlaybackPositionSaver), even once leaving has ended the scope.
        if (publish) {
            viewModelScope.launch { kotlinx.coroutines.withContext(kotlinx.coroutines.NonCancellable) { runTimeshiftStart() } }
            return
        }
        // The first commit's effect saves it (savePlaybackProgress), with what plays and where it stands.
        val positionMs = media3.positionMs.value
        val durationMs = media3.durationMs.value
        @Suppress("UNCHECKED_CAST")
        val effect = SavePlaybackEffect(
            this, currentContentId.toString(), defaultTitle, positionMs, durationMs, null, PlaybackProgress.isFinished(positionMs, durationMs),
            currentSeriesId, null, posterUrl, null, null, currentContentId, categoryId.takeIf { it != -1L }, null, null,
            seasonNumber, episodeNumber, System.currentTimeMillis(), null,
        ) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
        viewModelScope.launch(block = effect)
    }

    /** The watch history entry of what plays, at [positionMs] of [durationMs] (a live channel keeps no place), or null without one. */
    fun buildPlaybackHistory(positionMs: Long, durationMs: Long): PlaybackHistory? {
        // An episode without a stored address (an Xtream panel's) keeps the one it plays from.
        val streamUrl = currentStreamUrl.ifEmpty { currentResolvedPlaybackUrl }
        if (currentContentId < 0L || streamUrl.isEmpty()) return null
        return PlaybackHistory(
            contentId = currentContentId,
            contentType = contentType,
            providerId = providerId,
            title = defaultTitle,
            posterUrl = posterUrl ?: currentChannel.value?.logoUrl,
            streamUrl = streamUrl,
            resumePositionMs = if (contentType == ContentType.LIVE) 0L else positionMs,
            totalDurationMs = if (contentType == ContentType.LIVE) 0L else durationMs,
            lastWatchedAt = System.currentTimeMillis(),
            seriesId = currentSeriesId,
            seasonNumber = seasonNumber,
            episodeNumber = episodeNumber,
        )
    }

    /** Leaves the player: the place is saved and published and the engine stops. */
    fun close() {
        cancelAutoPlay()
        saveProgress(publish = true)
        closed = true
        lastPrepareIdentity = null
        requestVersion++
        val channel = currentChannel.value
        val stream = media3.streamInfo
        handedOff = contentType == ContentType.LIVE && (returnRoute == "epg" || fromLiveTv && liveTvPreviewed) &&
            channel != null && stream != null && media3.playbackState.value != PlaybackState.ERROR
        // A live channel opened from the guide goes on playing in the guide's preview (GuideHandoffCollector), one opened
        // from Live TV's preview in that preview (HomeStateReducer 2).
        if (handedOff && channel != null && stream != null) {
            livePreviewHandoffManager.publishSession(channel.id, providerId, engine, if (returnRoute == "epg") NavTarget.GUIDE else NavTarget.HOME, stream)
        } else {
            media3.stop()
        }
    }

    // Made when the player screen starts following its events (home/CastRouteLauncher).
    private val castManagerLazy = lazy { CastManager(appContext) }

    /** Casting: the stream playing here goes to the cast session picked in the route chooser. */
    val castManager by castManagerLazy

    /** Set when this player first casts; from then on [castDeviceName] follows the cast manager. */
    private val castStarted = MutableStateFlow(false)

    /** The receiver the stream plays on while a cast session runs (the screen shows it in place of the video), else null. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val castDeviceName: StateFlow<String?> = castStarted
        .flatMapLatest { started -> if (started) castManager.connectionState else flowOf(CastConnectionState.DISCONNECTED) }
        .map { state -> if (state == CastConnectionState.CONNECTED) castManager.activeSession?.castDevice?.friendlyName else null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * The current channel's recording while it runs (or, scheduled, its window has begun), from the recording
     * manager: the screen shows its status and its record button stops it.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val currentRecording: StateFlow<RecordingItem?> = currentChannel
        .flatMapLatest { channel ->
            if (channel == null) flowOf(null) else recordingManager.getRecordings().map { items ->
                val now = System.currentTimeMillis()
                items.firstOrNull {
                    it.channelId == channel.id && it.providerId == providerId && (it.status == RecordingStatus.RECORDING ||
                        (it.status == RecordingStatus.SCHEDULED && it.scheduledStartMs <= now && now < it.scheduledEndMs))
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Hands the current stream, at the address it plays from, to the cast session: live from its live edge, a movie
     * or episode from where it plays now. Without a session the stream waits for the one the route chooser starts.
     */
    fun castCurrentStream() {
        if (currentStreamUrl.isEmpty()) return
        castManager.startDiscovery()
        castStarted.value = true
        val live = contentType == ContentType.LIVE
        val metadata = MediaMetadata(
            when (contentType) {
                ContentType.MOVIE -> MediaMetadata.MEDIA_TYPE_MOVIE
                ContentType.SERIES, ContentType.SERIES_EPISODE -> MediaMetadata.MEDIA_TYPE_TV_SHOW
                ContentType.LIVE -> MediaMetadata.MEDIA_TYPE_GENERIC
            }
        )
        metadata.putString(MediaMetadata.KEY_TITLE, title.value.ifEmpty { defaultTitle })
        posterUrl?.let(metadata::addImage)
        val mediaInfo = MediaInfo.Builder(currentResolvedPlaybackUrl.ifBlank { currentStreamUrl })
            .setStreamType(if (live) MediaInfo.STREAM_TYPE_LIVE else MediaInfo.STREAM_TYPE_BUFFERED)
            .setMetadata(metadata)
            .build()
        castManager.cast(
            MediaLoadRequestData.Builder()
                .setMediaInfo(mediaInfo)
                .setAutoplay(true)
                .setCurrentTime(if (live) 0L else positionMs.value)
                .build()
        )
    }

    /** Ends the cast session and stops the receiver; a stream still waiting for a session is dropped. */
    /** Ends casting (CastDisconnect): the session ends and the player says the device disconnected. */
    fun stopCasting() = CastDisconnect.disconnect(this)

    /** Stops [recording], the channel's running recording, and says so (the first commit's RecordingStopper). */
    suspend fun stopRecording(recording: RecordingItem) = RecordingStopper(this, recording).stop()

    /** A failure's notice from [source], without recovery actions. */
    fun showPlaybackError(message: String, source: ErrorSource) = showPlayerMessage(message, source)

    /** The live translation of the stream shown, if one runs (`RecordingUtils`' startMetadataSync, `LoadingStateStarter`). */
    var liveTranslation: LiveTranslationSession? = null
    /** Whether the player's live translation is on: the Translate button's state. */
    val translationEnabled = MutableStateFlow(false)
    /** The pieces' names of [translationEnabled]: `LoadingStateStarter` turns it on, `releasePlayer` off. */
    val loadingFlag get() = translationEnabled
    @Suppress("PropertyName") val _translationEnabled get() = translationEnabled
    /** The language the live translation hears, as the backend names it. */
    val languageFlow = MutableStateFlow<String?>(null)
    /** Whether the content shown may be live-translated (`resolveLiveAvailability`, run by [prepare]): the Translate button shows by it. */
    val liveAvailable = MutableStateFlow(false)
    @Suppress("PropertyName") val _liveAvailable get() = liveAvailable
    /** `resolveLiveAvailability`'s names: a stream is shown, the provider looked up ([providerId]), the translation on. */
    inner class PlaybackFlows { val availability get() = flowOf(currentStreamUrl.isNotBlank()) }
    val playbackFlows = PlaybackFlows()
    val startMs get() = providerId
    inner class TranslationUiState { val playing get() = translationEnabled }
    @Suppress("PropertyName") val _uiState = TranslationUiState()

    /** Set once the screen let go of playback (PlayerActionDispatcher 0): that release runs once. */
    var isReleased = false

    /** The job of the panel that back closes with it (PlayerBackHandler's cast slot); the screen has no such panel, so none runs in it. */
    val pendingJob: Job = Job()

    /** Whether the stream is loading (the engine buffers). */
    val isLoading: StateFlow<Boolean> = media3.playbackState.map { it == PlaybackState.BUFFERING }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The sleep and idle timers, as the dispatcher's extensions read them. */
    val sleepTimer: StateFlow<SleepTimerUiState> get() = sleepTimerState

    /** Set when a timer ran out; an extended timer may run out again. */
    var sleepTimerFired = false

    /** The time left on the sleep timer; set, the timer ends that long from now. */
    var stopRemainingMs: Long
        get() = sleepTimerState.value.stopRemainingMs
        set(value) = extendTimer(STOP_TIMER, value)

    /** The time left on the idle timer; set, the timer ends that long from now. */
    var idleRemainingMs: Long
        get() = sleepTimerState.value.idleRemainingMs
        set(value) = extendTimer(IDLE_TIMER, value)

    private fun extendTimer(timer: Int, remainingMs: Long) {
        timerEndsAt[timer] = System.currentTimeMillis() + remainingMs
        val timers = sleepTimerState.value
        val idle = timer == IDLE_TIMER
        updateTimer(idle, if (idle) timers.idleTimerMinutes else timers.stopTimerMinutes, remainingMs)
    }

    /** The series' next episode once an episode ended (the countdown's, or the one to play without it). */
    val pendingEpisode = MutableStateFlow<Episode?>(null)

    /** The season the playing series' episode panel shows, by its number (loadAndShowEpisodes; the screen sets the playing one's). */
    val episodeSeason: androidx.compose.runtime.MutableState<Int> = androidx.compose.runtime.mutableStateOf(-1)

    /** How long a recording started now runs: to the end of the programme on air, or half an hour without one. */
    val recordingWindowMs: Long
        get() {
            val now = System.currentTimeMillis()
            return (currentProgram.value?.endTime ?: (now + 30L * 60_000L)) - now
        }

    /** The picture the engine shows (the dispatcher's state 23 over [streamState]). */
    @Suppress("UNCHECKED_CAST")
    val videoFormat: StateFlow<androidx.media3.common.Format?> by lazy { PlayerActionDispatcher(this, 23)() as StateFlow<androidx.media3.common.Format?> }

    /** A list state of the view model picked by [mapper], from [initial] until it is first read. */
    @Suppress("UNCHECKED_CAST")
    fun deriveState(initial: List<Any?>, mapper: app.brarevel.multiview.StateMappers): StateFlow<List<Any?>> =
        (mapper.source(this) as kotlinx.coroutines.flow.Flow<List<Any?>>).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), initial)

    /** Whether a live translation is on, and the running session it stops (ViewEventHandler 3). */
    val isBusy: StateFlow<Boolean> get() = translationEnabled
    val pendingStop: LiveTranslationSession? get() = liveTranslation

    /** The category picked in the channel panel (ViewEventHandler), while its channels load. */
    val categoryLoading = MutableStateFlow(false)
    var selectedCategoryId: Long = -1L

    /** The channel store under the names ContentLoader and CategoryLoadLambda call it by, and the provider ContentLoader's queries keep. */
    val channelListRepository: ChannelListRepository get() = channelRepository
    val contentRepository: ChannelListRepository get() = channelRepository
    val contentDataSourceProvider: ChannelListRepository get() = channelRepository
    val selectedId: Long get() = providerId

    /** The result of the credential save (PlaybackResultCoroutine), its notices and the context their texts come from. */
    var playbackResultState: credentials.ResultMode = credentials.ResultMode.NONE
    val context: Context get() = appContext
    fun showMessage(message: String, source: ErrorSource) = PlayerMessages.showMessage(this, message, source)

    /** What ContentFetch reads: the combined source open (its "server"), the favourites' and history's stores, the category open. */
    val currentId: Long? get() = selectedProfileId
    val contentDataSource: CategoryRepository get() = categoryRepository
    val channelDetailRepository: PlaybackHistoryRepository get() = playbackHistoryRepository
    val liveCategoryId: Long get() = categoryId

    /** The rows of a combined source's categories in one list, and its live channels less its hidden categories (CategoryLoadLambda). */
    fun mapCategoryRows(rows: List<List<app.brarevel.domain.model.Favorite>>): List<app.brarevel.domain.model.Favorite> = rows.flatten()
    fun combineLiveRows(hiddenCategoryIds: Set<Long>, channels: List<Channel>): List<Channel> = channels.filter { it.categoryId !in hiddenCategoryIds }

    /** The store of a stream that loaded and the stream waiting to (LoadStreamCoroutine); nothing sets it. */
    val streamStore by lazy { PlayerStreamStore(channelRepository.channelDao) }
    val _pendingStreamId = MutableStateFlow<Long?>(null)

    /** The search over the channels and programmes (RefreshChannelsJob, RefreshProgramsJob); nothing sets it. */
    val searchQuery = MutableStateFlow("")
    fun matchesQuery(channel: Channel, query: String): Boolean = query.isBlank() || channel.name.contains(query, ignoreCase = true)
    fun sortChannels(channels: List<Channel>): List<Channel> = channels.sortedBy { it.number }
    fun sortPrograms(programs: List<Program>): List<Program> = programs.sortedBy { it.startTime }
    val selectedCategoryValue = MutableStateFlow(-1L)
    var isVirtualCategory = false

    override fun onCleared() {
        releasePlayer(stopPlaying = true)
        if (castManagerLazy.isInitialized()) castManager.stopDiscovery()
        if (!handedOff) media3.stop()
        super.onCleared()
    }

    companion object {
        /**
         * Saves the place of what plays (SavePlaybackEffect, the player's save): the view model's watch history entry at
         * [positionMs] of [durationMs] is recorded; the effect's other figures name what the entry already holds.
         * [publish] and [mask] are passed as the effect has them (false, 262144).
         */
        @JvmStatic
        fun savePlaybackProgress(
            vm: PlayerViewModel, itemId: String, itemTitle: String, positionMs: Long, durationMs: Long, totalMs: Long,
            finished: Boolean, seriesId: Long?, seasonId: Long?, posterUrl: String?, groupName: String?, extension: String?,
            episodeId: Long?, categoryId: Long?, containerFormat: String?, startedAt: Long?, seasonNumber: Int?,
            episodeNumber: Int?, updatedAt: Long?, publish: Boolean, mask: Int,
        ) {
            val history = vm.buildPlaybackHistory(positionMs, durationMs) ?: return
            vm.viewModelScope.launch { handleResult(vm.playbackHistoryRepository.recordPlayback(history), "Record playback") }
        }

        private const val TAG = "PlayerViewModel"

        /**
         * The episode after season [season] episode [episode] in season and episode order, or null after the last;
         * an episode without a stored address plays from its panel episode id (see SeriesStreamResolver).
         */
        fun nextEpisode(episodes: List<Episode>, season: Int, episode: Int): Episode? =
            episodes.filter { it.streamUrl.isNotBlank() || it.episodeId > 0L }
                .sortedWith(compareBy<Episode>({ it.seasonNumber }, { it.episodeNumber }))
                .firstOrNull { it.seasonNumber > season || (it.seasonNumber == season && it.episodeNumber > episode) }

        /** Logs a failed repository call under [label]. */
        fun handleResult(result: Result<*>, label: String) {
            if (result is Result.Error) Log.w(TAG, "$label failed: ${result.message}", result.exception)
        }

        const val NOTICE_TIMEOUT_MS = 4_000L
        const val CONTROLS_TIMEOUT_MS = 5_000L
        const val HISTORY_LOOKUP_LIMIT = 500
        /** The sleep and idle timers' presets in minutes (the settings snap a stored value to one). */
        val SLEEP_TIMER_MINUTES = listOf(0, 15, 30, 45, 60, 90, 120)
        val PLAYBACK_SPEEDS = listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f)

        /** The timer presets, as the settings' timer values are checked against them. */
        val PRESET_OPTIONS = SLEEP_TIMER_MINUTES
        val COUNT_PRESETS = SLEEP_TIMER_MINUTES.toSet()
        const val STOP_TIMER = 0
        const val IDLE_TIMER = 1
    }

    /** The combined sources' store, as the first commit's CombinedProfileLoader and ProfileMembersLoader name it. */
    val apiService: ItemService get() = combinedM3uRepository
    val profileRepository: ItemService get() = combinedM3uRepository

    /** The combined source picked, which CombinedProfileLoader compares with its own; nothing sets it. */
    var selectedProfileId: Long? = null

    /** The provider whose favourites MappingFlowCollector's mode 1 keeps: the one playing, none before a start. */
    val selectedProviderId: Long? get() = currentPlaylistId.takeIf { it > 0L }

    /** MappingFlowCollector's other modes: the content ids of the favourites among [items]. */
    fun resolveContentIds(items: List<*>): List<Long> = items.filterIsInstance<app.brarevel.domain.model.Favorite>().map { it.contentId }
}

/** The engine the view model plays on, as EpisodeAutoAdvanceCoroutine reads it (the property's own getter is not callable by that name from Kotlin). */
internal fun PlayerViewModel.getPlayerEngine(): PlayerEngine = playerEngine()
