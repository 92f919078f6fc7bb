/*
 * Text and key callbacks for the movie library: variant 0 submits a rename, 1 creates a category,
 * and 2 or any other value map a Movie to viewModel.movieKey. Names are trimmed before validation,
 * so "  Kids " is checked and saved as "Kids". A validation error goes into state and stops the
 * save.
 */
package app.brarevel.home

import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.Movie
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CategoryNameInput(
    val viewModel: MovieLibraryViewModel,
    val variant: Int
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        when (variant) {
            0 -> {
                val name = input as String
                val uiState = viewModel.uiState
                val category = uiState.value.categoryToRename
                // With no categoryToRename in state, the input is dropped silently.
                if (category != null) {
                    val trimmedName = name.trim()
                    val error = viewModel.validateCategoryName(category.id, trimmedName)
                    if (error != null) {
                        uiState.update { it.copy(renameError = error) }
                    } else {
                        viewModel.viewModelScope.launch { RenameCategoryAction(viewModel, category, trimmedName).run() }
                    }
                }
                // Returns Unit only to fit the (Any?) -> Any? shape; the name branches have no
                // result.
                return Unit
            }
            1 -> {
                val name = input as String
                val trimmedName = name.trim()
                // A null id is passed for creation, where the rename path passes the category's
                // id.
                val error = viewModel.validateCategoryName(null, trimmedName)
                if (error != null) {
                    viewModel.uiState.update { it.copy(createCategoryError = error) }
                } else {
                    viewModel.viewModelScope.launch { viewModel.CreateMovieGroupSuspend(trimmedName) }
                }
                return Unit
            }
            2 -> {
                val movie = input as Movie
                return viewModel.movieKey(movie)
            }
            else -> {
                val movie = input as Movie
                return viewModel.movieKey(movie)
            }
        }
    }
}
