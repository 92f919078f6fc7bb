package app.brarevel.playback

import android.util.Log
import app.brarevel.domain.model.DecoderMode
import k2.q_2
import t2.a_2
import t2.c_2

class PlayerDiagnosticsListener(
    private val engine: Media3PlayerEngine
) : c_2 {
    // Keeps the last reported value only when it is positive.
    override fun j(
        time: a_2,
        bufferBytes: Int,
        elapsedSinceLastFeeding: Long,
        bufferLatencyMs: Long
    ) {
        engine.audioStats.also {
            // Zero or negative latency would overwrite a useful earlier value, so it is ignored.
            if (bufferLatencyMs > 0L) {
                it.bufferLatencyMs = bufferLatencyMs
            }
        }
    }

    // Audio decoder initialized: picks the output path from the decoder name and decoder mode.
    override fun m(
        time: a_2,
        name: String
    ) {
        engine.audioDecoderName = name
        // The name check is case-insensitive and takes precedence over decoder mode, so an FFmpeg
        // decoder reports FFMPEG_SOFTWARE even when the mode is SOFTWARE.
        engine.audioOutputPath = if (name.lowercase().contains("ffmpeg")) {
            "FFMPEG_SOFTWARE"
        } else if (engine.decoderMode == DecoderMode.SOFTWARE) {
            "PLATFORM_SOFTWARE"
        } else {
            "PLATFORM_DECODER"
        }
        // The policy shown in playback state is the output path just chosen, not
        // audioDecoderPolicy, which is only logged.
        engine.playbackState.value = engine.playbackState.value.copy(
            audioDecoderName = name,
            activeDecoderPolicy = engine.audioOutputPath
        )
        Log.i(
            "Media3PlayerEngine",
            "audio-decoder name=$name policy=${engine.audioDecoderPolicy} outputPath=${engine.audioOutputPath}"
        )
    }

    // Input format changed: a non-positive frame rate keeps the previous one.
    override fun d(
        time: a_2,
        format: q_2
    ) {
        engine.audioStats.also {
            it.inputFormat = format
            // For example, a format reporting 0 or -1 leaves the previous frame rate in place,
            // while 29.97 replaces it.
            it.frameRate = format.y.takeIf { value -> value > 0f } ?: it.frameRate
        }
        engine.updateState()
    }

    // Video decoder initialized.
    override fun f(
        time: a_2,
        name: String
    ) {
        engine.videoDecoderName = name
        engine.playbackState.value = engine.playbackState.value.copy(videoDecoderName = name)
        Log.i(
            "Media3PlayerEngine",
            "video-decoder name=$name policy=${engine.videoDecoderPolicy} surface=${engine.renderSurface.value}"
        )
        engine.updateState()
    }

    // Audio underrun.
    override fun i(
        time: a_2,
        bufferSize: Int,
        bufferSizeMs: Long,
        elapsedSinceLastFeeding: Long
    ) {
        Log.w(
            "Media3PlayerEngine",
            "audio-underrun bufferSize=$bufferSize bufferSizeMs=$bufferSizeMs elapsedSinceLastFeedMs=$elapsedSinceLastFeeding"
        )
    }

    override fun p(
        time: a_2,
        droppedSamples: Int
    ) {
        // Dropped samples accumulate across calls rather than replacing the count.
        engine.audioStats.droppedSamples += droppedSamples
    }

    override fun o(
        time: a_2,
        format: q_2
    ) {
        engine.audioStats.outputFormat = format
    }

    // Audio sink error.
    override fun q(
        time: a_2,
        error: Exception
    ) {
        engine.reportError(error, "audio-sink")
    }

    // Audio codec error.
    override fun c(
        time: a_2,
        error: Exception
    ) {
        engine.reportError(error, "audio-codec")
    }

    // First frame rendered: records the time to first frame when a request time is known.
    override fun n(
        time: a_2,
        output: Any
    ) {
        engine.firstFrameRendered = true
        // Zero means no request time was recorded, so the time to first frame is left unset
        // instead of being measured from the epoch.
        if (engine.firstFrameRequestMs > 0) {
            // The interval uses wall-clock time, so firstFrameRequestMs must come from
            // System.currentTimeMillis as well.
            engine.playbackState.value = engine.playbackState.value.copy(
                ttffMs = System.currentTimeMillis() - engine.firstFrameRequestMs
            )
        }
        engine.ttffTracker.recordRender(time.i)
        engine.logEvent("first-frame-success")
    }
}
