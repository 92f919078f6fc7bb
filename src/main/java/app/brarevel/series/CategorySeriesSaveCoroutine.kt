/*
 * Saves the favourite flags for a category's series by passing them, with the active provider id,
 * to updateFavoriteFlags as series content keyed by series id.
 */
package app.brarevel.series

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Series
import app.brarevel.content.updateFavoriteFlags

internal suspend fun SeriesLibraryViewModel.saveCategorySeries(category: Category, fileNameWithoutExtension: List<Series>) {
    try {
        // Returns without saving when providerId is null, so no update runs without a provider.
        val targetCategoryId = providerId ?: return
        updateFavoriteFlags(
            providerId = targetCategoryId,
            category = category,
            loadedPrograms = fileNameWithoutExtension,
            contentType = ContentType.SERIES,
            repository = dataSourceProvider,
            idSelector = Series::id
        )
    } catch (e: Exception) {
        // Errors are ignored
    }
}
