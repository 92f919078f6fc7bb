package app.brarevel.multiview

import app.brarevel.util.indexById
import kotlinx.coroutines.flow.first
import app.brarevel.multiview.HomeViewModel as MultiViewViewModel

internal class SlotChannelLoader(
    private val owner: MultiViewViewModel,
    private val slot: Int,
) {
    /** Resolves the stored channel ids of [slot] into the four grid slots;
     *  does nothing when no id is set. */
    suspend fun load() {
        val durations = owner.repository.channelIdsFor(slot).first()
        // Empty or all non-positive ids leave the stored slots untouched.
        if (durations.all { it <= 0L }) return
        val ids = durations.filter { it > 0L }
        val channels = ids.mapNotNull { owner.channelRepository.getChannel(it) }
        val byId = channels.indexById()
        // Always four entries; missing, non-positive or unknown ids become null, so positions stay
        // aligned with the stored ids.
        val resolved = List(4) { i ->
            val id = durations.getOrNull(i) ?: 0L
            if (id > 0L) byId[id] else null
        }
        owner.slots.updateSlots(ArrayList(resolved))
        owner.refreshSlots()
    }
}
