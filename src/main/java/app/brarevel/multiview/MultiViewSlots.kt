/*
 * Keeps the four multiview slots as a flow of nullable channels, where null marks an empty slot;
 * writes go through assignChannel or updateSlots, and readers observe the read-only views.
 */
package app.brarevel.multiview

import app.brarevel.domain.model.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class MultiViewSlots {
    private val _slots = MutableStateFlow<List<Channel?>>(List(4) { null })
    val slots: StateFlow<List<Channel?>> = _slots.asStateFlow()

    /** The slots under the names the view model's pieces use (StateCallback). */
    val slotChannels: StateFlow<List<Channel?>> get() = slots
    val activeSelection: MultiViewSlots get() = this
    val channels: StateFlow<List<Channel?>> get() = slots

    fun assignChannel(index: Int, channel: Channel) {
        // Indexes outside 0..3 are ignored silently.
        if (index !in 0 until 4) return
        this._slots.update { current ->
            current.toMutableList().apply {
                // A channel may occupy only one slot at a time
                indices.forEach { candidate ->
                    if (candidate != index && this[candidate]?.id == channel.id) {
                        // Example: with [A, null, null, null], assigning A to index 2 yields
                        // [null, null, A, null].
                        this[candidate] = null
                    }
                }
                this[index] = channel
            }
        }
    }

    fun updateSlots(slots: ArrayList<Channel?>) {
        // Any size other than four throws IllegalArgumentException before the state changes.
        require(slots.size == 4)
        this._slots.update { slots.toList() }
    }
}
