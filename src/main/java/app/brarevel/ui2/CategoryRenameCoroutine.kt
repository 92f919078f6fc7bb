/*
 * Renames a category through the repository under its negated id, then closes the rename dialog,
 * clears any edit error and shows a message with the new name.
 */
package app.brarevel.ui2

import app.brarevel.R
import app.brarevel.domain.model.Category
import app.brarevel.sync.CategoryRepository
import kotlinx.coroutines.flow.update

suspend fun CategoryRenameCoroutine(viewModel: HomeViewModel, category: Category, newName: String) {
    val state = viewModel.uiState
    (viewModel.categoryRepository as CategoryRepository).renameCategory(-category.id, newName)
    // This runs only after renameCategory returns, so a failure leaves the dialog and error state
    // as they were.
    state.update {
        it.copy(
            message = viewModel.context.getString(R.string.category_renamed, newName),
            renameDialogVisible = false,
            renameDialogCategory = null,
            editCategoryError = null
        )
    }
}
