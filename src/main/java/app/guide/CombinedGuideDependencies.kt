package app.guide

/**
 * Bundles the inputs the combined guide needs, so one value changes when any of them changes.
 */
data class CombinedGuideDependencies(
        val combinedCategories: List<CategoryGroup>,
        val providerIds: List<Long>,
        val customCategories: List<CategoryGroup>,
        val selection: M7.k_2,
)
