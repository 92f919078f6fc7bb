/*
 * Reacts to one selected channel id: a positive id is stored and the view model's categories and
 * channels are kept in sync with it, while anything else clears both lists.
 */
package app.brarevel.multiview

import app.brarevel.domain.model.ContentType
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import app.brarevel.multiview.HomeViewModel as MultiViewViewModel

internal class LiveStateLambda(
    val viewModel: MultiViewViewModel,
) : suspend (Long?) -> Unit {
    override suspend fun invoke(value: Long?) {
        if (value != null && value > 0L) {
            viewModel.selectedChannelId = value
            // combine emits only after both flows have produced a value, then on every later
            // change; collect keeps running until the coroutine is cancelled.
            combine(
                viewModel.categories.observe(value, ContentType.LIVE),
                viewModel.channels.observe(12, value),
            ) { categories, channels ->
                categories to channels
            }.collect { (categories, channels) ->
                viewModel._state.update {
                    it.copy(
                        categories = categories,
                        channels = channels,
                    )
                }
            }
        } else {
            viewModel.selectedChannelId = null
            viewModel._state.value = viewModel._state.value.copy(categories = emptyList(), channels = emptyList())
        }
    }
}
