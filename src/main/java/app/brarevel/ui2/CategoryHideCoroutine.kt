/*
 * Hides a category through the repository, passing its negated id, then closes the hide dialog and
 * posts a message naming the category.
 */
package app.brarevel.ui2

import app.brarevel.R
import app.brarevel.domain.model.Category
import app.brarevel.sync.CategoryRepository
import kotlinx.coroutines.flow.update

suspend fun CategoryHideCoroutine(viewModel: HomeViewModel, category: Category) {
    val state = viewModel.uiState
    (viewModel.categoryRepository as CategoryRepository).hideCategory(-category.id)
    // This runs only after hideCategory returns, so a throwing call leaves the dialog open.
    state.update {
        it.copy(
            message = viewModel.context.getString(R.string.category_hidden, category.name),
            hideDialogVisible = false,
            hideDialogCategory = null
        )
    }
}
