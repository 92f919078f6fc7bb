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

    companion object {
        /**
         * [slot] with the values a slot's failure label passes (browse2/SlotFailureLabel): a set bit of [mask] keeps
         * the current value (bit 4 the player, 5 the error flag, 6 the message, 7 the loading flag).
         */
        @JvmStatic
        fun copyWithMask(slot: MultiViewSlot, playerEngine: PlayerEvents?, hasError: Boolean, errorMessage: String?, isLoading: Boolean, mask: Int) = slot.copy(
            playerEngine = if (mask and (1 shl 4) != 0) slot.playerEngine else playerEngine,
            hasError = if (mask and (1 shl 5) != 0) slot.hasError else hasError,
            errorMessage = if (mask and (1 shl 6) != 0) slot.errorMessage else errorMessage,
            isLoading = if (mask and (1 shl 7) != 0) slot.isLoading else isLoading,
        )
    }
}
