/*
 * Checks category names typed by the user and launches category and channel changes on the view
 * model's scope, with one branch for each mode fixed at construction. Create and rename apply the
 * same checks: trim, non-blank, not "Favorites" in any case, and no case-insensitive clash with an
 * existing name. They report problems to different state fields, message and editCategoryError.
 * The hide branches read the current provider from uiState and do nothing without one, while the
 * remaining branches only build a NavigationCallback for the caller.
 */
package app.brarevel.ui2

import androidx.lifecycle.viewModelScope
import app.brarevel.R
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Dispatches on mode: 0 create, 1 rename, 2 hide a category, 3 hide a channel, 4 and above build a
 * dispose result.
 */
class CategoryActionHandler(
    val viewModel: ChannelListViewModel,
    val mode: Int,
) : (Any?) -> Any? {
    /**
     * Modes 0 to 3 return Unit, so a caller only gets a useful result from the navigation
     * branches.
     */
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                // A value that is not a String throws ClassCastException here; because of the
                // trim, "  " counts as blank and " News " is checked as "News".
                val name = (value as String).trim()
                val uiState = viewModel.uiState
                val context = viewModel.context
                if (name.isBlank()) {
                    uiState.update { it.copy(message = context.getString(R.string.category_name_required)) }
                } else if (name.equals("Favorites", ignoreCase = true)) {
                    uiState.update { it.copy(message = context.getString(R.string.category_name_reserved)) }
                } else {
                    // If "News" is already listed, typing "news" is rejected here, and the message
                    // shows the spelling the user typed.
                    val duplicate = uiState.value.categories.any { it.name.equals(name, ignoreCase = true) }
                    if (duplicate) {
                        uiState.update { it.copy(message = context.getString(R.string.category_name_duplicate, name)) }
                        return Unit
                    }
                    viewModel.viewModelScope.launch { OpenLiveChannelCoroutine(viewModel, name) }
                }
                return Unit
            }
            1 -> {
                val uiState = viewModel.uiState
                // Without an editingCategory, the typed value is neither cast nor checked, and the
                // call does nothing.
                val selected = uiState.value.editingCategory
                if (selected != null) {
                    val name = (value as String).trim()
                    val context = viewModel.context
                    if (name.isBlank()) {
                        uiState.update { it.copy(editCategoryError = context.getString(R.string.category_name_required)) }
                    } else if (name.equals("Favorites", ignoreCase = true)) {
                        uiState.update { it.copy(editCategoryError = context.getString(R.string.category_name_reserved)) }
                    } else {
                        // The edited category is skipped by id, so renaming "News" to "news"
                        // passes, but renaming it to the name of another category is rejected.
                        val duplicate = uiState.value.categories.any { it.id != selected.id && it.name.equals(name, ignoreCase = true) }
                        if (duplicate) {
                            uiState.update { it.copy(editCategoryError = context.getString(R.string.category_name_duplicate, name)) }
                            return Unit
                        }
                        viewModel.viewModelScope.launch { CategoryRenameCoroutine(viewModel, selected, name) }
                    }
                }
                return Unit
            }
            2 -> {
                val category = value as Category
                val uiState = viewModel.uiState
                // Hiding a category is ignored while loading is true; the channel branch below
                // makes no such check.
                if (!uiState.value.loading) {
                    val provider = uiState.value.provider
                    if (provider != null) {
                        val providerId = provider.id
                        viewModel.viewModelScope.launch { hideCategory(viewModel, providerId, category) }
                    }
                }
                return Unit
            }
            3 -> {
                val channel = value as Channel
                val provider = viewModel.uiState.value.provider
                if (provider != null) {
                    val providerId = provider.id
                    viewModel.viewModelScope.launch { hideChannel(viewModel, providerId, channel) }
                }
                return Unit
            }
            // Mode 4 passes 0 to NavigationCallback, and every other mode outside 0 to 4,
            // negatives included, passes 1.
            4 -> return NavigationCallback(viewModel, 0)
            else -> return NavigationCallback(viewModel, 1)
        }
    }
}
