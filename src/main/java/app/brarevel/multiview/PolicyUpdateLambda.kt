/*
 * Forwards every event from one player source to a SlotPlayerEventCollector bound to that slot
 * index and channel id; the call suspends for as long as the event flow keeps collecting.
 */
package app.brarevel.multiview

import app.brarevel.playback.PlayerEvents
import kotlinx.coroutines.CoroutineScope
import app.brarevel.multiview.HomeViewModel as MultiViewViewModel

internal class PolicyUpdateLambda(
    private val source: PlayerEvents,
    private val channelId: Long,
    private val viewModel: MultiViewViewModel,
    private val slotIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.events.collect(SlotPlayerEventCollector(slotIndex, channelId, source, viewModel))
    }
}
