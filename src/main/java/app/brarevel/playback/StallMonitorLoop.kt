/*
 * Polls a Media3PlayerEngine once a second to detect video stalls, refresh its published stats,
 * write a support snapshot file and run recovery. Each tick evaluates the stall detector under its
 * lock and rewrites the stats snapshot, then takes at most one action: a buffer-policy promotion
 * restart, a NO_FIRST_FRAME failure, or one step of stall escalation. Escalation moves from a
 * live-edge reconnect on the first live attempt, to a single re-prepare at the saved position, to
 * a per-media decoder fallback, and ends in failure or a user-visible error. The engine fields
 * reconnectCount, attempts and recovered carry this progress across ticks.
 */
package app.brarevel.playback

import android.util.Log
import app.brarevel.domain.model.DecoderMode
import app.brarevel.domain.model.PlayerSurfaceMode
import app.timeshift.StreamType2
import java.util.Locale
import kotlinx.coroutines.delay

/**
 * Video-stall monitor loop of [Media3PlayerEngine].
 * Runs every second, checking whether playback appears stalled and performing recovery.
 */
internal class StallMonitorLoop(private val engine: Media3PlayerEngine) {

    /**
     * Main poll loop. Runs until the calling coroutine is cancelled.
     */
    suspend fun run() {
        // The first tick waits a full interval, so nothing is evaluated right after launch.
        // Cancellation ends the loop from inside delay.
        delay(STALL_POLL_INTERVAL_MS)
        while (true) {
            pollOnce()
            delay(STALL_POLL_INTERVAL_MS)
        }
    }

    /**
     * Runs one poll tick: evaluates the stall state, refreshes the snapshot and
     * performs at most one recovery action.
     */
    private fun pollOnce() {
        // This is read before the snapshot is rewritten below, so the first-frame check later uses
        // lastVideoFrameAgoMs as it was before this tick's rewrite.
        val state = engine.audioStats.stats.value
        val playbackActive = engine.isPlaybackActive()
        val playbackStarted = engine.isPlaybackStarted()
        val isActuallyPlaying = playbackActive && playbackStarted
        // Evaluated before any action, so the detector's frame-advance baseline and isRecovering
        // flag are updated every tick, even when the tick returns early later.
        val stallCondition = evaluateStall(
            detector = engine.stallDetector,
            playbackState = engine.playbackState.value,
            buffering = engine.bufferingFlag.value,
            position = engine.positionFlow.value,
            vdFrames = state.lastVideoFrameAgoMs,
            isActuallyPlaying = isActuallyPlaying,
            playerPlaying = engine.player?.isPlaying == true,
            playbackStarted = playbackStarted,
            isLegitimatePause = (engine.resolvedStreamType?.isLiveStream() == true),
            isLive = (engine.resolvedStreamType?.isLiveStream() == true),
        )
        val snapshot = engine.audioStats.stats.value
        // Computed under the detector lock. It becomes the published lastVideoFrameAgoMs, which is
        // 0 when no event was ever recorded.
        val timeSinceLastEventMs = timeSinceLastEvent(engine.stallDetector)
        // The whole stats value is replaced with a copy, so fields not listed keep their prior
        // values. videoStallCount mirrors reconnectCount, which is only raised further down.
        engine.audioStats.stats.value = snapshot.copy(
            videoDecoderName = engine.videoDecoderName,
            audioDecoderName = engine.audioDecoderName,
            ffmpegAvailable = engine.ffmpegInfo.available,
            ffmpegVersion = engine.ffmpegInfo.version,
            audioOutputPath = engine.audioOutputPath,
            compatibilityDecisionSource = engine.compatibilitySource,
            activeDecoderPolicy = "audio=${engine.audioDecoderPolicy.name},video=${engine.videoDecoderPolicy.name}",
            renderSurfaceType = engine.renderSurface.value.name,
            audioVideoSyncEnabled = engine.configuration.audioVideoSyncEnabled,
            audioVideoSyncSinkActive = engine.audioVideoSyncActive,
            autoplayStarted = engine.autoPlayFlag.value,
            lastCodecChange = engine.lastCodecChange,
            videoStallCount = engine.reconnectCount,
            lastVideoFrameAgoMs = timeSinceLastEventMs,
        )
        // Live streams still buffering before their first frame skip the support report.
        if (!engine.isLive() ||
            engine.playbackState.value != PlaybackState.BUFFERING ||
            engine.audioStats.stats.value.ttffMs > 0L
        ) {
            // writeText replaces the file each eligible tick rather than appending to it.
            writePlaybackSupportSnapshot()
        }
        // Per-mediaId buffer policy promotion: when auto mode picks another policy for
        // this HLS format, remember it for the mediaId and restart playback with it.
        run {
            // A missing stream info, mediaId or video format, or an empty format, skips promotion
            // for this tick only.
            val streamInfo = engine.streamInfo ?: return@run
            val mediaId = engine.mediaId ?: return@run
            val format = engine.videoFormatFlow.value ?: return@run
            if (format.isEmpty()) return@run
            // A null result means no promotion applies. Otherwise the action's policy label and
            // qualityReason drive the log and the restart below.
            val promotionAction = shouldAutoPromoteBuffer(
                mode = engine.bufferMode,
                streamType = engine.resolvedStreamType,
                playbackActive = engine.isPlaybackActive(),
                mediaPolicies = engine.bufferPolicies,
                mediaId = mediaId,
                currentBufferPolicy = engine.currentBufferPolicy,
                compatibilityMode = engine.videoDecoderPolicy == DecoderPolicy.COMPATIBILITY,
                isLive = engine.isLive(),
                videoFormat = format,
                streamInfo = streamInfo,
            ) ?: return@run
            // The map stores the qualityReason string keyed by mediaId. Later ticks pass the
            // updated map back into shouldAutoPromoteBuffer.
            engine.bufferPolicies[mediaId] = promotionAction.qualityReason
            // When there is no player, playback is treated as playing, so the restart autoplays.
            val wasPlaying = engine.player?.isPlaying ?: true
            Log.i(
                TAG,
                buildString {
                    append("buffer-policy promote mediaId=")
                    append(mediaId)
                    append(" from=")
                    append(engine.currentBufferPolicy ?: "")
                    append(" to=")
                    append(promotionAction.policy.label)
                    append(" reason=")
                    append(promotionAction.qualityReason)
                    append(" format=")
                    append(format.width)
                    append("x")
                    append(format.height)
                    append(" bitrate=")
                    append(format.bitrate)
                    append(" hdr=")
                    append(format.isHdr)
                    append(" target=")
                    append(redactedUrl(streamInfo.url))
                },
            )
            // Restarts the same stream, then returns, so neither the first-frame check nor stall
            // recovery runs on a promotion tick.
            engine.startPlayback(streamInfo, resumePlayback = true, seekPositionMs = null, autoPlayWhenReady = wasPlaying)
            return
        }
        // First-frame timeout on TextureView.
        val surfaceSvRenderSurface = engine.renderSurface.value
        val surfaceSvSurfaceMode = engine.surfaceMode
        val surfaceSvFullscreen = !engine.previewMode
        val surfaceSvHasStream = engine.streamInfo != null
        val surfaceSvPendingRestart = (engine.retryJob != null)
        val surfaceSvPlaybackActive = engine.isPlaybackActive()
        val surfaceSvPlaybackState = engine.playbackState.value
        // Wall-clock time since the first frame was requested, compared against 9 000 ms below.
        val surfaceSvWallClockMs = System.currentTimeMillis() - engine.firstFrameRequestMs
        val surfaceSvBufferedMs = state.lastVideoFrameAgoMs
        val surfaceSvDecoderName = engine.videoDecoderName
        // The NO_FIRST_FRAME failure requires all of the following: TextureView, surface mode
        // other than SURFACE_VIEW, and preview mode (surfaceSvFullscreen is just !previewMode). It
        // also needs a stream, no pending retry, active playback in READY or BUFFERING, and at
        // least 9 000 ms since the request. BUFFERING additionally needs the earlier frame age to
        // be at least 4 000 ms. READY additionally needs playback not yet started. Example: READY,
        // 9 500 ms elapsed, not started gives a failure.
        if (surfaceSvRenderSurface == RenderSurfaceType.TEXTURE_VIEW) {
            if (surfaceSvSurfaceMode != PlayerSurfaceMode.SURFACE_VIEW &&
                !surfaceSvFullscreen &&
                surfaceSvHasStream &&
                !surfaceSvPendingRestart &&
                surfaceSvPlaybackActive &&
                surfaceSvPlaybackState in listOf(PlaybackState.READY, PlaybackState.BUFFERING) &&
                surfaceSvWallClockMs >= 9_000L &&
                (surfaceSvPlaybackState != PlaybackState.BUFFERING || surfaceSvBufferedMs >= 4_000L) &&
                (surfaceSvPlaybackState != PlaybackState.READY || !engine.isPlaybackStarted()) &&
                (surfaceSvDecoderName != "Unknown" || surfaceSvPlaybackState == PlaybackState.READY)
            ) {
                // Ends the tick before any stall handling.
                engine.fail("NO_FIRST_FRAME")
                return
            }
        }

        // This check comes after promotion and the first-frame check, so both of those run even
        // when the detector reported no stall.
        if (stallCondition == 0) return
        // Live HLS keeps a startup grace window before stall recovery starts.
        if (engine.resolvedStreamType == StreamType2.HLS &&
            engine.isPlaybackActive() &&
            !(engine.retryJob != null) &&
            engine.firstFrameRequestMs > 0L &&
            System.currentTimeMillis() - engine.firstFrameRequestMs < MIN_VIDEO_STALL_GRACE_MS
        ) {
            val surfaceLiveRenderSurface = engine.renderSurface.value
            Log.w(
                TAG,
                "video-stall startup grace retained for live-hls surface=$surfaceLiveRenderSurface target=${redactedUrl(engine.streamInfo?.url)}",
            )
            // Returning here leaves reconnectCount and attempts unchanged. The detector has
            // already set isRecovering, though, so it will not signal again until that flag
            // clears. Example: a first-frame request 10 000 ms ago is under 15 000, so the grace
            // applies.
            return
        }
        // Without stream info there is nothing to restart, so the stall is dropped.
        val maybeVoInfo = engine.streamInfo ?: return
        // Counted before the not-started check below, so ignored stalls still raise reconnectCount
        // and the published videoStallCount.
        engine.reconnectCount += 1
        engine.audioStats.stats.value = engine.audioStats.stats.value.copy(videoStallCount = engine.reconnectCount)
        val wasPlaying = engine.player?.isPlaying ?: true
        // A position of 0 or less becomes null, so the later re-prepare passes no seek position.
        val resumePosition = engine.player?.currentPosition?.takeIf { it > 0L }
        // This is only a candidate number. It is stored into engine.attempts only once playback
        // has started.
        val attempt = engine.attempts + 1
        val currentState = engine.playbackState.value
        val resolvedStreamType = engine.resolvedStreamType
        // The first stall of a live stream in READY or BUFFERING reconnects from the live edge.
        val liveStreamStallWithoutSuccess = attempt == 1 &&
            (
                (currentState == PlaybackState.BUFFERING && (resolvedStreamType?.isLiveStream() == true)) ||
                    (currentState == PlaybackState.READY && (resolvedStreamType?.isLiveStream() == true))
                )
        val surfaceSentReconnectCount = engine.reconnectCount
        val surfaceHasRecovered = engine.recovered
        val surfaceDecoderName = engine.videoDecoderName
        val surfaceVideoFailureDisposition = engine.videoDecoderPolicy
        val surfaceCurrentRenderSurface = engine.renderSurface.value
        val surfaceRedactedUrl = redactedUrl(maybeVoInfo.url)
        Log.w(
            TAG,
            "video-stall count=$surfaceSentReconnectCount recovered=$surfaceHasRecovered decoder=$surfaceDecoderName policy=$surfaceVideoFailureDisposition surface=$surfaceCurrentRenderSurface target=$surfaceRedactedUrl",
        )
        // Stalls before playback start are logged and counted, but they do not advance attempts or
        // trigger recovery.
        if (!engine.isPlaybackStarted()) {
            Log.w(TAG, "video-stall ignored because playback has not started yet")
            return
        }
        engine.attempts = attempt
        // Reconnects with no seek position and returns before VIDEO_STALL is reported. With
        // attempts now at 1, a later stall computes attempt 2 and skips this branch.
        if (liveStreamStallWithoutSuccess) {
            val diagnosticStatePath = engine.playbackState.value.name.lowercase(Locale.ROOT)
            Log.w(TAG, "live-$diagnosticStatePath-stall reconnect attempt=${engine.attempts}")
            engine.startPlayback(
                info = maybeVoInfo,
                resumePlayback = true,
                seekPositionMs = null,
                autoPlayWhenReady = wasPlaying,
            )
            return
        }
        // Reported on every escalated stall, before a recovery step is chosen.
        engine.reportError("VIDEO_STALL")
        // recovered is set before restarting, so only the first escalated stall gets the
        // re-prepare. Later stalls fall through to the decoder fallback.
        if (!engine.recovered) {
            engine.recovered = true
            val reprepareStreamType = engine.resolvedStreamType
            // Provider live streams are not re-prepared, to avoid opening another provider connection.
            if (!engine.isProviderStream || reprepareStreamType?.let(app.brarevel.util3.StreamTypes::isAdaptiveStreamType) != true) {
                Log.w(TAG, "video-stall safe reprepare attempt=${engine.attempts}")
                // Unlike the live-edge reconnect above, this resumes at the saved position.
                engine.startPlayback(
                    info = maybeVoInfo,
                    resumePlayback = true,
                    seekPositionMs = resumePosition,
                    autoPlayWhenReady = wasPlaying,
                )
            } else {
                Log.w(
                    TAG,
                    "video-stall reprepare suppressed after playback start for provider streamType=${engine.resolvedStreamType}",
                )
                // tryEmit does not suspend, and its return value is ignored.
                engine.errorSink.tryEmit(
                    PlaybackError(
                        "Video playback stalled. Automatic recovery was not attempted to avoid opening another provider connection.",
                        0,
                    ),
                )
            }
            return
        }
        // Already recovered once: try the per-media decoder fallback.
        val promoMediaId = engine.mediaId
        if (promoMediaId != null) {
            // A null resolved mode means no fallback exists for this media, so control falls
            // through to the final error.
            val effMode = engine.videoModeResolver.resolve(
                engine.videoDecoderMode,
                promoMediaId,
            )
            if (effMode != null) {
                val req = engine.videoDecoderMode
                // SOFTWARE is applied only when the resolver chose SOFTWARE and the requested mode
                // is not COMPATIBILITY. Otherwise the requested mode is kept. Example: requested
                // COMPATIBILITY with resolved SOFTWARE stays COMPATIBILITY.
                val clamped = if (req != DecoderMode.COMPATIBILITY && effMode == DecoderMode.SOFTWARE) {
                    DecoderMode.SOFTWARE
                } else {
                    req
                }
                val policy = DecoderPolicy.of(clamped)
                // The restart call takes no policy argument, so the chosen policy reaches it only
                // through this engine field.
                engine.fallbackVideoPolicy = policy
                val snapshotAttempt = engine.attempts
                val redactedStallUrl = redactedUrl(maybeVoInfo.url)
                Log.w(TAG, "video-stall decoder fallback=$effMode policy=$policy attempt=$snapshotAttempt mediaId=$promoMediaId target=$redactedStallUrl")
                // Because recovered stays true, this branch repeats on every later stall for as
                // long as the resolver returns a mode.
                engine.startPlayback(maybeVoInfo, true, resumePosition, wasPlaying)
                return
            }
        }
        // Last resort. On TextureView in preview mode the engine fails. In any other case only a
        // user-facing error is emitted, with no restart.
        if (engine.renderSurface.value == RenderSurfaceType.TEXTURE_VIEW && engine.previewMode) {
            engine.fail("VIDEO_STALL")
        } else {
            engine.errorSink.tryEmit(
                PlaybackError(
                    "Video playback stalled on this device. Try another stream or open diagnostics.",
                    0,
                ),
            )
        }
    }

    /** Writes the playback support snapshot report; write failures are ignored. */
    private fun writePlaybackSupportSnapshot() {
        // Every value is read directly from engine fields at write time. The URL and last error
        // are redacted, and a missing version prints as "unavailable".
        val outputFile = engine.crashReportFile.logFile
        val report = StringBuilder("StreamVault Playback Support Snapshot\n")
            .append("requestedAudioDecoderMode=${engine.audioDecoderMode}").append('\n')
            .append("requestedVideoDecoderMode=${engine.videoDecoderMode}").append('\n')
            .append("activeAudioDecoderMode=${engine.activeAudioDecoderMode}").append('\n')
            .append("activeVideoDecoderMode=${engine.activeVideoDecoderMode}").append('\n')
            .append("activeAudioDecoderPolicy=${engine.audioDecoderPolicy}").append('\n')
            .append("activeVideoDecoderPolicy=${engine.videoDecoderPolicy}").append('\n')
            .append("audioOutputPreference=${engine.audioOutputPreference}").append('\n')
            .append("compatibilityDecisionSource=${engine.compatibilitySource}").append('\n')
            .append("ffmpegAvailable=${engine.ffmpegInfo.available}").append('\n')
            .append("ffmpegVersion=${engine.ffmpegInfo.version ?: "unavailable"}").append('\n')
            .append("audioOutputPath=${engine.audioOutputPath}").append('\n')
            .append("videoDecoderName=${engine.videoDecoderName}").append('\n')
            .append("audioDecoderName=${engine.audioDecoderName}").append('\n')
            .append("videoCodec=${engine.audioStats.stats.value.videoCodec}").append('\n')
            .append("audioCodec=${engine.audioStats.stats.value.audioCodec}").append('\n')
            .append("streamType=${engine.resolvedStreamType}").append('\n')
            .append("target=${redactedUrl(engine.streamInfo?.url)}").append('\n')
            .append("lastError=${redactedError(engine.errorMessage)}").append('\n')
            .toString()
        // runCatching swallows any write exception, so a failed write never stops the poll loop.
        runCatching { outputFile.writeText(report, Charsets.UTF_8) }
    }

    /** Milliseconds since the detector's last event, or 0 when there was none. */
    private fun timeSinceLastEvent(detector: StallDetector): Long = synchronized(detector) {
        val lastEventMs = detector.lastEventMs
        // A lastEventMs of 0 or below means no event. An event stamped after the clock's current
        // value yields 0 rather than a negative age. Example: clock 5 000 and last event 3 500
        // give 1 500.
        if (lastEventMs <= 0L) {
            0L
        } else {
            (detector.clock() - lastEventMs).coerceAtLeast(0L)
        }
    }

    /** Evaluate stall state synchronized on [detector]; returns 1 when recovery should start, else 0. */
    private fun evaluateStall(
        detector: StallDetector,
        playbackState: PlaybackState,
        buffering: Boolean,
        position: Long,
        vdFrames: Long,
        isActuallyPlaying: Boolean,
        playerPlaying: Boolean,
        playbackStarted: Boolean,
        isLegitimatePause: Boolean,
        isLive: Boolean,
    ): Int = synchronized(detector) {
        // All times in this method are compared on detector.clock(), and every detector field is
        // read and written inside this lock.
        val now = detector.clock()
        // True when the buffering flag is set or the player reports playing.
        val isBuffering = buffering || playerPlaying
        val isReady = playbackState == PlaybackState.READY
        val isBufferingState = isActuallyPlaying && playbackState == PlaybackState.BUFFERING

        // Outside READY and actually-playing BUFFERING, or with neither flag set, or before start:
        // the frame-advance baseline moves to now and recovery clears, so a later stall is
        // measured from here.
        if ((!isReady && !isBufferingState) || !isBuffering || !playbackStarted) {
            detector.frameAdvancePositionMs = position
            detector.frameAdvanceTime = now
            detector.isRecovering = false
            return@synchronized 0
        }

        // Time since the buffer phase began. Below startupGraceMs nothing is signalled, and the
        // baselines are left untouched.
        val ebDuration = now - detector.bufferPhaseEnteredAt
        if (ebDuration < detector.startupGraceMs) {
            return@synchronized 0
        }

        // In the BUFFERING path, the signal fires once no event has been seen for
        // engineActiveZeroLimitMs, measured from the buffer-phase start if no event was ever
        // recorded. Example: with an 8 000 ms limit and the last event 9 000 ms ago, it signals.
        if (isBufferingState) {
            val lastEventMs = detector.lastEventMs
            val shouldSignal = if (lastEventMs <= 0L) {
                ebDuration >= detector.engineActiveZeroLimitMs
            } else {
                now - lastEventMs >= detector.engineActiveZeroLimitMs
            }
            // A stall that has already been signalled is not repeated until shouldSignal goes
            // false, which clears isRecovering.
            if (!shouldSignal || detector.isRecovering) {
                if (!shouldSignal) {
                    detector.isRecovering = false
                }
                return@synchronized 0
            }
            // Set on signalling, so the next ticks return 0 while the condition persists.
            detector.isRecovering = true
            return@synchronized 1
        }

        // READY state: only counted once an event has been recorded.
        val lastEventMs = detector.lastEventMs
        // Without any recorded event, READY is never signalled.
        if (lastEventMs <= 0L) {
            return@synchronized 0
        }
        // READY uses decoderZombieLimitMs rather than engineActiveZeroLimitMs.
        val shouldSignal = now - lastEventMs >= detector.decoderZombieLimitMs

        // Two overrides bypass the position checks: the player playing with the buffering flag
        // clear, or a live stream. Both still require shouldSignal.
        val isAudioPlayingButVideoZero = playerPlaying && !buffering && shouldSignal
        val isLiveWithAudio = isLive && shouldSignal

        // With neither override, a vdFrames value of at most 1 000 counts as video still flowing.
        // The baseline resets and nothing is signalled.
        if (!isAudioPlayingButVideoZero && !isLiveWithAudio && vdFrames <= 1000L) {
            detector.frameAdvancePositionMs = position
            detector.frameAdvanceTime = now
            detector.isRecovering = false
            return@synchronized 0
        }

        // With no override, position must also be stallThresholdMs past stallBasePositionMs.
        // Example: base 0, threshold 3 000, position 2 000 gives 0.
        if (!isAudioPlayingButVideoZero && !isLiveWithAudio &&
            position - detector.stallBasePositionMs < detector.stallThresholdMs
        ) {
            return@synchronized 0
        }

        // Compared against the baseline before it may be refreshed below.
        val positionAdvanced = position - detector.frameAdvancePositionMs >= detector.stallThresholdMs
        // The baseline refreshes at most once per stallThresholdMs of wall time, so
        // positionAdvanced compares against a position up to one window old.
        if (now - detector.frameAdvanceTime >= detector.stallThresholdMs) {
            detector.frameAdvancePositionMs = position
            detector.frameAdvanceTime = now
        }

        // Without an override, a signal also needs isLegitimatePause false and positionAdvanced
        // true. In every case it needs shouldSignal and no recovery already flagged.
        if ((!isLiveWithAudio && !isAudioPlayingButVideoZero && (isLegitimatePause || !positionAdvanced)) ||
            !shouldSignal ||
            detector.isRecovering
        ) {
            if (!shouldSignal) {
                detector.isRecovering = false
            }
            return@synchronized 0
        }
        detector.isRecovering = true
        return@synchronized 1
    }

    private companion object {
        const val TAG = "Media3PlayerEngine"
        const val STALL_POLL_INTERVAL_MS = 1000L
        /**
         * Measured from firstFrameRequestMs in the live HLS grace check, separately from the
         * detector's own startupGraceMs.
         */
        const val MIN_VIDEO_STALL_GRACE_MS = 15_000L
    }
}
