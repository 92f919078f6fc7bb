package app.brarevel.multiview

import app.brarevel.playback.PlayerEvents
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows each event of slot [slotIndex]'s player [source] on the slots (PolicyUpdateLambda hands them on), while the
 * slot still plays channel [channelId] on it; a player the slot gave up or changed is ignored.
 */
internal class SlotPlayerEventCollector(
    private val slotIndex: Int,
    private val channelId: Long,
    private val source: PlayerEvents,
    private val viewModel: HomeViewModel,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (viewModel.players[slotIndex] !== source) return
        if (viewModel.slots.slots.value.getOrNull(slotIndex)?.id != channelId) return
        viewModel.publish()
    }
}
