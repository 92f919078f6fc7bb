package app.brarevel.playback

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.exoplayer.DefaultLoadControl
import app.brarevel.domain.model.PlaybackBufferMode
import app.brarevel.domain.model.StreamInfo
import app.network.client.LiveHlsBufferPromotionDecision
import app.network.client.PlaybackBufferPolicy
import app.timeshift.StreamType2

/**
 * Buffer sizes per mode: SMALL starts fast and holds little, LARGE rides out longer network gaps,
 * AUTO and MEDIUM keep Media3's defaults.
 */
fun bufferPolicyFor(mode: PlaybackBufferMode): PlaybackBufferPolicy = when (mode) {
    PlaybackBufferMode.SMALL -> PlaybackBufferPolicy("SMALL", 15_000, 30_000, 1_000, 2_000, C.LENGTH_UNSET)
    PlaybackBufferMode.LARGE -> PlaybackBufferPolicy("LARGE", 60_000, 120_000, 2_500, 5_000, C.LENGTH_UNSET)
    PlaybackBufferMode.AUTO, PlaybackBufferMode.MEDIUM -> PlaybackBufferPolicy(
        mode.name,
        DefaultLoadControl.DEFAULT_MIN_BUFFER_MS,
        DefaultLoadControl.DEFAULT_MAX_BUFFER_MS,
        DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS,
        DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS,
        C.LENGTH_UNSET,
    )
}

/** The larger buffer a demanding live HLS stream is moved to in AUTO mode. */
val LIVE_HLS_HIGH_QUALITY_POLICY = PlaybackBufferPolicy("LIVE_HLS_HIGH_QUALITY", 30_000, 90_000, 2_500, 5_000, C.LENGTH_UNSET)

/**
 * Whether a playing live HLS stream in AUTO buffer mode should move to the larger buffer: when its
 * video is UHD, HDR or above 15 Mbit/s, unless the media was promoted before, the player already
 * runs on that buffer, or the decoders are in compatibility mode. The decision carries the reason.
 */
internal fun shouldAutoPromoteBuffer(
    mode: PlaybackBufferMode,
    streamType: StreamType2?,
    playbackActive: Boolean,
    mediaPolicies: Map<String, String>,
    mediaId: String,
    currentBufferPolicy: String?,
    compatibilityMode: Boolean,
    isLive: Boolean,
    videoFormat: Format,
    streamInfo: StreamInfo,
): LiveHlsBufferPromotionDecision? {
    if (mode != PlaybackBufferMode.AUTO || streamType != StreamType2.HLS || !isLive || !playbackActive || compatibilityMode) return null
    if (streamInfo.url.isBlank() || mediaId in mediaPolicies || currentBufferPolicy == LIVE_HLS_HIGH_QUALITY_POLICY.label) return null
    val reason = when {
        videoFormat.height >= 2160 -> "uhd"
        videoFormat.isHdr -> "hdr"
        videoFormat.bitrate >= 15_000_000 -> "high-bitrate"
        else -> return null
    }
    return LiveHlsBufferPromotionDecision(LIVE_HLS_HIGH_QUALITY_POLICY.copy(qualityReason = reason), reason)
}
