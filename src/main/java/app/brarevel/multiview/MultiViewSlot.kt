package app.brarevel.multiview

import app.brarevel.domain.model.Channel
import app.brarevel.playback.PlayerEvents

/**
 * index is the slot's position; a slot with no channel still takes its place.
 */
data class MultiViewSlot(
    val index: Int,
    val channel: Channel? = null,
    val streamUrl: String = "",
    val title: String = "",
    val playerEngine: PlayerEvents? = null,
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
    val errorMessage: String? = null,
    val isAudioPinned: Boolean = false,
    val performanceBlockedReason: String? = null
) {
    /**
     * This depends only on channel, so a slot with a URL but no channel still counts as empty.
     */
    val hasNoChannel: Boolean
        get() = channel == null
}
