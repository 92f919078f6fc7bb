/*
 * Toggles the user lock on a category: the new state is the opposite of isUserProtected, sent
 * through categoryBrowseRepository, and a success or failure message is written to uiState.
 */
package app.brarevel.ui2

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Result
import kotlinx.coroutines.flow.update

suspend fun lockCategory(
    viewModel: ChannelListViewModel,
    providerId: Long,
    category: Category,
) {
    val lock = !category.isUserProtected
    val result = viewModel.categoryBrowseRepository.setCategoryProtected(
        providerId, category.id, category.type, lock,
    )
    // A Loading result leaves the message unchanged.
    when (result) {
        is Result.Success<*> -> {
            val status = if (lock) "Locked '${category.name}'" else "Unlocked '${category.name}'"
            viewModel.uiState.update { it.copy(message = status) }
        }
        is Result.Error -> {
            viewModel.uiState.update { it.copy(message = "Failed to update category lock") }
        }
        is Result.Loading -> Unit
    }
}
