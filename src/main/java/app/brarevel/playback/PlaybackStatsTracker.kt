package app.brarevel.playback

import androidx.media3.common.Format
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The diagnostics of the playing stream ([PlayerStats]): sampled from the player once a second
 * while it plays (formats, bitrate, size, dropped frames, buffer, time since the last video
 * frame), with decoder names, first-frame time and rebuffers added by the engine's listeners.
 */
class PlaybackStatsTracker(
    private val scope: CoroutineScope,
    private val player: () -> ExoPlayer?,
    private val msSinceLastFrame: () -> Long,
) {
    val stats = MutableStateFlow(PlayerStats())
    private var job: Job? = null

    /** Latest video input format and its frame rate (kept when a format reports none). */
    var inputFormat: Format? = null
    var frameRate: Float = 0f

    /** Latest audio input format. */
    var outputFormat: Format? = null

    /** Video frames dropped since the stream started, as the player reported them. */
    var droppedSamples: Int = 0

    fun start() {
        if (job?.isActive == true) return
        job = scope.launch {
            while (isActive) {
                sample()
                delay(1_000L)
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }

    fun reset() {
        stop()
        stats.value = PlayerStats()
        inputFormat = null
        outputFormat = null
        frameRate = 0f
        droppedSamples = 0
    }

    private fun sample() {
        val current = player() ?: return
        val video = current.videoFormat ?: inputFormat
        val audio = current.audioFormat ?: outputFormat
        stats.value = stats.value.copy(
            videoCodec = video?.sampleMimeType ?: stats.value.videoCodec,
            audioCodec = audio?.sampleMimeType ?: stats.value.audioCodec,
            videoBitrate = video?.bitrate?.takeIf { it > 0 } ?: stats.value.videoBitrate,
            width = video?.width?.takeIf { it > 0 } ?: stats.value.width,
            height = video?.height?.takeIf { it > 0 } ?: stats.value.height,
            droppedFrames = droppedSamples,
            bufferedDurationMs = current.totalBufferedDuration,
            lastVideoFrameAgoMs = msSinceLastFrame(),
        )
    }
}
