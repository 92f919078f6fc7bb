/*
 * Routes values from many flows into a PlayerViewModel. Each PlayerStateHandler is built with a
 * kind number, and that number picks the branch of emit that casts the untyped value and writes it
 * into view-model state or the player engine. Playback states (kind 11) go through
 * onPlaybackStateChanged. On READY for the awaited request, that method clears messages, reports
 * movie success and prefetches seek previews, or records live history. Player errors (kind 3)
 * climb a recovery ladder: fallback stream, then software decoding, then an alternate format, then
 * the view model's general error handler. The handler keeps no state of its own; dedup keys, retry
 * flags and jobs all live on the view model.
 */
package app.playback

import android.util.Log

import androidx.lifecycle.viewModelScope

import app.channels.playableChannel
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ChannelNumberingMode
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.DecoderMode
import app.brarevel.domain.model.ExternalPlaybackMode
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.PlayerSurfaceMode
import app.brarevel.domain.model.RecordingItem
import app.brarevel.domain.model.RecordingStatus
import app.brarevel.domain.model.StreamType

import app.brarevel.playback.PlaybackState
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.playback.PlaybackFailure
import app.brarevel.playback.PlaybackError as PlayerError
import app.playback.LivePlaybackRecordCandidate as LiveHistoryEntry
import app.brarevel.playback.PlayerRetryStatus
import app.brarevel.playback.ResizeMode
import app.failover.switchToFallbackStream
import app.notice.ClearedNotice
import app.notice.DecoderNotice
import app.notice.NetworkNotice
import app.notice.NoticeMode
import app.notice.PlaybackNotice
import app.notice.ResumeNotice
import app.notice.RetryNotice
import app.numbering.displayNumberFor
import app.options.requireOptionIndex
import app.session.refreshPlaybackSession
import app.timeshift.TimeshiftConfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import java.util.Locale

/** The collector the first commit's pieces name InsertRecordBlock: PlayerStateHandler, by its case numbers. */
typealias InsertRecordBlock = PlayerStateHandler

/** The same collector under the name ObserveLoadCoroutine gives it (case 17, the recordings). */
typealias PlayerStateCollector = PlayerStateHandler

/** The player's UI timeouts as ScheduleRefresh builds them (PlayerStateHandler case 19). */
typealias BufferConfigMapper = PlayerUiTimeouts

/**
 * kind is fixed at construction, and every emitted value is cast to the type its kind expects. A
 * value of the wrong type throws ClassCastException. Any kind outside 0 to 20 is treated as a
 * PlaybackNotice.
 */
class PlayerStateHandler(
    val viewModel: PlayerViewModel,
    val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Underscores in the enum name become spaces for the UI label.
     */
    suspend fun onPlaybackStateChanged(state: PlaybackState) {
        this.viewModel.playerUiState.update {
            it.copy(playbackStateLabel = state.name.replace('_', ' '))
        }
        // Playback end is reported only on the transition into ENDED, not on repeated ENDED
        // states, and never for live content.
        if (state == PlaybackState.ENDED && this.viewModel.lastPlaybackState != PlaybackState.ENDED &&
            this.viewModel.currentContentType != ContentType.LIVE
        ) {
            this.viewModel.viewModelScope.launch { viewModel.onPlaybackEnded() }
        }
        // Stored before the READY early return so the ENDED edge check above sees every state, not
        // only READY ones.
        this.viewModel.lastPlaybackState = state
        if (state != PlaybackState.READY) return
        val awaitedVersion = this.viewModel.awaitingReadyRequestVersion
        // Only a READY for the request being awaited counts. Null means nothing is awaited, and a
        // different version means this READY belongs to a superseded request.
        if (awaitedVersion == null || awaitedVersion != this.viewModel.requestVersion) return
        this.viewModel.readyWatchdogJob?.cancel()
        val message = this.viewModel.playerMessage.value
        // A message is dropped when it asks to be cleared on READY or is tied to a known source.
        // An UNKNOWN-source message without the flag stays visible.
        if (message != null && (message.clearOnReady || message.source != ErrorSource.UNKNOWN)) {
            this.viewModel.clearPlayerMessage()
        }
        if (this.viewModel.currentContentType != ContentType.LIVE) {
            if (this.viewModel.currentContentType == ContentType.MOVIE) {
                val movieId = this.viewModel.currentContentId.takeIf { it > 0L }
                if (movieId != null) {
                    // The key joins the request version and movie id. Repeated READY states within
                    // one request report success once, while a new request for the same movie
                    // reports again.
                    val successKey = "success|${this.viewModel.requestVersion}|$movieId"
                    if (successKey != this.viewModel.lastReportedPlaybackKey) {
                        this.viewModel.lastReportedPlaybackKey = successKey
                        this.viewModel.viewModelScope.launch { viewModel.reportMoviePlaybackSuccess(movieId) }
                    }
                }
            }
            // The resolved URL is preferred; the original stream URL is used when the resolved one
            // is blank.
            val url = this.viewModel.currentResolvedPlaybackUrl.ifBlank { this.viewModel.currentStreamUrl }
            if (url.isNotBlank() && this.viewModel.thumbnailCache.canExtractFrame(url)) {
                val readyUrl = this.viewModel.seekPreviewReadyUrl
                val pendingUrl = this.viewModel.seekPreviewPendingUrl
                // Skipped when previews for this URL are already done or already being fetched.
                if (url.isNotBlank() && url != readyUrl && url != pendingUrl) {
                    // currentPlayer() is cast to Media3PlayerEngine; the cast throws if another
                    // engine type is current.
                    val durationMs = (this.viewModel.currentPlayer() as Media3PlayerEngine).durationMs.value
                    if (durationMs > 0L) {
                        val positionMs = (this.viewModel.currentPlayer() as Media3PlayerEngine).positionMs.value
                        // Up to six preview positions on a 10 s grid, alternating after and before the current position.
                        val positions: List<Long> = if (durationMs > 0L) {
                            val endMs = durationMs.coerceAtLeast(0L)
                            // The centre is rounded down to the 10 s grid. Example: duration 35000
                            // and position 23456 give centre 20000, and the loop yields 20000,
                            // 30000, 10000, 0.
                            val centerMs = positionMs.coerceIn(0L, endMs) / 10000L * 10000L
                            // Insertion order keeps nearest-first ordering, and the set drops
                            // duplicates.
                            val collected = LinkedHashSet<Long>()
                            var offsetMs = 0L
                            while (collected.size < 6) {
                                val afterMs = centerMs + offsetMs
                                if (afterMs <= endMs) {
                                    collected.add(afterMs)
                                }
                                // Stops as soon as the sixth point is added, before a
                                // before-position is tried.
                                if (collected.size >= 6) {
                                    break
                                }
                                if (offsetMs > 0L) {
                                    val beforeMs = centerMs - offsetMs
                                    if (beforeMs >= 0L) {
                                        collected.add(beforeMs)
                                    }
                                }
                                // Ends the loop once both sides have run out of range. Without it,
                                // media too short to hold six grid points, like the 35 s example,
                                // would loop forever.
                                if (afterMs > endMs && centerMs - offsetMs < 0L) {
                                    break
                                }
                                offsetMs += 10000L
                            }
                            collected.toList()
                        } else {
                            emptyList()
                        }
                        if (positions.isNotEmpty()) {
                            // The older prefetch is cancelled. The pending URL is set before
                            // launching so another READY for this URL does not start a second
                            // prefetch.
                            this.viewModel.seekPreviewJob?.cancel()
                            this.viewModel.seekPreviewPendingUrl = url
                            this.viewModel.seekPreviewJob = this.viewModel.viewModelScope.launch(Dispatchers.Default) {
                                viewModel.prefetchSeekPreviews(positions, url)
                            }
                        }
                    }
                }
            }
        } else {
            // Live branch: marks the stream ready, then builds a history entry and resets the
            // channel's error count.
            this.viewModel.liveStreamReady = true
            // A playable current channel supplies id, name and URL for history. Without one, the
            // entry falls back to the content id, title and current URLs.
            val channel = this.viewModel.currentChannel.value?.let { playableChannel(it) }
            val playlistId = this.viewModel.currentPlaylistId
            val contentType = this.viewModel.currentContentType
            val contentId = this.viewModel.currentContentId
            val title = this.viewModel.currentTitle
            val resolvedUrl = this.viewModel.currentResolvedPlaybackUrl
            val streamUrl = this.viewModel.currentStreamUrl
            // Requires a positive playlist id; the LIVE check repeats the branch condition.
            val entry: LiveHistoryEntry? = if (playlistId > 0L && contentType == ContentType.LIVE) {
                if (channel != null) {
                    LiveHistoryEntry(
                        Pair(playlistId, channel.id),
                        PlaybackHistory(
                            contentId = channel.id,
                            contentType = ContentType.LIVE,
                            providerId = playlistId,
                            title = channel.name,
                            streamUrl = channel.streamUrl,
                            lastWatchedAt = System.currentTimeMillis(),
                        ),
                    )
                } else {
                    // Without a channel, history needs a positive content id and a non-blank URL;
                    // otherwise nothing is saved.
                    val streamId = contentId.takeIf { it > 0L }
                    if (streamId != null) {
                        val historyUrl = resolvedUrl.ifBlank { streamUrl }.takeIf { it.isNotBlank() }
                        if (historyUrl != null) {
                            LiveHistoryEntry(
                                Pair(playlistId, streamId),
                                PlaybackHistory(
                                    contentId = streamId,
                                    contentType = ContentType.LIVE,
                                    providerId = playlistId,
                                    title = title,
                                    streamUrl = historyUrl,
                                    lastWatchedAt = System.currentTimeMillis(),
                                ),
                            )
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }
            } else {
                null
            }
            // The key is the (playlist id, channel or stream id) pair. Repeated READY states on
            // the same channel save once, and switching channels saves again.
            if (entry != null && this.viewModel.lastHistoryKey != entry.playbackKey) {
                this.viewModel.lastHistoryKey = entry.playbackKey
                this.viewModel.viewModelScope.launch { viewModel.saveLiveHistory(entry) }
            }
            val current = this.viewModel.currentChannel.value?.let { playableChannel(it) }
            // A successful start clears any error count the channel had. A failed reset is only
            // logged.
            if (current != null && current.errorCount > 0) {
                val result = this.viewModel.channelRepository.resetErrorCount(current.id)
                this.viewModel.logIfFailed(result, "Reset channel error count")
            }
        }
    }

    /**
     * Casts value according to kind and applies it; see each branch for the expected type.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0: a pair of the category list and the selected category, which may be
                // null.
                val (cats, cat) = value as Pair<List<Category>, Category?>
                this.viewModel.categories.value = cats
                this.viewModel.selectedCategory.value = cat
            }
            1 -> {
                // Kind 1: the mode is stored before applyChannelNumbering so the renumbering uses
                // it.
                val (mode, sourceChannels) = value as Pair<ChannelNumberingMode, List<Channel>>
                val source = sourceChannels
                this.viewModel.channelNumberingMode = mode
                this.viewModel.applyChannelNumbering()
                // Maps each channel id to its display number by its position in numberedChannels.
                val baseOrder = this.viewModel.numberedChannels.mapIndexed { i, ch ->
                    ch.id to this.viewModel.displayNumberFor(ch, i)
                }.toMap()
                // The channel now playing is left out of the related list. Channels absent from
                // the numbered list keep their own number.
                val remapped = source
                    .filter { it.id != this.viewModel.currentContentId }
                    .map { ch -> baseOrder[ch.id]?.let { ch.copy(number = it) } ?: ch }
                this.viewModel.relatedChannels.value = remapped
            }
            2 -> {
                val optName = value as String?
                this.viewModel.resizeMode.value = try {
                    // A null name, or a name valueOf rejects, falls back to FIT.
                    if (optName != null) ResizeMode.valueOf(optName) else ResizeMode.FIT
                } catch (e: Exception) {
                    ResizeMode.FIT
                }
            }
            3 -> {
                val e = value as PlayerError?
                if (e != null) {
                    // The request version and stream key are captured now, so the async handler
                    // can later tell whether this error still belongs to the active request. The
                    // key comes from the resolved URL first, then the stream URL.
                    val requestVersion = this.viewModel.requestVersion
                    val ambientToken = streamKeyOf(this.viewModel.currentResolvedPlaybackUrl)
                        ?: streamKeyOf(this.viewModel.currentStreamUrl)
                        ?: ""
                    Log.i(
                        "PlayerVM",
                        "handle-playback-error type=${e::class.java.simpleName} contentType=${this.viewModel.currentContentType} hasChannel=${this.viewModel.currentChannel.value != null} requestVersion=$requestVersion active=${this.viewModel.isRequestActive(ambientToken, requestVersion)}",
                    )
                    // Only the latest error is handled; an earlier pending handler is cancelled.
                    this.viewModel.playbackErrorJob?.cancel()
                    // First rung: a decoder failure before software decoding has been tried.
                    // Errors for an inactive request are dropped.
                    if (e is PlaybackFailure && !this.viewModel.softwareDecoderRetried) {
                        if (!this.viewModel.isRequestActive(ambientToken, requestVersion)) return
                        if (this.viewModel.currentContentType == ContentType.LIVE) {
                            val streamInfo = this.viewModel.currentStreamInfo
                            // Live HLS first tries a fallback stream. If that switch succeeds, it
                            // returns without setting the software flag, so a later failure can
                            // still reach the software retry.
                            if (streamInfo?.streamType == StreamType.HLS) {
                                val channel = this.viewModel.currentChannel.value?.let { playableChannel(it) }
                                if (channel != null && this.viewModel.switchToFallbackStream(channel, false, false)) {
                                    return
                                }
                                Log.w("PlayerVM", "Decoder error on live HLS. Keeping hardware path to match Sparkle-like playback on ${this.viewModel.appContext.packageName}.")
                            }
                        }
                        // The flag is set before reload so a second decoder failure skips this
                        // rung. Both audio and video are forced to software.
                        this.viewModel.softwareDecoderRetried = true
                        Log.w("PlayerVM", "Decoder error detected. Retrying with software decoder mode.")
                        (this.viewModel.currentPlayer() as Media3PlayerEngine).setDecoderModes(DecoderMode.SOFTWARE, DecoderMode.SOFTWARE)
                        this.viewModel.publishDecoderModes(DecoderMode.SOFTWARE, DecoderMode.SOFTWARE)
                        this.viewModel.setLastErrorDetail(e.label)
                        this.viewModel.logDiagnostic("Switched to software decoder")
                        (this.viewModel.currentPlayer() as Media3PlayerEngine).reload()
                        this.viewModel.showPlayerMessage("Retrying with software decoding for this stream.", ErrorSource.DECODER, this.viewModel.recoveryActionFor(ErrorSource.DECODER))
                        return
                    }
                    // The failure key adds the error class and label to the version and movie id.
                    // The same failure within one request is reported once, and its prefix keeps
                    // it apart from the success key.
                    if (this.viewModel.currentContentType == ContentType.MOVIE) {
                        val movieId = this.viewModel.currentContentId.takeIf { it > 0L }
                        if (movieId != null) {
                            val failureKey = "failure|${this.viewModel.requestVersion}|$movieId|${e.javaClass.simpleName}|${e.label}"
                            if (failureKey != this.viewModel.lastReportedPlaybackKey) {
                                this.viewModel.lastReportedPlaybackKey = failureKey
                                this.viewModel.viewModelScope.launch { viewModel.reportMoviePlaybackFailure(movieId) }
                            }
                        }
                    }
                    // Third rung: software decoding already failed on live content, so an
                    // alternate stream format is tried (last argument true).
                    if (e is PlaybackFailure && this.viewModel.softwareDecoderRetried && this.viewModel.currentContentType == ContentType.LIVE) {
                        if (!this.viewModel.isRequestActive(ambientToken, requestVersion)) return
                        // Falls through to the general error handling when no current channel
                        // exists or it is not playable.
                        val channel = this.viewModel.currentChannel.value?.let { playableChannel(it) }
                        if (channel != null && this.viewModel.switchToFallbackStream(channel, false, true)) {
                            this.viewModel.logDiagnostic("Trying alternate stream format after decoder error")
                            this.viewModel.showPlayerMessage("Trying alternate stream format for ${channel.name}.", ErrorSource.DECODER, this.viewModel.recoveryActionFor(ErrorSource.DECODER))
                            return
                        }
                    }
                    // Any other case goes to the general handler asynchronously, with the captured
                    // version and key.
                    this.viewModel.playbackErrorJob = this.viewModel.viewModelScope.launch {
                        viewModel.handlePlaybackError(requestVersion, ambientToken, e)
                    }
                }
            }
            4 -> {
                val completed = value as Boolean
                // Kind 4: stores the completion flag.
                this.viewModel.playbackCompleted = completed
            }
            5 -> {
                val selection = (value as Number).toInt()
                // Kind 5: any Number, truncated to Int.
                this.viewModel.selectedIndex.value = selection
            }
            6 -> {
                // Kind 6: checks the index against PRESET_OPTIONS through requireOptionIndex.
                requireOptionIndex((value as Number).toInt(), PlayerViewModel.PRESET_OPTIONS)
            }
            7 -> {
                // Kind 7: same check as kind 6.
                requireOptionIndex((value as Number).toInt(), PlayerViewModel.PRESET_OPTIONS)
            }
            8 -> {
                // Kind 8: clears the overlay hint whatever the value is.
                this.viewModel.overlayHint.value = null
            }
            9 -> {
                val offset = value as AudioVideoOffsetSnapshot
                // Kind 9: the UI state, the snapshot's own engine and the sync label all receive
                // the effective offset.
                this.viewModel.audioOffsetState.value = PlayerAudioVideoOffsetUiState(offset.globalOffsetMs, offset.channelOverrideMs, offset.previewOffsetMs, offset.effectiveOffsetMs)
                (offset.engine as Media3PlayerEngine).setAudioOffsetMs(offset.effectiveOffsetMs)
                this.viewModel.playerUiState.update {
                    it.copy(
                        syncOffsetMs = offset.effectiveOffsetMs,
                    )
                }
            }
            10 -> {
                val timeshiftConfig = value as TimeshiftConfig
                // Kind 10: the config is stored, then the timeshift window is recomputed with a
                // null argument.
                this.viewModel.timeshiftConfig = timeshiftConfig
                this.viewModel.timeshiftState.update {
                    it.copy(
                        enabledForSession = timeshiftConfig.enabled,
                        bufferedBehindLiveMs = timeshiftConfig.depthMs,
                    )
                }
                this.viewModel.updateTimeshiftWindow(null)
            }
            11 -> {
                // Kind 11: playback states; see onPlaybackStateChanged.
                onPlaybackStateChanged(value as PlaybackState)
            }
            12 -> {
                val mode = value as ExternalPlaybackMode
                // Kind 12: wraps the external playback mode in the preferences UI state.
                this.viewModel.externalPlayback.value = PlayerPreferencesUiState(mode)
            }
            13 -> {
                // Kind 13: the modes are always stored. They are applied to the engine only while
                // the software retry is inactive, so a preference change does not undo forced
                // software decoding. They are published only when that engine is the current
                // player.
                val (engine, modes) = value as Pair<Media3PlayerEngine, Pair<DecoderMode, DecoderMode>>
                val (audioMode, videoMode) = modes
                val source = engine
                this.viewModel.audioDecoderMode = audioMode
                this.viewModel.videoDecoderMode = videoMode
                if (!this.viewModel.softwareDecoderRetried) {
                    engine.setDecoderModes(audioMode, videoMode)
                    if (source == this.viewModel.currentPlayer()) {
                        this.viewModel.publishDecoderModes(audioMode, videoMode)
                    }
                }
            }
            14 -> {
                val (engine, mode) = value as Pair<Media3PlayerEngine, PlayerSurfaceMode>
                // Kind 14: records the surface mode and applies it to the given engine.
                this.viewModel.surfaceMode = mode
                engine.setSurfaceMode(mode)
            }
            15 -> {
                val retry = value as PlayerRetryStatus?
                if (retry != null) {
                    // The label comes from the lowercased URL. For example, "…/live.m3u8" or
                    // "?ext=m3u8" gives HLS, ".ts" gives TS, and anything else gives "stream".
                    val stream = this.viewModel.currentResolvedPlaybackUrl.ifBlank { this.viewModel.currentStreamUrl }.lowercase(Locale.ROOT)
                    val streamLabel = when {
                        "ext=m3u8" in stream || stream.endsWith(".m3u8") -> "HLS"
                        "ext=ts" in stream || stream.endsWith(".ts") -> "TS"
                        else -> "stream"
                    }
                    // Integer division: 2500 ms gives 2, shown as "in 2s". Under 1000 ms gives 0,
                    // so no countdown is shown. The message lasts the delay plus 1.5 s, or the
                    // notice timeout if that is longer; for example, a 5000 ms delay with a 4000
                    // ms timeout shows it for 6500 ms.
                    val delaySeconds = retry.delayMs / 1000
                    this.viewModel.showPlayerMessage(if (delaySeconds >= 1) "Retrying ${streamLabel} ${retry.attempt}/${retry.maxAttempts} in ${delaySeconds}s..." else "Retrying ${streamLabel} ${retry.attempt}/${retry.maxAttempts}...", ErrorSource.NETWORK, durationMs = maxOf(this.viewModel.noticeTimeoutMs, retry.delayMs + 1500L))
                }
            }
            16 -> {
                // Kind 16: fixed eight-second prompt; the value is ignored.
                this.viewModel.showPlayerMessage("Waiting for audio — unmute device and press Play", durationMs = 8000L)
            }
            17 -> {
                val items = value as List<RecordingItem>
                // Kind 17: the comparison uses the recordings held before this update, so the new
                // list is stored only afterwards.
                val previous = this.viewModel.recordings.value.associateBy { it.id }
                // A failure is reported only for a RECORDING to FAILED transition. add() returns
                // false for an id already notified, so each failure is announced once.
                val failed = items.filter { item ->
                    val previousItem = previous[item.id]
                    previousItem?.status == RecordingStatus.RECORDING &&
                        item.status == RecordingStatus.FAILED &&
                        this.viewModel.notifiedFailedRecordingIds.add(item.id)
                }
                // Ids that are no longer FAILED are forgotten, so a recording that fails again
                // later is announced again.
                this.viewModel.notifiedFailedRecordingIds.retainAll(
                    items.asSequence().filter { it.status == RecordingStatus.FAILED }.map { it.id }.toSet(),
                )
                if (failed.isNotEmpty()) {
                    // Several failures are joined into one message. The program title falls back
                    // to the channel name, and a blank reason gets a default text.
                    val failedMessage = failed.joinToString(" ") { item ->
                        val failedTitle = item.programTitle?.takeIf { it.isNotBlank() } ?: item.channelName
                        val failureReason = item.failureReason?.takeIf { it.isNotBlank() }
                            ?: "The provider stopped serving the recording stream."
                        "Recording failed for $failedTitle. $failureReason"
                    }
                    this.viewModel.showPlayerMessage(failedMessage, durationMs = maxOf(this.viewModel.noticeTimeoutMs, 8000L))
                }
                this.viewModel.recordings.value = items
                this.viewModel.onRecordingsUpdated(items)
            }
            18 -> {
                // Kind 18: refreshes the playback session; the value is ignored.
                this.viewModel.refreshPlaybackSession()
            }
            19 -> {
                val timeouts = value as PlayerUiTimeouts
                // Kind 19: copies all four UI timeouts onto the view model.
                this.viewModel.controlsTimeoutMs = timeouts.controlsMs
                this.viewModel.liveOverlayTimeoutMs = timeouts.liveOverlayMs
                this.viewModel.noticeTimeoutMs = timeouts.noticeMs
                this.viewModel.diagnosticsTimeoutMs = timeouts.diagnosticsMs
            }
            20 -> {
                val experimentalAvMode = value as Boolean
                // Kind 20: stores the experimental AV flag.
                this.viewModel.experimentalAvMode = experimentalAvMode
            }
            else -> {
                // Notices are ignored while noticeMode is NONE. Every handled notice resets it to
                // NONE, so one notice is acted on per time the mode is set.
                val notice = value as PlaybackNotice
                val mode = this.viewModel.noticeMode
                if (mode != NoticeMode.NONE) {
                    // A cleared notice, or a network notice under FAILURES_ONLY, only resets the
                    // mode and shows nothing.
                    if (notice is ClearedNotice) {
                        this.viewModel.noticeMode = NoticeMode.NONE
                    } else if (notice is NetworkNotice && mode == NoticeMode.FAILURES_ONLY) {
                        this.viewModel.noticeMode = NoticeMode.NONE
                    } else {
                        // Any other notice also shows a message. A network notice first triggers a
                        // playback retry and is tagged NETWORK; the rest are tagged SOURCE.
                        this.viewModel.noticeMode = NoticeMode.NONE
                        if (notice is NetworkNotice) {
                            (this.viewModel.currentPlayer() as Media3PlayerEngine).retryPlayback()
                        }
                        // String resource ids, one per notice kind.
                        val str = this.viewModel.appContext.getString(
                            when (notice) {
                                is NetworkNotice -> 2131755140
                                is RetryNotice -> 2131755120
                                is ResumeNotice -> 2131755137
                                is DecoderNotice -> 2131755131
                                ClearedNotice -> 2131755136
                            }
                        )
                        this.viewModel.showPlayerMessage(str, if (notice is NetworkNotice) ErrorSource.NETWORK else ErrorSource.SOURCE)
                    }
                }
            }
        }
    }
}
