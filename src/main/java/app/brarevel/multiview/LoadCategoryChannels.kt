package app.brarevel.multiview

import app.brarevel.domain.model.Category
import kotlinx.coroutines.flow.first

// ============================================================
// CATEGORY CHANNELS
// ============================================================
suspend fun HomeViewModel.loadCategoryChannels(category: Category, sourceId: Long) {
    // The selection and loading flag are published before the fetch, and both lists are emptied so
    // channels of the previous category never show under the new one.
    _uiState.value = _uiState.value.copy(
        categoryBrowser = _uiState.value.categoryBrowser.copy(
            selectedCategory = category,
            channels = emptyList(),
            filteredChannels = emptyList(),
            searchQuery = "",
            loading = true
        )
    )
    // This category id stands for every channel of the source
    val channels = if (category.id == -1000000L) {
        // Only the first emission is taken, so later changes in the repository do not reach this
        // list.
        channelRepository.observeBrowseChannels(sourceId).first()
    } else {
        channelRepository.observeByCategory(sourceId, category.id).first()
    }
    // Both lists start equal because the search query was just cleared.
    _uiState.value = _uiState.value.copy(
        categoryBrowser = _uiState.value.categoryBrowser.copy(
            channels = channels,
            filteredChannels = channels,
            loading = false
        )
    )
}
