/*
 * Takes the first active-provider value, stores the category's absolute id as that provider's
 * selection, and calls selectCategory only if the name differs; a null provider does nothing.
 */
package app.brarevel.home

import app.brarevel.domain.model.Category
import kotlinx.coroutines.flow.first
import kotlin.math.absoluteValue

suspend fun MovieLibraryViewModel.categorySelectionSync(category: Category) {
    providerRepository.observeActiveProvider().first()?.let { provider ->
        selectionStore.saveSelection(provider.id, category.id.absoluteValue)
        if (uiState.value.selectedCategory != category.name) {
            selectCategory(category.name)
        }
    }
}
