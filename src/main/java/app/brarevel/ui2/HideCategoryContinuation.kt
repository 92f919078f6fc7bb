/*
 * Hides a category of live content for a provider, then adjusts the selection and reports the
 * result in the state message.
 */
package app.brarevel.ui2

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import kotlinx.coroutines.flow.update

suspend fun hideCategory(
    viewModel: ChannelListViewModel,
    providerId: Long,
    category: Category,
) {
    viewModel.settingsRepository.setCategoryHidden(
        providerId, ContentType.LIVE, category.id, isHidden = true,
    )
    val currentSelected = viewModel.uiState.value.selectedCategory
    if (currentSelected != null && currentSelected.id == category.id) {
        // Takes the first other category in the current list, so hiding the selected A in [A, B,
        // C] selects B; the id filter skips the hidden category, which may still be in the list.
        val remaining = viewModel.uiState.value.categories.firstOrNull { it.id != category.id }
        if (remaining != null) {
            viewModel.selectCategory(remaining)
        } else {
            viewModel.clearSelection()
        }
    } else {
        // When a different category was selected, the selection is cleared as well.
        viewModel.clearSelection()
    }
    viewModel.uiState.update { it.copy(message = "Hidden category '${category.name}'") }
}
