/*
 * Stores the category id as the default in settings, then shows a status message quoting the
 * category name.
 */
package app.brarevel.ui2

import app.brarevel.domain.model.Category
import kotlinx.coroutines.flow.update

suspend fun SetDefaultCategoryCoroutine(viewModel: HomeViewModel, category: Category) {
    val state = viewModel.state
    viewModel.settings.setDefaultCategoryId(category.id)
    state.update { it.copy(statusMessage = "Set '${category.name}' as default") }
}
