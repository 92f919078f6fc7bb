/*
 * Flips the stored hidden flag of one category and reports which way it went.
 */
package app.brarevel.async

internal suspend fun toggleCategoryVisibilitySuspend(viewModel: ProviderCategoryViewModel, item: CategoryControlItem) {
    viewModel.preferencesRepository.setCategoryHidden(
        providerId = viewModel.providerId,
        contentType = item.category.type,
        categoryId = item.category.id,
        isHidden = !item.isHidden
    )
    // item.isHidden is the value from before the call, so a hidden item is reported as Restored.
    viewModel.selectedCategory.value =
        if (item.isHidden) "Restored ${item.category.name}" else "Hidden ${item.category.name}"
}
