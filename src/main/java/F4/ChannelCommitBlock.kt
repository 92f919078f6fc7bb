package F4

import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.sync3.CatalogCategorySync

/**
 * The transaction block of the first commit's capped channel staging (CatalogSyncStore.stageChannelsWithLimit, now in
 * CatalogCategorySync), the bundle's ChannelCommitBlock(categories, truncated, store, providerId, generation,
 * continuation), in no file: the staged live categories merged into the provider's, then the staged channels written
 * as its channels. A whole list also drops the categories and channels it did not stage; a list cut at the limit
 * keeps them (it can't tell an unlisted row from one it left out).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ChannelCommitBlock(
    categories: List<CategoryEntity>?, truncated: Boolean, store: CatalogCategorySync, providerId: Long, generation: Long, continuation: Any?,
): suspend () -> Unit = {
    if (categories != null) store.reconcileCategories(providerId, generation, "LIVE", !truncated)
    if (truncated) CatalogCategorySync.syncSeries(store, providerId, generation)
    else CatalogCategorySync.syncStreams(store, providerId, generation)
}
