/*
 * Loads the content of a chosen category, stores it as the channel list and marks a pending
 * transition toward that category.
 */
package app.brarevel.ui2

import app.brarevel.domain.model.Category
import kotlinx.coroutines.flow.update

suspend fun CategorySelectCoroutine(viewModel: HomeViewModel, category: Category) {
    val state = viewModel.state
    val content = viewModel.loadCategoryContent(category)
    // Loading finishes first, so channels and transition flags change together in one update.
    state.update {
        it.copy(
            channels = content,
            categoryTransitionTarget = category,
            categoryTransitionPending = true
        )
    }
}
