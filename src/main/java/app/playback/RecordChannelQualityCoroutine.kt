/*
 * Saves a new observed quality for a channel from the format's width, height, bitrate and frame
 * rate, stamped with the current time. first() reads one snapshot of the stored map, and
 * successCount becomes the stored count plus one, so 4 becomes 5 and a channel with no entry
 * starts at 1.
 */
package app.playback

import app.brarevel.domain.model.LiveChannelObservedQuality
import app.brarevel.domain.model.VideoFormat
import kotlinx.coroutines.flow.first

internal suspend fun recordChannelQualityCoroutine(
    viewModel: PlayerViewModel,
    channelId: Long,
    format: VideoFormat
) {
    val control = viewModel.parentalControl
    val previous = control.observedQualities.first()[channelId]
    val observed = LiveChannelObservedQuality(
        lastObservedWidth = format.width,
        lastObservedHeight = format.height,
        lastObservedBitrate = format.bitrate,
        lastObservedFrameRate = format.frameRate,
        successCount = (previous?.successCount ?: 0) + 1,
        lastSuccessfulAt = System.currentTimeMillis()
    )
    // Ids of 0 or below are never saved, although the map is still read.
    if (channelId > 0L) {
        control.recordObservedQuality(channelId, observed)
    }
}
