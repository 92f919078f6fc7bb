/*
 * Hides the given movie category for the active provider, clears the selection if that category
 * was selected or else refreshes categories, then posts a message.
 */
package app.brarevel.home

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/** Hides a movie category for the active provider and posts a confirmation message. */
class HideCategoryJob(
    private val viewModel: MovieLibraryViewModel,
    private val category: Category,
) {
    suspend fun run() {
        // Without an active provider nothing is hidden or posted.
        val provider = viewModel.providerRepository.observeActiveProvider().first() ?: return
        viewModel.categoryPreferences.setCategoryHidden(provider.id, ContentType.MOVIE, category.id, isHidden = true)

        // Matching is by name, not id.
        if (viewModel.uiState.value.selectedCategoryName == category.name) {
            viewModel.selectCategory(null)
        } else {
            viewModel.refreshCategories()
        }

        viewModel.uiState.update {
            it.copy(
                message = "Hidden category ${category.name}",
            )
        }
    }
}
