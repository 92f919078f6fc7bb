package app.brarevel.series

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel

/**
 * Result of one catalog load, applied to state as a whole.
 */
data class SeriesCatalogSnapshot(
    val grouped: Map<String, List<Channel>>,
    val categoryNames: List<String>,
    val categoryCounts: Map<String, Int>,
    val libraryCount: Int,
    val providerCategories: List<Category>
)
