/*
 * Groups the category lists, provider ids and selection pair that the combined guide works from.
 */
package app.guide

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.CombinedCategory

data class CombinedGuideDependencies(
        val combinedCategories: List<CombinedCategory>,
        val providerIds: List<Long>,
        val customCategories: List<Category>,
        val selection: Pair<Any?, Any?>,
)
