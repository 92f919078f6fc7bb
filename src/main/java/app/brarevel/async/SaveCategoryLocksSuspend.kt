/*
 * Saves category lock changes that differ from the stored value, then reports either full success
 * or a partial failure through the view model.
 */
package app.brarevel.async

import app.brarevel.domain.model.Result

internal suspend fun saveCategoryLocksSuspend(viewModel: ProviderCategoryViewModel, categoryLocks: List<CategoryControlItem>) {
    var hasError = false
    // Adult categories are skipped, as are items whose isProtected already matches
    // category.isUserProtected.
    val changedLocks = categoryLocks.filter { item ->
        !item.category.isAdult && item.isProtected != item.category.isUserProtected
    }
    // Every changed item is written even after an earlier one fails; a Loading result counts as
    // neither success nor error.
    changedLocks.forEach { item ->
        when (
            val result = viewModel.categoryRepository.setCategoryProtected(
                providerId = viewModel.providerId,
                categoryId = item.category.id,
                contentType = item.category.type,
                isProtected = item.isProtected
            )
        ) {
            is Result.Success<*> -> Unit
            is Result.Error -> hasError = true
            Result.Loading -> Unit
        }
    }
    if (hasError) {
        viewModel.selectedCategory.value = "Some category lock changes could not be saved."
    } else {
        // Pending selections are cleared only when no write failed, so failed changes stay in
        // selectedCategories; an empty change list also ends here.
        viewModel.selectedCategories.value = emptyMap()
        viewModel.selectedCategory.value = "Category lock changes saved."
    }
}
