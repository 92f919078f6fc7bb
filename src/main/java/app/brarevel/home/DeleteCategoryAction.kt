package app.brarevel.home

import app.brarevel.domain.model.Category
import kotlinx.coroutines.flow.update

internal class DeleteCategoryAction(
    private val viewModel: MovieLibraryViewModel,
    private val category: Category,
) {
    suspend fun run() {
        // The repository addresses the group by its negated category id.
        val negId = -category.id
        viewModel.categoryRepository.deleteCategory(negId)
        // The message is set only after deleteCategory returns; if it throws, no message is shown.
        viewModel.uiState.update { it.copy(message = "Deleted group ${category.name}") }
    }
}
