package app.brarevel.playback

import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer

class SimpleVideoRenderer(
    builder: MediaCodecVideoRenderer.Builder
) : MediaCodecVideoRenderer(builder) {

    // Never reuses the codec when the format changes.
    override fun canReuseCodec(
        codecInfo: MediaCodecInfo,
        oldFormat: Format,
        newFormat: Format
    ): DecoderReuseEvaluation {
        // Both reuse result and discard flags are fixed, so the codec is replaced on every format
        // change whatever the old and new formats are.
        return DecoderReuseEvaluation(codecInfo.name, oldFormat, newFormat, 0, 0x00000040)
    }
}
