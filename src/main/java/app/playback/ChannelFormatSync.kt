/*
 * Records the video format of the playing live channel once for each distinct pair of channel and
 * format. The recording runs in a coroutine launched in the view model's scope. The last key is
 * stored on the view model, so repeated runs with unchanged values do nothing.
 */
package app.playback

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.VideoFormat
import app.brarevel.playback.PlaybackState
import app.channels.playableChannel
import kotlinx.coroutines.launch

internal class ChannelFormatSync(
    private val viewModel: PlayerViewModel,
    private val playbackState: MutableState<PlaybackState>,
    private val videoFormat: MutableState<VideoFormat>
) {
    suspend fun run() {
        val currentPlaybackState = playbackState.value
        val currentVideoFormat = videoFormat.value
        val currentType = viewModel.contentType
        if (currentType == ContentType.LIVE && 
            currentPlaybackState == PlaybackState.READY &&
            !currentVideoFormat.isEmpty()) {
            
            val channelVal = viewModel.channel.value
            val currentChannel = channelVal?.let { playableChannel(it) }
            if (currentChannel != null) {
                // A positive selected variant id wins; otherwise the channel id is used, e.g.
                // variant 0 with channel id 42 gives 42.
                val cid = currentChannel.selectedVariantId?.takeIf { it > 0 } ?: currentChannel.id
                
                if (cid > 0) {
                    // The key joins id, width, height, bitrate and frame rate with '|', so a
                    // change in any one of them counts as a new format.
                    val key = "$cid|${currentVideoFormat.width}|${currentVideoFormat.height}|${currentVideoFormat.bitrate}|${currentVideoFormat.frameRate}"
                    if (key != viewModel.lastFormatKey) {
                        // The key is stored before the launch, so a later run with the same values
                        // skips even if the recording has not finished.
                        viewModel.lastFormatKey = key
                        viewModel.viewModelScope.launch { 
                            recordChannelQualityCoroutine(viewModel, cid, currentVideoFormat) 
                        }
                    }
                }
            }
        }
    }
}
