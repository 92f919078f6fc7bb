package app.brarevel.series

import app.brarevel.domain.model.Series

class SeriesMappingFunction(
    private val RepositoryMethodReference: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Mode 0 maps a Series to its id; any other value rebuilds SeriesCatalogParams with an
        // empty category-count map and a zero library count.
        when (RepositoryMethodReference) {
            0 -> {
                val index = p1 as Series
                return index.id
            }

            else -> {
                // Throws ClassCastException if the input is not of the type the mode expects.
                val index = p1 as SeriesCatalogParams
                return SeriesCatalogParams(
                    index.providerId,
                    index.allFavorites,
                    index.customCategories,
                    index.providerCategories,
                    emptyMap(),
                    0,
                    index.hiddenCategoryIds,
                    index.categorySortMode,
                    index.query
                )
            }
        }
    }

    /**
     * Shared instances so callers never build their own mapper with an arbitrary mode.
     */
    companion object {
        val seriesIdMapper = SeriesMappingFunction(0)
        val catalogParamsMapper = SeriesMappingFunction(1)
    }
}
