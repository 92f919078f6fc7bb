/*
 * Saves the provider's last live category id in settings unless last-category tracking is
 * disabled.
 */
package app.brarevel.ui2

import app.brarevel.domain.model.Category
import kotlinx.coroutines.flow.first

suspend fun LastLiveCategorySaveCoroutine(viewModel: HomeViewModel, providerId: Long, category: Category) {
    val settings = viewModel.settings
    // first() reads the current flag once.
    if (!settings.lastCategoryTrackingDisabled.first()) {
        settings.saveLastLiveCategoryId(providerId, category.id)
    }
}
