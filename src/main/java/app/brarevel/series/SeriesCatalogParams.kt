/*
 * Every input a catalog load depends on for one provider and query; as a data class, its equality
 * covers all fields, which lets catalogParams drop unchanged values.
 */
package app.brarevel.series

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.CategorySortMode
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Favorite

data class SeriesCatalogParams(
    val providerId: Long,
    val allFavorites: List<Favorite>,
    val customCategories: List<Category>,
    val providerCategories: List<Category>,
    val providerCategoryCounts: Map<String, Int>,
    val libraryCount: Int,
    val hiddenCategoryIds: Set<Long>,
    val categorySortMode: CategorySortMode,
    val query: String
)
