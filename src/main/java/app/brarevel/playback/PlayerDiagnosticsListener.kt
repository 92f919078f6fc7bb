/*
 * Turns Media3 analytics callbacks into updates on a Media3PlayerEngine: decoder names, output
 * path, formats, frame rate, bandwidth, dropped frames and time to first frame go into engine
 * fields and its audioStats holder. Each stats update replaces the stats value with a copy, so a
 * callback changes only its own fields and keeps the rest. Some callbacks then call publishState,
 * and errors go to reportError with a source tag. The listener keeps no state of its own;
 * everything lives on the engine.
 */
package app.brarevel.playback

import android.util.Log
import androidx.annotation.OptIn
import androidx.media3.common.Format
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime
import app.brarevel.domain.model.DecoderMode

@OptIn(UnstableApi::class)
class PlayerDiagnosticsListener(
    private val engine: Media3PlayerEngine
) : AnalyticsListener {
    // Keeps the last reported bandwidth estimate only when it is positive.
    override fun onBandwidthEstimate(
        time: EventTime,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long
    ) {
        engine.audioStats.also {
            // A zero or negative estimate would overwrite a useful earlier value, so it is ignored.
            if (bitrateEstimate > 0L) {
                it.stats.value = it.stats.value.copy(bandwidthEstimate = bitrateEstimate)
            }
        }
    }

    // Audio decoder initialized: picks the output path from the decoder name and decoder mode.
    override fun onAudioDecoderInitialized(
        time: EventTime,
        name: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
        engine.audioDecoderName = name
        // Lowercasing first makes the ffmpeg match case-insensitive, and it wins over any mode.
        // Otherwise a non-null audioDecoderOverride takes precedence over audioDecoderMode, so
        // override SOFTWARE gives PLATFORM_SOFTWARE whatever the configured mode is.
        engine.audioOutputPath = if (name.lowercase().contains("ffmpeg")) {
            "FFMPEG_SOFTWARE"
        } else if ((engine.audioDecoderOverride ?: engine.audioDecoderMode) == DecoderMode.SOFTWARE) {
            "PLATFORM_SOFTWARE"
        } else {
            "PLATFORM_DECODER"
        }
        // activeDecoderPolicy receives the output path just computed, while audioDecoderPolicy
        // appears only in the log line.
        engine.audioStats.stats.value = engine.audioStats.stats.value.copy(
            audioDecoderName = name,
            activeDecoderPolicy = engine.audioOutputPath
        )
        Log.i(
            "Media3PlayerEngine",
            "audio-decoder name=$name policy=${engine.audioDecoderPolicy} outputPath=${engine.audioOutputPath}"
        )
    }

    // Input format changed: a non-positive frame rate keeps the previous one.
    override fun onVideoInputFormatChanged(
        time: EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        // The video input format and frame rate are kept on audioStats as well.
        engine.audioStats.also {
            it.inputFormat = format
            // For example, a format reporting -1 for an unknown rate leaves the stored frame rate
            // unchanged, while 29.97 replaces it.
            it.frameRate = format.frameRate.takeIf { value -> value > 0f } ?: it.frameRate
        }
        engine.publishState()
    }

    // Video decoder initialized.
    override fun onVideoDecoderInitialized(
        time: EventTime,
        name: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
        engine.videoDecoderName = name
        engine.audioStats.stats.value = engine.audioStats.stats.value.copy(videoDecoderName = name)
        Log.i(
            "Media3PlayerEngine",
            "video-decoder name=$name policy=${engine.videoDecoderPolicy} surface=${engine.renderSurface.value}"
        )
        engine.publishState()
    }

    // Audio underrun.
    override fun onAudioUnderrun(
        time: EventTime,
        bufferSize: Int,
        bufferSizeMs: Long,
        elapsedSinceLastFeeding: Long
    ) {
        Log.w(
            "Media3PlayerEngine",
            "audio-underrun bufferSize=$bufferSize bufferSizeMs=$bufferSizeMs elapsedSinceLastFeedMs=$elapsedSinceLastFeeding"
        )
    }

    /**
     * Nothing in this listener resets the running total, so it grows for as long as the engine's
     * audioStats lives.
     */
    override fun onDroppedVideoFrames(
        time: EventTime,
        droppedSamples: Int,
        elapsedMs: Long
    ) {
        // Dropped frames accumulate across calls rather than replacing the count.
        engine.audioStats.droppedSamples += droppedSamples
    }

    override fun onAudioInputFormatChanged(
        time: EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        // The audio input format is stored as outputFormat, whereas the video input format goes to
        // inputFormat.
        engine.audioStats.outputFormat = format
    }

    // Audio sink error.
    override fun onAudioSinkError(
        time: EventTime,
        error: Exception
    ) {
        // The source tag lets reportError tell audio-sink failures apart from audio-codec ones.
        engine.reportError(error, "audio-sink")
    }

    // Audio codec error.
    override fun onAudioCodecError(
        time: EventTime,
        error: Exception
    ) {
        engine.reportError(error, "audio-codec")
    }

    // First frame rendered: records the time to first frame when a request time is known.
    override fun onRenderedFirstFrame(
        time: EventTime,
        output: Any,
        renderTimeMs: Long
    ) {
        // Set before the check, so the frame counts as rendered even when no request time exists.
        engine.firstFrameRendered = true
        // A request time of zero means none was recorded. For example, a request at 1000 and a
        // render at 1450 gives ttffMs 450.
        if (engine.firstFrameRequestMs > 0) {
            engine.audioStats.stats.value = engine.audioStats.stats.value.copy(
                ttffMs = System.currentTimeMillis() - engine.firstFrameRequestMs
            )
        }
        // The tracker is given the event's realtime timestamp, a different clock from the
        // wall-clock difference above.
        engine.ttffTracker.recordRender(time.realtimeMs)
        engine.logEvent("first-frame-success")
    }
}
