/*
 * Persists the current slot order as channel ids, passing the slot value and one id per slot in
 * position order to the repository.
 */
package app.brarevel.multiview

import kotlinx.coroutines.CoroutineScope
import app.brarevel.multiview.HomeViewModel as MultiViewViewModel

internal class SaveChannelOrderLambda(
    private val viewModel: MultiViewViewModel,
    private val slot: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Empty slots are stored as 0
        val channelIds = viewModel.slots.slots.value.map { it?.id ?: 0L }
        viewModel.repository.saveOrder(slot, channelIds)
    }
}
