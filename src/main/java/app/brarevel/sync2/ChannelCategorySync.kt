/*
 * Turns one page of remote channels into stored channel rows and a merged category set.
 * syncChannels checks each channel's key against a set the caller supplies, so duplicates are
 * filtered across every call that shares that set. It folds each kept channel's category into the
 * shared CategoryBatch and inserts the kept channels through the store. A non-null override is
 * used as the first channel id; otherwise the store is prepared and reserves a new one.
 */
package app.brarevel.sync2

import app.brarevel.sync2.StagedCatalogSnapshot as SyncSuccess
import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.data.local.entity.ChannelEntity
import app.brarevel.domain.model.Channel
import app.brarevel.mapper.toChannelEntity
import app.brarevel.sync3.CatalogCategorySync as CatalogSyncStore
import I4.AdultContentCheck

/**
 * Stores a page of channels: skips channels whose key (stream id, else id) was already seen,
 * collects their categories into the [CategoryBatch] and returns the first channel id,
 * the number of stored channels and the collected categories.
 */
internal class ChannelCategorySync(private val repository: CatalogSyncStore) {
    suspend fun syncChannels(
        playlistId: Long,
        channels: List<Channel>,
        processedChannelKeys: MutableSet<Long>,
        categoryBatch: CategoryBatch,
        firstChannelIdOverride: Long?,
    ): SyncSuccess {
        val unique = ArrayList<ChannelEntity>(channels.size)
        for (channel in channels) {
            // Example: streamId 0 and id 42 give key 42.
            val key = channel.streamId.takeIf { it > 0L } ?: channel.id
            // Keys of zero or below are dropped. A false result from add drops keys already seen,
            // including keys from earlier calls.
            if (key > 0L && processedChannelKeys.add(key)) {
                val catId = channel.categoryId
                if (catId != null) {
                    // A blank or missing name becomes the placeholder, so a later channel with a
                    // real name can replace it during the merge.
                    val catName = channel.categoryName?.trim()?.takeIf { it.isNotEmpty() } ?: "Category $catId"
                    val adult = channel.isAdult || AdultContentCheck.isAdultName(catName)
                    val entity = CategoryEntity(
                        name = catName, categoryId = catId, parentId = 0L,
                        type = categoryBatch.type, providerId = categoryBatch.providerId, isAdult = adult,
                    )
                    val map = categoryBatch.categories
                    val existing = map[catId]
                    // A real name replaces the placeholder, but the first real name seen is kept.
                    // The adult and user-protected flags stay set once any channel sets them.
                    map[catId] = existing?.copy(
                        name = if (existing.name == "Category $catId" && entity.name != "Category $catId") entity.name else existing.name,
                        isAdult = existing.isAdult || entity.isAdult,
                        isUserProtected = existing.isUserProtected || entity.isUserProtected,
                    ) ?: entity
                }
                // Channels without a category id are still stored.
                unique.add(channel.toChannelEntity())
            }
        }
        var firstChannelId = firstChannelIdOverride
        if (unique.isNotEmpty()) {
            // An empty page neither prepares the store nor inserts anything, and the override is
            // returned as given.
            if (firstChannelId == null) {
                repository.prepareChannels(playlistId)
                firstChannelId = repository.nextChannelId()
            }
            repository.insertChannels(playlistId, firstChannelId, unique)
        }
        val size = unique.size
        // The list holds every category in the batch, including those from earlier pages, and is
        // null when the batch is empty.
        val categories = categoryBatch.getCategoryList().takeIf { it.isNotEmpty() }
        return SyncSuccess(firstChannelId, size, categories)
    }
}
