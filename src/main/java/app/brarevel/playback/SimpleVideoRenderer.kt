/*
 * Provides a MediaCodec video renderer that passes every constructor argument straight to Media3's
 * MediaCodecVideoRenderer and overrides only the codec-reuse decision.
 */
package app.brarevel.playback

import android.content.Context
import android.os.Handler
import androidx.annotation.OptIn
import androidx.media3.common.Format
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer
import androidx.media3.exoplayer.video.VideoRendererEventListener

@OptIn(UnstableApi::class)
class SimpleVideoRenderer(
    context: Context,
    mediaCodecSelector: MediaCodecSelector,
    allowedJoiningTimeMs: Long,
    enableDecoderFallback: Boolean,
    eventHandler: Handler?,
    eventListener: VideoRendererEventListener?,
    maxDroppedFramesToNotify: Int
) : MediaCodecVideoRenderer(context, mediaCodecSelector, allowedJoiningTimeMs, enableDecoderFallback, eventHandler, eventListener, maxDroppedFramesToNotify) {

    // Never reuses the codec when the format changes.
    override fun canReuseCodec(
        codecInfo: MediaCodecInfo,
        oldFormat: Format,
        newFormat: Format
    ): DecoderReuseEvaluation {
        // The result and reason are constants and only the codec name and formats vary, so the
        // verdict never depends on what differs between the two formats.
        return DecoderReuseEvaluation(codecInfo.name, oldFormat, newFormat, 0, 0x00000040)
    }
}
