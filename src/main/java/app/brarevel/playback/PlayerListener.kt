/*
 * Turns Media3 player callbacks into the engine's observable state: track lists, media title,
 * playing flag, playback state and retry status. Track changes become labelled PlayerTrack lists
 * for audio, text and video, plus an "Auto" video option when more than one supported video track
 * exists, and a report when audio groups exist but none is supported. A player error first tries a
 * switch to software decoding, then the engine's retry policy, which schedules a delayed reload
 * guarded by snapshots of generation, media id, attempt and category; otherwise the error is
 * published. Reaching READY clears retry status and applies pending seeks.
 */
package app.brarevel.playback

import android.util.Log
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import app.brarevel.domain.model.DecoderMode
import app.playback.StringResources
import app.timeshift.StreamType2
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keeps no state of its own; every callback reads and writes fields of the engine passed to the
 * constructor through with(engine).
 */
@OptIn(UnstableApi::class)
class PlayerListener(private val engine: Media3PlayerEngine) : Player.Listener {
        /**
         * Builds all three track lists afresh on each call, so tracks missing from the new Tracks
         * drop out of the published lists.
         */
        override fun onTracksChanged(tracks: Tracks) {
            with(engine) {
                val audio = ArrayList<PlayerTrack>()
                val text = ArrayList<PlayerTrack>()
                val video = ArrayList<PlayerTrack>()
                // Groups that are not audio, text or video are skipped before any format is read.
                tracks.groups.forEach { group ->
                    val type = group.mediaTrackGroup.type
                    val isAudio = type == C.TRACK_TYPE_AUDIO
                    val isText = type == C.TRACK_TYPE_TEXT
                    val isVideo = type == C.TRACK_TYPE_VIDEO
                    if (!isAudio && !isText && !isVideo) return@forEach
                    for (index in 0 until group.length) {
                        val format = group.mediaTrackGroup.getFormat(index)
                        // A format without an id gets one from its group's hash code and its index
                        // in the group, so formats in the same group still get distinct ids.
                        val id = format.id ?: "${group.mediaTrackGroup.hashCode()}_$index"
                        val label = when {
                            // The video label joins the cleaned label, the resolution and the
                            // bitrate with a middle dot, for example no label, height 1080 and
                            // 5,000,000 bps give "1080p · 5.0 Mbps"; a single part is used alone,
                            // and no parts give "Quality N" with a 1-based index.
                            isVideo -> buildList<String> {
                                format.label.cleanLabel()?.let { add(it) }
                                // Resolution is named by height, so a 1280x720 format becomes
                                // "720p".
                                val resolution = format.height.takeIf { it > 0 }?.let { "${it}p" }
                                    ?: if (format.width > 0 && format.height > 0) "${format.width}x${format.height}" else null
                                // Bitrate in bits per second is shown in Mbps with one decimal,
                                // formatted with Locale.US so the separator is a dot: 2,500,000
                                // becomes "2.5 Mbps".
                                val bitrate = format.bitrate.takeIf { it > 0 }
                                    ?.let { String.format(Locale.US, "%.1f Mbps", it / 1E06F) }
                                // Skip the resolution when the label already names it.
                                if (resolution != null && resolution.isNotBlank() &&
                                    none { it.equals(resolution, ignoreCase = true) }
                                ) add(resolution)
                                if (bitrate != null && bitrate.isNotBlank()) add(bitrate)
                            }.let { parts ->
                                parts.singleOrNull()
                                    ?: parts.joinToString(" \u00b7 ").ifBlank { "Quality ${index + 1}" }
                            }
                            else -> format.label.cleanLabel() ?: buildList {
                                // For audio and text, a usable label wins outright; otherwise the
                                // name is built from the language, skipping blank and "und" tags.
                                // The display name comes from the default locale and is
                                // title-cased, so "de" with an English default becomes "German";
                                // if no display name is found, return@let adds nothing.
                                format.language?.takeIf { it.isNotBlank() && it != "und" }?.let {
                                    val locale = Locale.forLanguageTag(it)
                                    add(
                                        (locale.getDisplayLanguage(Locale.getDefault())
                                            .takeIf { display -> display.isNotBlank() }
                                            ?: locale.displayLanguage.takeIf { display -> display.isNotBlank() }
                                            ?: return@let)
                                            .replaceFirstChar { first ->
                                                if (first.isLowerCase()) first.titlecase(Locale.getDefault()) else first.toString()
                                            }
                                    )
                                }
                                val role = format.roleFlags
                                // Text tracks also get flag words, so a forced Spanish caption
                                // track without a label reads "Spanish Forced CC".
                                if (type == C.TRACK_TYPE_TEXT) {
                                    if ((format.selectionFlags and C.SELECTION_FLAG_FORCED) != 0) add("Forced")
                                    if ((role and C.ROLE_FLAG_CAPTION) != 0) add("CC")
                                    if ((role and C.ROLE_FLAG_DESCRIBES_MUSIC_AND_SOUND) != 0) add("SDH")
                                }
                            }.takeIf { it.isNotEmpty() }?.joinToString(" ") ?: when (type) {
                                // The fallback number is the 1-based index within its group, so
                                // tracks from two audio groups can both be named "Audio 1".
                                C.TRACK_TYPE_AUDIO -> "Audio ${index + 1}"
                                C.TRACK_TYPE_TEXT -> "Subtitle ${index + 1}"
                                else -> "Track ${index + 1}"
                            }
                        }
                        // Video selection is matched against the selector's stored id rather than
                        // the player's selection, so while that id is "__auto__" no video track is
                        // marked selected; audio and text follow the player.
                        val selected = if (isVideo) trackSelector.selectedVideoTrackId == id else group.isTrackSelected(index)
                        val track = PlayerTrack(
                            trackId = id,
                            trackName = label,
                            language = format.language,
                            type = when {
                                // The track type is carried as an ErrorState value.
                                isAudio -> ErrorState.AUDIO
                                isText -> ErrorState.TEXT
                                else -> ErrorState.VIDEO
                            },
                            isSelected = selected
                        )
                        // Tracks the device does not support are built but never added, so they
                        // never appear in any list.
                        when {
                            isAudio && group.isTrackSupported(index) -> audio.add(track)
                            isText && group.isTrackSupported(index) -> text.add(track)
                            isVideo && group.isTrackSupported(index) -> video.add(track)
                        }
                    }
                }
                // Reconciles the stored video id with the new tracks: with tracks [a, b] a stored
                // "c" becomes "__auto__", with only [a] it becomes "a", and with no video tracks
                // it is always "__auto__".
                var selectedVideoTrackId = trackSelector.selectedVideoTrackId
                val videoTrackIds = video.map { it.trackId }
                selectedVideoTrackId = when {
                    videoTrackIds.isEmpty() || selectedVideoTrackId == "__auto__" -> "__auto__"
                    selectedVideoTrackId in videoTrackIds -> selectedVideoTrackId
                    videoTrackIds.size == 1 -> videoTrackIds.single()
                    else -> "__auto__"
                }
                trackSelector.selectedVideoTrackId = selectedVideoTrackId
                trackSelector.audioTracks.value = audio
                trackSelector.textTracks.value = text
                // Several video tracks get an "Auto" entry in front, selected when the id is
                // "__auto__"; a single track is always shown selected; none gives an empty list.
                trackSelector.videoOptions.value = when {
                    video.size > 1 -> listOf(
                        PlayerTrack("__auto__", "Auto", null, ErrorState.VIDEO, selectedVideoTrackId == "__auto__")
                    ) + video
                    video.size == 1 -> listOf(video.single().copy(isSelected = true))
                    else -> emptyList()
                }
                // Detects audio that exists in the stream but has no supported track. When
                // reportIssue returns true the flag stays unset, so the check runs again on the
                // next track change; otherwise the failure is raised once.
                if (
                    !audioFallbackTried &&
                    tracks.groups.isNotEmpty() &&
                    tracks.groups.any { it.mediaTrackGroup.type == C.TRACK_TYPE_AUDIO && it.length > 0 } &&
                    trackSelector.audioTracks.value.isEmpty()
                ) {
                    val mediaTypes = tracks.describeTracks()
                    if (!reportIssue("audio-track-missing", details = mediaTypes)) {
                        audioFallbackTried = true
                        val typesText = mediaTypes.joinToString()
                        Log.w(
                            "Media3PlayerEngine",
                            "audio-codec-unsupported mimeTypes=$typesText target=${MediaLog.redactUrl(streamInfo?.url.orEmpty())}"
                        )
                        // The stored message is the short form; the emitted failure adds that the
                        // codec is unsupported on this device.
                        errorMessage = "No compatible audio decoder for this stream ($typesText)."
                        errorSink.tryEmit(
                            PlaybackFailure(
                                "No compatible audio decoder for this stream ($typesText). The audio codec is not supported on this device."
                            )
                        )
                    }
                }
            }
        }

        /**
         * A missing or blank title is published as null.
         */
        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
            with(engine) {
                mediaTitle.value = mediaMetadata.title?.toString()?.takeIf { it.isNotBlank() }
            }
        }

        /**
         * Records the position after the jump and republishes state; the old position and the
         * reason are not used.
         */
        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            with(engine) {
                discontinuityPosition.value = newPosition.positionMs
                publishState()
            }
        }

        /**
         * Audio stats run only while actually playing, and a pending recovery counts as finished
         * once playback resumes; "playing-ready" is logged only when the state is already READY.
         */
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            with(engine) {
                playingFlow.value = isPlaying
                if (isPlaying) {
                    if (playbackState.value == PlaybackState.READY) logState("playing-ready")
                    audioStats.start()
                    recoveryPending = false
                } else {
                    audioStats.stop()
                }
                publishState()
            }
        }

        /**
         * Cancels any scheduled retry first so an older delayed reload cannot run alongside the
         * handling of this error.
         */
        override fun onPlayerError(error: PlaybackException) {
            with(engine) {
                retryJob?.cancel()
                retryJob = null
                // Fields are copied into locals because the retry coroutine must compare them with
                // the engine's values after its delay; if any of the four is null, no retry is
                // attempted and the error is published at the end.
                val info = streamInfo
                val id = mediaId
                val policy = retryPolicy
                val context = retryContext
                val category = ErrorClassifier.categorize(error)
                val currentlyLive = isLive()
                if (info != null && id != null && policy != null && context != null) {
                    if (category == ErrorCategory.DECODER || category == ErrorCategory.FORMAT_UNSUPPORTED) {
                        // Live HLS keeps the current decoder preference instead of falling back.
                        val liveHlsKeepsHardwarePreference = resolvedStreamType == StreamType2.HLS && isCurrentItemLive()
                        // The fallback only ever yields SOFTWARE, and only when the video or audio
                        // decoder still resolves to HARDWARE, once; otherwise the error falls through
                        // to the normal retry path below.
                        val fallbackDecoderMode = if (!liveHlsKeepsHardwarePreference) {
                            // Decoder modes are resolved for the current media id, so the check
                            // sees what is actually in effect for this item.
                            val activeVideoDecoder = videoModeResolver.resolve(videoDecoderMode, id)
                            val activeAudioDecoder = audioModeResolver.resolve(audioDecoderMode, id)
                            if (videoDecoderOverride != DecoderMode.SOFTWARE && (activeVideoDecoder == DecoderMode.HARDWARE || activeAudioDecoder == DecoderMode.HARDWARE)) {
                                DecoderMode.SOFTWARE
                            } else null
                        } else null
                        if (fallbackDecoderMode != null) {
                            // Both overrides switch together, then the item reloads at the current
                            // position; returning here means the fallback does not consume a retry
                            // attempt.
                            videoDecoderOverride = fallbackDecoderMode
                            audioDecoderOverride = fallbackDecoderMode
                            decoderPolicy = if (fallbackDecoderMode == DecoderMode.HARDWARE) {
                                DecoderPolicy.HARDWARE_PREFERRED
                            } else {
                                DecoderPolicy.SOFTWARE_PREFERRED
                            }
                            activeDecoderPolicy = decoderPolicy
                            Log.w(
                                "Media3PlayerEngine",
                                "decoder-preference fallback=$fallbackDecoderMode mediaId=$id target=${MediaLog.redactUrl(info.url)}"
                            )
                            reload(info, autoPlay = true, positionOverrideMs = player?.currentPosition, recovery = true)
                            return
                        }
                        if (liveHlsKeepsHardwarePreference) {
                            Log.w(
                                "Media3PlayerEngine",
                                "decoder-preference retained-hardware live-hls target=${MediaLog.redactUrl(info.url)}"
                            )
                        }
                    }
                    // Consecutive errors of the same category count up, and a change of category
                    // restarts at 1, for example two network errors give attempt 2 but a decoder
                    // error after them gives attempt 1.
                    var attempt = if (retryAttempt > 0 && lastCategory == category) retryAttempt + 1 else 1
                    if (policy.shouldRetry(error, context, currentlyLive, attempt)) {
                        val delayMs = policy.delayFor(error, attempt)
                        // A null resume position makes the reload start where the player chooses;
                        // it is null when the position is not positive, the error is LIVE_WINDOW
                        // or the player is at the live edge.
                        val dvrResumeMs = player?.let { player ->
                            val position = player.currentPosition.takeIf { it > 0L }
                            if (
                                position == null ||
                                category == ErrorCategory.LIVE_WINDOW ||
                                player.atLiveEdge()
                            ) {
                                null
                            } else when (resolvedStreamType) {
                                // HLS, HLS VOD, DASH VOD and container files resume only when a
                                // positive duration is known; DASH live resumes only if the item
                                // was live at the time of the error.
                                StreamType2.HLS,
                                StreamType2.HLS_VOD,
                                StreamType2.DASH_VOD,
                                StreamType2.CONTAINER_FILE -> position.takeIf {
                                    player.duration != C.TIME_UNSET &&
                                        player.duration > 0L
                                }
                                StreamType2.DASH_LIVE -> position.takeIf { currentlyLive }
                                else -> null
                            }
                        }
                        // The generation snapshot lets the delayed job detect that a new load
                        // happened while it waited.
                        val generationSnapshot = playbackGeneration
                        retryAttempt = attempt
                        lastCategory = category
                        // The published status carries the attempt, the policy's maximum and the
                        // delay before the reload.
                        retryStatus.value = PlayerRetryStatus(
                            attempt,
                            policy.maxAttempts(error, policy.context, currentlyLive),
                            delayMs
                        )
                        Log.w(
                            "Media3PlayerEngine",
                            "retry category=$category attempt=$attempt delayMs=$delayMs reason=${policy.reason(error)} " +
                                "errorCode=${error.errorCodeName} causeChain=${error.causeChain()} target=${MediaLog.redactUrl(info.url)}"
                        )
                        retryJob = scope.launch {
                            delay(delayMs)
                            // Drops the retry if the generation, media id, attempt or category
                            // changed during the delay, as that means a newer load or error has
                            // taken over.
                            if (playbackGeneration != generationSnapshot || mediaId != id || retryAttempt != attempt || lastCategory != category) return@launch
                            retryJob = null
                            // LIVE_WINDOW errors reset the live window before reloading, except
                            // for MPEG-TS live streams.
                            if (category == ErrorCategory.LIVE_WINDOW && resolvedStreamType != StreamType2.MPEG_TS_LIVE) {
                                player?.resetLiveWindow()
                            }
                            // Auto-play is off only for a LIVE_WINDOW error on content that was
                            // not live when the error arrived.
                            reload(
                                info,
                                autoPlay = category != ErrorCategory.LIVE_WINDOW || currentlyLive,
                                positionOverrideMs = dvrResumeMs,
                                recovery = true
                            )
                        }
                        return
                    } else {
                        // The policy declined, so the retry status is cleared and the error
                        // becomes final.
                        retryStatus.value = null
                        Log.e(
                            "Media3PlayerEngine",
                            "fatal-error category=$category reason=${policy.reason(error)} errorCode=${error.errorCodeName} causeChain=${error.causeChain()} target=${MediaLog.redactUrl(info.url)} message=${MediaLog.redactMessage(error.message)}"
                        )
                        errorMessage = error.message
                        errorSink.tryEmit(StringResources.failureFor(error))
                        playbackState.value = PlaybackState.ERROR
                        return
                    }
                }
                // Without stream info, media id, policy or retry context the error is final at
                // once.
                retryStatus.value = null
                errorMessage = error.message
                errorSink.tryEmit(StringResources.failureFor(error))
                playbackState.value = PlaybackState.ERROR
            }
        }

        override fun onPlaybackStateChanged(state: Int) {
            with(engine) {
                val previousState = playbackState.value
                val mapped = when (state) {
                    Player.STATE_BUFFERING -> PlaybackState.BUFFERING
                    Player.STATE_READY -> PlaybackState.READY
                    Player.STATE_ENDED -> PlaybackState.ENDED
                    // The player goes idle after the error that ended playback; ERROR stays shown.
                    else -> if (previousState == PlaybackState.ERROR) PlaybackState.ERROR else PlaybackState.IDLE
                }
                playbackState.value = mapped
                // Only a READY to BUFFERING change counts as a rebuffer; the first buffering after
                // IDLE does not.
                if (previousState == PlaybackState.READY && playbackState.value == PlaybackState.BUFFERING) {
                    audioStats.stats.value = audioStats.stats.value.copy(rebufferCount = audioStats.stats.value.rebufferCount + 1)
                }
                if (playbackState.value == PlaybackState.READY) {
                    retryStatus.value = null
                    // The attempt count is reset only while a retry is pending, so otherwise a
                    // later error of the same category keeps counting; the last category is
                    // forgotten only once the count is zero.
                    if (retryAttempt > 0 && retryPending) retryAttempt = 0
                    if (retryAttempt == 0) lastCategory = null
                    // Seek to just before the end once a positive duration is known.
                    if (seekPending && seekAfterReady) {
                        // The flag is cleared before seeking, so the end seek runs at most once,
                        // and it is dropped if no positive duration is known yet.
                        seekAfterReady = false
                        player?.let { p ->
                            val duration = p.duration.takeIf { it != C.TIME_UNSET && it > 0L }
                            // For a 60,000 ms duration this seeks to 59,800 ms; durations under
                            // 200 ms seek to 0.
                            if (duration != null) p.seekTo((duration - 200L).coerceAtLeast(0L))
                        }
                    } else if (seekPending) {
                        // The pending position is cleared before seeking, so a later READY does
                        // not repeat the seek.
                        pendingSeekMs?.let { pendingSeekMs = null; player?.seekTo(it) }
                    }
                }
                if (playbackState.value == PlaybackState.READY && playingFlow.value) logState("ready-while-playing")
                publishState()
            }
        }

        /**
         * Trims the label and returns null for null, blank or generic names such as "Track 3" or
         * "track3" in any case, so those are replaced by the built names.
         */
        private fun String?.cleanLabel(): String? {
            val value = this?.trim()
            return value?.takeIf { it.isNotBlank() && !Regex("""(?i)^track\s*\d+$""").matches(it) }
        }
    }
