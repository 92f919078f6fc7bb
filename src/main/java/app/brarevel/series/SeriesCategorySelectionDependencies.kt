package app.brarevel.series

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.MediaCategory

/**
 * Lists needed to resolve a selected category page, built from the provider's streams.
 */
data class SeriesCategorySelectionDependencies(
    val allFavorites: List<Channel>,
    val history: List<Channel>,
    val customCategories: List<MediaCategory>,
    val providerCategories: List<Category>,
    val hiddenCategoryIds: Set<Long>
)
