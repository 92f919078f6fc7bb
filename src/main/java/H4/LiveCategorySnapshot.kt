package H4

import app.brarevel.data.local.entity.CategoryEntity

/**
 * The live categories staged under [generation] (CatalogCategorySync.loadLiveCategorySnapshot): how many channels are
 * staged, how many of them the provider already has, how many of its channels the stage lacks, and the categories.
 */
data class LiveCategorySnapshot(
    val generation: Long, val stagedCount: Int, val matchedCount: Int, val staleCount: Int, val categories: List<CategoryEntity>,
)
