/*
 * Pushes each new hidden-category list into the UI state; collectLatest cancels an unfinished
 * update.
 */
package app.brarevel.ui2

import kotlinx.coroutines.flow.collectLatest

suspend fun collectFilterState(viewModel: ChannelListViewModel) {
    viewModel.parentalControlRepository.hiddenCategories.collectLatest { hiddenCategories ->
        updateChannelFilter(viewModel, hiddenCategories)
    }
}
