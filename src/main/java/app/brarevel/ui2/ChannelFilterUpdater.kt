package app.brarevel.ui2

import kotlinx.coroutines.flow.update

suspend fun updateChannelFilter(viewModel: ChannelListViewModel, hiddenCategories: List<String>) {
    // The whole state is replaced atomically; hiddenCategories and activeGroup are always written
    // together.
    viewModel.uiState.update { channelListUiState ->
        // Keep the active group while it is still listed, else fall back to the entry matching the category filter
        val activeGroup = channelListUiState.activeGroup?.takeIf { group ->
            hiddenCategories.any { it.equals(group, ignoreCase = true) }
        } ?: hiddenCategories.firstOrNull { it == channelListUiState.categoryFilter }
        channelListUiState.copy(hiddenCategories = hiddenCategories, activeGroup = activeGroup)
    }
}
