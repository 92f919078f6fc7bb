/*
 * Renames one group through the category repository, then posts a confirmation message into the
 * view model's UI state.
 */
package app.brarevel.home

import app.brarevel.domain.model.Category
import kotlinx.coroutines.flow.update

internal class RenameCategoryAction(
    private val viewModel: MovieLibraryViewModel,
    private val category: Category,
    private val newName: String,
) {
    suspend fun run() {
        // The repository addresses the group by its negated category id.
        val negId = -category.id
        viewModel.categoryRepository.renameCategory(negId, newName)
        // This line is reached only after renameCategory returns, so if it throws, no message is
        // posted.
        viewModel.uiState.update { it.copy(message = "Renamed group to $newName") }
    }
}
