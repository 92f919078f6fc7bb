package app.guide

import app.brarevel.domain.model.Channel
import kotlinx.coroutines.flow.update

/**
 * Keeps a combined guide category's channel count current as its channels arrive: the
 * favourites (-999) for [variant] 0, the selected virtual group otherwise.
 */
internal class ChannelFlowObserver(
    completion: Any?,
    private val viewModel: LiveChannelsViewModel,
    private val variant: Int,
) : suspend (List<Channel>) -> Unit {
    override suspend fun invoke(channels: List<Channel>) {
        viewModel.uiState.update { state ->
            val categoryId = if (variant == 0) -999L else state.selectedCategoryId
            state.copy(categories = state.categories.map { if (it.id == categoryId) it.copy(count = channels.size) else it })
        }
    }
}
