/*
 * Menu callbacks for one category on the movie library, chosen by variant: hide it, open the
 * rename dialog, open the delete dialog, or reload its movies. Hiding needs a non-virtual
 * category, while rename and delete need a virtual one whose id is not -999L; failing the branch's
 * check makes the call do nothing, and reloading has no check.
 */
package app.brarevel.home

import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.Category
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CategoryActions(
    val viewModel: MovieLibraryViewModel,
    val category: Category,
    val variant: Int
) : () -> Unit {

    override fun invoke() {
        when (variant) {
            0 -> {
                if (!category.isVirtual) {
                    viewModel.viewModelScope.launch { HideCategoryJob(viewModel, category).run() }
                }
            }
            1 -> {
                if (category.isVirtual && category.id != -999L) {
                    // update may rerun its lambda if the state changes concurrently, so the copy
                    // stays free of side effects; closing the menu and opening the dialog happen
                    // in one atomic step.
                    viewModel.uiState.update {
                        it.copy(
                            categoryMenuTarget = null,
                            showRenameDialog = true,
                            categoryToRename = category,
                            renameError = null
                        )
                    }
                }
            }
            2 -> {
                if (category.isVirtual && category.id != -999L) {
                    viewModel.uiState.update {
                        it.copy(
                            categoryMenuTarget = null,
                            showDeleteDialog = true,
                            categoryToDelete = category
                        )
                    }
                }
            }
            else -> {
                // The reset runs synchronously, before the loader coroutine starts.
                viewModel.resetCategoryLoad()
                viewModel.viewModelScope.launch { viewModel.CategoryMoviesLoader2(category) }
            }
        }
    }
}
