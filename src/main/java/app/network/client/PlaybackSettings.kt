/*
 * Holds an immutable set of renderer choices: the sink, workaround and codec-selector flags, the
 * audio and video extension modes, and a render path string.
 */
package app.network.client

import app.brarevel.engine.FfmpegMode as ReportPayload

internal data class PlaybackRendererPlan(
    val useAudioVideoSyncSink: Boolean,
    val useVideoRendererWorkaround: Boolean,
    val useAudioManagedCodecSelector: Boolean,
    val useVideoManagedCodecSelector: Boolean,
    val audioExtensionRendererMode: ReportPayload,
    val videoExtensionRendererMode: ReportPayload,
    val renderPath: String,
)
