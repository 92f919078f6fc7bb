/*
 * Deletes a group through the category repository, passing the negated category id. It then posts
 * a confirmation status message once deleteCategory returns.
 */
package app.brarevel.series

import app.brarevel.domain.model.Category
import kotlinx.coroutines.flow.update

class DeleteGroupCoroutine(private val owner: SeriesLibraryViewModel, private val category: Category) {
    suspend fun run() {
        owner.categoryRepository.deleteCategory(-category.id)
        owner.uiState.update { it.copy(statusMessage = "Deleted group ${category.name}") }
    }
}
