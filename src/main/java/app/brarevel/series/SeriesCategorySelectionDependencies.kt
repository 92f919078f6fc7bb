/*
 * Data a category request needs beyond the selection itself: favorites, history, custom and
 * provider categories, and hidden IDs.
 */
package app.brarevel.series

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel

data class SeriesCategorySelectionDependencies(
    val allFavorites: List<Channel>,
    val history: List<Channel>,
    val customCategories: List<Category>,
    val providerCategories: List<Category>,
    val hiddenCategoryIds: Set<Long>
)
