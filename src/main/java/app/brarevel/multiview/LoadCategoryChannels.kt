/*
 * Loads the channels of one category into the picker state in two writes. The first write selects
 * the category, clears the channel lists and the search, and sets isLoading. The second write
 * fills both lists with the first value the repository flow emits.
 */
package app.brarevel.multiview

import app.brarevel.domain.model.Category
import kotlinx.coroutines.flow.first

// ============================================================
// CATEGORY CHANNELS
// ============================================================
internal suspend fun HomeViewModel.loadCategoryChannels(category: Category, sourceId: Long) {
    _uiState.value = _uiState.value.copy(
        picker = _uiState.value.picker.copy(
            selectedCategory = category,
            channels = emptyList(),
            filteredChannels = emptyList(),
            searchQuery = "",
            isLoading = true
        )
    )
    // This category id stands for every channel of the source
    val channels = if (category.id == HomeViewModel.ALL_CHANNELS_ID) {
        channelRepository.observeChannels(sourceId).first()
    } else {
        channelRepository.getCategoryChannels(0, sourceId, category.id).first()
    }
    // filteredChannels starts equal to channels because the search query was just reset.
    _uiState.value = _uiState.value.copy(
        picker = _uiState.value.picker.copy(
            channels = channels,
            filteredChannels = channels,
            isLoading = false
        )
    )
}
