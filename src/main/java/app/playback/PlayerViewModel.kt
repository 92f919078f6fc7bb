package app.playback

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.lifecycle.viewModelScope
import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.StreamInfo
import app.brarevel.navigation.PlayerNavigationRequest
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.playback.PlaybackState
import app.brarevel.playback.PlayerEngine
import app.brarevel.sync.ChannelListRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import repository.EpgRepository

/**
 * The player screen's state: what plays (a live channel of a category, a movie, an episode or a
 * catch-up programme, as a [PlayerNavigationRequest] asks), on the app's main [engine]; channel
 * zapping over the category's channels, the current programme of a live channel, the controls'
 * auto-hide, the notices shown over the video and the watch history written when playback stops.
 */
@HiltViewModel
class PlayerViewModel @Inject constructor(
    @ApplicationContext val appContext: Context,
    val engine: PlayerEngine,
    val epgRepository: EpgRepository,
    val channelRepository: ChannelListRepository,
    val playbackHistoryRepository: PlaybackHistoryRepository,
) : ViewModel() {
    private val media3: Media3PlayerEngine get() = engine as Media3PlayerEngine

    var contentType: ContentType = ContentType.LIVE
    var providerId: Long = 0L
    var categoryId: Long = -1L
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
    var numericInputJob: Job? = null
    val isMuted = MutableStateFlow(false)
    val playbackSpeed = MutableStateFlow(1f)
    val sleepTimerState = MutableStateFlow(SleepTimerUiState())
    var sleepTimerJob: Job? = null

    /** Set while the screen is stopped: the engine was paused by [onScreenStopped] and [wasPlaying] says if it played. */
    var resumePending: Boolean = false
    var wasPlaying: Boolean = false

    init {
        viewModelScope.launch {
            media3.errorEvents.collect { error ->
                if (media3.retryStatus.value == null) {
                    showPlayerMessage(error.message, ErrorSource.SOURCE, listOf(PlayerRecoveryAction.RETRY), Long.MAX_VALUE)
                }
            }
        }
    }

    val isPlaying: StateFlow<Boolean> get() = media3.isPlaying
    val positionMs: StateFlow<Long> get() = media3.positionMs
    val durationMs: StateFlow<Long> get() = media3.durationMs
    val playbackState: StateFlow<PlaybackState> get() = media3.playbackState

    /** The engine's failure while it stands in ERROR, else null. */
    fun errorMessage(state: PlaybackState): String? =
        if (state == PlaybackState.ERROR) media3.errorMessage ?: messageState.value?.message else null

    /**
     * Plays what [request] asks for. The same request again (the screen recomposed or came back)
     * leaves the running playback alone.
     */
    fun prepare(request: PlayerNavigationRequest) {
        val identity = PlayerPrepareIdentity(
            request.streamUrl, request.channelId, request.internalId, request.categoryId ?: -1L,
            request.providerId ?: 0L, request.isVirtual, request.combinedProfileId,
            request.combinedSourceFilterProviderId, request.contentType, request.archiveStartMs, request.archiveEndMs,
        )
        if (identity == lastPrepareIdentity) return
        lastPrepareIdentity = identity
        saveProgress()
        contentType = runCatching { ContentType.valueOf(request.contentType) }.getOrDefault(ContentType.LIVE)
        providerId = request.providerId ?: 0L
        categoryId = request.categoryId ?: -1L
        currentContentId = request.internalId
        defaultTitle = request.archiveTitle ?: request.title
        posterUrl = request.artworkUrl
        currentSeriesId = request.seriesId?.takeIf { it > 0L }
        seasonNumber = request.seasonNumber
        episodeNumber = request.episodeNumber
        title.value = defaultTitle
        currentProgram.value = null
        channelsJob?.cancel()
        channels = emptyList()
        channelIndex = -1
        previousChannelIndex = -1
        val version = ++requestVersion
        val info = StreamInfo(url = request.streamUrl, title = defaultTitle, posterUrl = request.artworkUrl)
        if (contentType == ContentType.LIVE && request.archiveStartMs == null) {
            currentChannel.value = Channel(
                id = request.internalId, name = request.title, categoryId = request.categoryId,
                streamUrl = request.streamUrl, epgChannelId = request.channelId, providerId = providerId,
            )
            startPlayback(info, version)
            loadChannels(request, version)
            loadProgram(version)
        } else {
            currentChannel.value = null
            viewModelScope.launch {
                val resume = if (request.archiveStartMs == null) resumePositionOf(request.internalId) else null
                if (isCurrentRequest(null, version)) startPlayback(info, version, resume)
            }
        }
        showControls()
    }

    /** Opens [streamInfo] on the engine for request [version]; false once a newer request took over. */
    fun startPlayback(streamInfo: StreamInfo, version: Long, startPositionMs: Long? = null): Boolean {
        if (!isCurrentRequest(null, version)) return false
        clearPlayerMessage()
        currentStreamUrl = streamInfo.url
        media3.setPreviewMode(false)
        media3.startPlayback(streamInfo, false, startPositionMs?.takeIf { it > 0L }, true)
        return true
    }

    /** Whether [version] is still the current request (and [streamUrl], when given, still the stream playing). */
    fun isCurrentRequest(streamUrl: String?, version: Long): Boolean =
        version == requestVersion && (streamUrl == null || streamUrl == currentStreamUrl)

    private fun loadChannels(request: PlayerNavigationRequest, version: Long) {
        val category = request.categoryId ?: return
        if (category < 0L || request.isVirtual || providerId <= 0L) return
        channelsJob = viewModelScope.launch {
            channelRepository.getCategoryChannels(0, providerId, category).collect { loaded ->
                if (!isCurrentRequest(null, version)) return@collect
                channels = loaded
                val playing = currentChannel.value
                channelIndex = loaded.indexOfFirst { it.id == playing?.id }
                if (channelIndex >= 0) currentChannel.value = loaded[channelIndex]
            }
        }
    }

    private fun loadProgram(version: Long) {
        programJob?.cancel()
        val channel = currentChannel.value ?: return
        val epgId = channel.guideKey() ?: channel.epgChannelId ?: return
        programJob = viewModelScope.launch {
            val now = System.currentTimeMillis()
            val programs = runCatching {
                epgRepository.getProgramsForChannels(channel.providerId, listOf(epgId), now - PROGRAM_WINDOW_MS, now + PROGRAM_WINDOW_MS)
            }.getOrNull().orEmpty()[epgId].orEmpty()
            if (isCurrentRequest(null, version)) {
                currentProgram.value = programs.firstOrNull { now >= it.startTime && now < it.endTime }
            }
        }
    }

    private suspend fun resumePositionOf(contentId: Long): Long? {
        val history = runCatching {
            playbackHistoryRepository.recentHistoryForProvider(HISTORY_LOOKUP_LIMIT, providerId).first()
        }.getOrNull() ?: return null
        val entry = history.firstOrNull { it.contentId == contentId && it.contentType == contentType } ?: return null
        return entry.resumePositionMs.takeIf { it > 0L && !entry.completed }
    }

    /** Plays the channel [offset] places from the current one in the category, wrapping around. */
    fun switchChannelBy(offset: Int) {
        if (contentType != ContentType.LIVE || channels.isEmpty()) return
        val from = if (channelIndex >= 0) channelIndex else 0
        playChannelAt(Math.floorMod(from + offset, channels.size))
    }

    /** Plays the channel at [index] of the category's channels. */
    fun playChannelAt(index: Int) {
        val channel = channels.getOrNull(index) ?: return
        if (index == channelIndex) return
        saveProgress()
        previousChannelIndex = channelIndex
        channelIndex = index
        currentChannel.value = channel
        currentContentId = channel.id
        defaultTitle = channel.name
        title.value = channel.name
        currentProgram.value = null
        val version = ++requestVersion
        startPlayback(StreamInfo(url = channel.streamUrl, title = channel.name, posterUrl = channel.logoUrl), version)
        loadProgram(version)
        showControls()
    }

    /** Goes back to the channel played before the last switch. */
    fun playPreviousChannel() {
        if (previousChannelIndex >= 0) playChannelAt(previousChannelIndex)
    }

    /** Adds a typed digit; a pause of [NUMBER_INPUT_DELAY_MS] plays the channel of the typed number. */
    fun onDigit(digit: Int) {
        if (contentType != ContentType.LIVE || channels.isEmpty() || digit !in 0..9) return
        channelNumberBuffer = if (channelNumberBuffer.length < 6) channelNumberBuffer + digit else channelNumberBuffer
        numericInputJob?.cancel()
        numericInputJob = viewModelScope.launch {
            delay(NUMBER_INPUT_DELAY_MS)
            val number = channelNumberBuffer.toIntOrNull()
            channelNumberBuffer = ""
            val index = channels.indexOfFirst { it.number == number }
            if (index >= 0) playChannelAt(index) else if (number != null) showPlayerMessage("Channel $number not found")
        }
    }

    fun togglePlayPause() {
        media3.togglePlayPause()
        showControls()
    }

    /** Seeks [deltaMs] from the current position (back when negative), within the media. */
    fun seekBy(deltaMs: Long) {
        val duration = media3.durationMs.value
        val target = (media3.positionMs.value + deltaMs).coerceAtLeast(0L)
        media3.seekTo(if (duration > 0L) target.coerceAtMost(duration) else target)
        showControls()
    }

    /** Steps the playback speed through [PLAYBACK_SPEEDS]; live streams stay at normal speed. */
    fun cyclePlaybackSpeed() {
        val player = media3.player ?: return
        if (contentType == ContentType.LIVE) return
        val index = PLAYBACK_SPEEDS.indexOfFirst { it == player.playbackParameters.speed }
        val speed = PLAYBACK_SPEEDS[(index + 1) % PLAYBACK_SPEEDS.size]
        player.setPlaybackSpeed(speed)
        playbackSpeed.value = speed
        showControls()
    }

    /**
     * Selects the next track of [trackType] (C.TRACK_TYPE_AUDIO, _TEXT, _VIDEO) the stream offers;
     * for text, after the last track the subtitles turn off. Returns the chosen track's label.
     */
    fun cycleTrack(trackType: Int): String? {
        val player = media3.player ?: return null
        val tracks = player.currentTracks.groups.filter { it.type == trackType && it.isSupported }
            .flatMap { group -> (0 until group.length).filter { group.isTrackSupported(it) }.map { group to it } }
        if (tracks.isEmpty()) {
            showPlayerMessage("No other track")
            return null
        }
        val selected = tracks.indexOfFirst { (group, index) -> group.isTrackSelected(index) }
        val textOff = trackType == C.TRACK_TYPE_TEXT && selected == tracks.lastIndex
        val builder = player.trackSelectionParameters.buildUpon().clearOverridesOfType(trackType)
        val label = if (textOff) {
            builder.setTrackTypeDisabled(trackType, true)
            "Off"
        } else {
            val (group, index) = tracks[(selected + 1) % tracks.size]
            builder.setTrackTypeDisabled(trackType, false)
                .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, index))
            val format = group.getTrackFormat(index)
            format.label ?: format.language ?: if (format.height > 0) "${format.height}p" else "#${index + 1}"
        }
        player.trackSelectionParameters = builder.build()
        showPlayerMessage(label)
        return label
    }

    /**
     * Steps the sleep timer through [SLEEP_TIMER_MINUTES] (the last step turns it off); when it runs
     * out, playback pauses.
     */
    fun cycleSleepTimer() {
        val current = sleepTimerState.value.stopTimerMinutes
        val minutes = SLEEP_TIMER_MINUTES[(SLEEP_TIMER_MINUTES.indexOf(current) + 1) % SLEEP_TIMER_MINUTES.size]
        sleepTimerJob?.cancel()
        sleepTimerState.value = SleepTimerUiState(minutes, 0, minutes * 60_000L, 0L)
        showPlayerMessage(if (minutes > 0) "Sleep timer: $minutes min" else "Sleep timer off")
        if (minutes == 0) return
        sleepTimerJob = viewModelScope.launch {
            val endsAt = System.currentTimeMillis() + minutes * 60_000L
            while (true) {
                val remaining = endsAt - System.currentTimeMillis()
                if (remaining <= 0L) break
                sleepTimerState.value = SleepTimerUiState(minutes, 0, remaining, 0L)
                delay(minOf(remaining, 1_000L))
            }
            sleepTimerState.value = SleepTimerUiState()
            saveProgress()
            media3.pause()
            showPlayerMessage("Sleep timer ended", durationMs = Long.MAX_VALUE)
        }
    }

    fun toggleMute() {
        val muted = !isMuted.value
        isMuted.value = muted
        media3.setMuted(muted)
    }

    /** Starts the current stream over after a failure. */
    fun retry() {
        clearPlayerMessage()
        media3.retryPlayback()
        showControls()
    }

    /** Shows the controls and hides them again after [controlsTimeoutMs] unless an error stands. */
    fun showControls() {
        controlsVisibleState.value = true
        controlsJob?.cancel()
        controlsJob = viewModelScope.launch {
            delay(controlsTimeoutMs)
            if (media3.playbackState.value != PlaybackState.ERROR) controlsVisibleState.value = false
        }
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
        messageJob?.cancel()
        messageState.value = PlayerNoticeState(message, source, actions.toList(), PlayerRecoveryAction.RETRY in actions)
        if (durationMs == Long.MAX_VALUE) return
        messageJob = viewModelScope.launch {
            delay(durationMs)
            if (messageState.value?.message == message) messageState.value = null
        }
    }

    /** Clears the notice shown over the video and its timer. */
    fun clearPlayerMessage() {
        messageJob?.cancel()
        messageState.value = null
    }

    /** The screen left the foreground: playback pauses and its place is saved. */
    fun onScreenStopped() {
        if (resumePending) return
        resumePending = true
        wasPlaying = media3.isPlaying.value
        if (wasPlaying) media3.pause()
        saveProgress()
    }

    /** The screen came back: playback goes on if it played before [onScreenStopped]. */
    fun onScreenStarted() {
        if (!resumePending) return
        resumePending = false
        if (wasPlaying) media3.resume()
    }

    /** Writes what plays and where it stands to the watch history. */
    fun saveProgress() {
        if (currentContentId < 0L || currentStreamUrl.isEmpty()) return
        val history = PlaybackHistory(
            contentId = currentContentId,
            contentType = contentType,
            providerId = providerId,
            title = defaultTitle,
            posterUrl = posterUrl ?: currentChannel.value?.logoUrl,
            streamUrl = currentStreamUrl,
            resumePositionMs = if (contentType == ContentType.LIVE) 0L else media3.positionMs.value,
            totalDurationMs = if (contentType == ContentType.LIVE) 0L else media3.durationMs.value,
            lastWatchedAt = System.currentTimeMillis(),
            seriesId = currentSeriesId,
            seasonNumber = seasonNumber,
            episodeNumber = episodeNumber,
        )
        viewModelScope.launch { playbackHistoryRepository.recordPlayback(history) }
    }

    /** Leaves the player: the place is saved and the engine stops. */
    fun close() {
        saveProgress()
        lastPrepareIdentity = null
        requestVersion++
        media3.stop()
    }

    override fun onCleared() {
        media3.stop()
        super.onCleared()
    }

    companion object {
        const val NOTICE_TIMEOUT_MS = 4_000L
        const val CONTROLS_TIMEOUT_MS = 5_000L
        const val NUMBER_INPUT_DELAY_MS = 1_500L
        const val PROGRAM_WINDOW_MS = 6 * 60 * 60 * 1000L
        const val HISTORY_LOOKUP_LIMIT = 500
        val SLEEP_TIMER_MINUTES = intArrayOf(0, 15, 30, 60, 90, 120)
        val PLAYBACK_SPEEDS = floatArrayOf(1f, 1.25f, 1.5f, 2f, 0.5f, 0.75f)
    }
}
