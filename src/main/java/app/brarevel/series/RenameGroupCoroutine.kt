/*
 * Renames a group through the category repository using the negated category id. It then shows the
 * new name in the status message.
 */
package app.brarevel.series

import app.brarevel.domain.model.Category
import kotlinx.coroutines.flow.update

class RenameGroupCoroutine(
    private val owner: SeriesLibraryViewModel,
    private val category: Category,
    private val newName: String
) {
    suspend fun run() {
        owner.categoryRepository.renameCategory(-category.id, newName)
        owner.uiState.update { it.copy(statusMessage = "Renamed group to $newName") }
    }
}
