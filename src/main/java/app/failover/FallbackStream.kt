package app.failover

import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.playback.LiveStreamStarter2
import kotlinx.coroutines.launch
import app.playback.PlayerViewModel

/**
 * Plays the next of the streams kept to fall back on while [channel] is the one playing; false
 * when none is left. [userInitiated] and [alternateFormat] say why the switch is asked.
 */
fun PlayerViewModel.switchToFallbackStream(channel: Channel?, userInitiated: Boolean, alternateFormat: Boolean): Boolean {
    val playing = currentChannel.value
    if (playing != null && channel != null && playing.id != channel.id) return false
    val fallback = fallbackStreams.firstOrNull() ?: return playing != null && switchToNextVariant(playing)
    fallbackStreams = fallbackStreams.drop(1)
    return !startPlayback(fallback, requestVersion, sourceUrl = fallback.url)
}

/**
 * A live channel goes on with its first stream variant not tried yet for this request, which the channel's
 * group keeps from then on (LiveStreamStarter2); false when every variant was tried.
 */
private fun PlayerViewModel.switchToNextVariant(channel: Channel): Boolean {
    if (contentType != ContentType.LIVE) return false
    triedStreamUrls += currentStreamUrl
    val next = channel.variants.firstOrNull { it.streamUrl !in triedStreamUrls } ?: return false
    val version = ++requestVersion
    currentStreamUrl = next.streamUrl
    currentChannel.value = channel.copy(selectedVariantId = next.rawChannelId)
    viewModelScope.launch { LiveStreamStarter2(this@switchToNextVariant, channel.copy(streamUrl = next.streamUrl), next.rawChannelId, version) }
    return true
}
