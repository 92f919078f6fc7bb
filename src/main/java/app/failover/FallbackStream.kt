package app.failover

import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.playback.LiveRecoveryCandidate
import app.playback.LiveRecoveryKind
import app.playback.LiveStreamStarter2
import app.brarevel.util3.CatchUpCandidates
import kotlinx.coroutines.launch
import app.playback.PlayerViewModel

/**
 * Plays the archive links of the replayed programme not tried yet (CatchUpCandidates), else the live
 * channel's next variant, while [channel] is the one playing; false when none is left.
 * [userInitiated] and [alternateFormat] say why the switch is asked.
 */
fun PlayerViewModel.switchToFallbackStream(channel: Channel?, userInitiated: Boolean, alternateFormat: Boolean): Boolean {
    val playing = currentChannel.value
    if (playing != null && channel != null && playing.id != channel.id) return false
    // Only while one of them plays (a channel switched to since has its own stream).
    val untried = if (currentStreamUrl in catchUpCandidates) catchUpCandidates.filter { it !in attemptedCatchUpUrls } else emptyList()
    if (untried.isEmpty()) return playing != null && switchToNextVariant(playing)
    viewModelScope.launch { CatchUpCandidates.runCatchUpPlayback(this@switchToFallbackStream, untried, title.value, null, requestVersion) }
    return true
}

/**
 * A live channel goes on with its first stream variant not tried yet for this request (the first commit's
 * LiveRecoveryCandidate), which the channel's group keeps from then on (LiveStreamStarter2); false when
 * every variant was tried.
 */
private fun PlayerViewModel.switchToNextVariant(channel: Channel): Boolean {
    if (contentType != ContentType.LIVE) return false
    triedStreamUrls += currentStreamUrl
    val next = channel.variants.firstOrNull { it.streamUrl !in triedStreamUrls }
        ?.let { LiveRecoveryCandidate(it.streamUrl, LiveRecoveryKind.VARIANT, it) } ?: return false
    val rawChannelId = checkNotNull(next.variant).rawChannelId
    val version = ++requestVersion
    currentStreamUrl = next.url
    currentChannel.value = channel.copy(selectedVariantId = rawChannelId)
    viewModelScope.launch { LiveStreamStarter2(this@switchToNextVariant, channel.copy(streamUrl = next.url), rawChannelId, version) }
    return true
}
