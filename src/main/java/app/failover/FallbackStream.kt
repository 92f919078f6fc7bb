package app.failover

import app.brarevel.domain.model.Channel
import app.playback.PlayerViewModel

/**
 * Plays the next of the streams kept to fall back on while [channel] is the one playing; false
 * when none is left. [userInitiated] and [alternateFormat] say why the switch is asked.
 */
fun PlayerViewModel.switchToFallbackStream(channel: Channel?, userInitiated: Boolean, alternateFormat: Boolean): Boolean {
    val playing = currentChannel.value
    if (playing != null && channel != null && playing.id != channel.id) return false
    val fallback = fallbackStreams.firstOrNull() ?: return false
    fallbackStreams = fallbackStreams.drop(1)
    return !startPlayback(fallback, requestVersion, sourceUrl = fallback.url)
}
