/*
 * Hides every category of one content type for the view model's provider, then reports that in
 * selectedCategory.
 */
package app.brarevel.async

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import kotlinx.coroutines.flow.first

internal suspend fun hideCategoriesByTypeSuspend(viewModel: ProviderCategoryViewModel, contentType: ContentType) {
    // first() suspends until the flow emits once and uses only that snapshot, so categories added
    // later are not hidden.
    val categories = viewModel.categoryRepository.observeCategories(viewModel.providerId).first()
    // The Set drops duplicate ids; if no category matches, an empty set is still passed to
    // hideCategories.
    val categoryIds = categories
        .filter { category -> category.type == contentType }
        .map(Category::id)
        .toSet()
    viewModel.preferencesRepository.hideCategories(
        providerId = viewModel.providerId,
        contentType = contentType,
        categoryIds = categoryIds
    )
    viewModel.selectedCategory.value = "${contentType.label()} categories hidden."
}
