/*
 * Streams the movie lists of a provider's categories to a producer. For Stalker portals it drops
 * the categories already complete, starts a background refresh for each remaining category, then
 * sends a fresh list of per-category rows whenever any movie flow or the sync state emits.
 */
package app.brarevel.sync

import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.ProviderType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

suspend fun loadCategories(
    librarySync: LibraryBrowseRepository,
    owner: ProducerScope<List<Any?>>,
    playlistId: Long,
    categories: List<CategoryEntity>,
    sourceIndex: Int
) {
    val provider = librarySync.providerRepository.getProviderById(playlistId)
    val type = provider?.type
    // Stalker portals skip the categories whose films the session already holds to their last page
    val visible_categories = if (provider == null || type != ProviderType.STALKER_PORTAL) {
        categories
    } else {
        val for_provider = librarySync.createStalkerSession(playlistId, provider)
        categories.filterNot {
            for_provider.isCategoryComplete(it.categoryId, ContentType.MOVIE)
        }
    }
    // With no categories left, the consumer gets one empty list and no refreshes or flows are
    // started.
    if (visible_categories.isEmpty()) {
        owner.send(emptyList())
        return
    }
    for (category in visible_categories) {
        // Each refresh runs in the producer's scope, so cancelling the producer also cancels its
        // pending refreshes.
        owner.launch(Dispatchers.IO) { librarySync.refreshCategory(playlistId, category) }
    }
    val flows = visible_categories.map { category ->
        CategoryEntityFlow(librarySync.movieDao.moviesFlow(playlistId, category.categoryId), sourceIndex, category, 0)
    }
    // combine waits until every category flow has emitted once; the sync state's value is ignored,
    // so its emissions only re-send the latest rows.
    combine(combine(flows) { it.toList() }, librarySync.syncState) { rows, _ -> rows }
        .collect { owner.send(it) }
}
