/*
 * Feeds each rendered frame's timing from Media3's frame metadata callback into the owner engine's
 * stall detector.
 */
package app.brarevel.playback

import android.media.MediaFormat

import androidx.media3.common.Format
import androidx.media3.exoplayer.video.VideoFrameMetadataListener

class VideoFrameListener(
    val owner: Media3PlayerEngine
) : VideoFrameMetadataListener {
    // Reports each frame's presentation time, in milliseconds, to the stall detector.
    override fun onVideoFrameAboutToBeRendered(
        presentationTimeUs: Long,
        releaseTimeNs: Long,
        format: Format,
        mediaFormat: MediaFormat?
    ) {
        // Negative values clamp to 0 before the division truncates: 1_234_567 µs gives 1234 ms,
        // and -500 gives 0.
        owner.stallDetector.onVideoFrame(presentationTimeUs.coerceAtLeast(0L) / 1_000L)
    }
}
