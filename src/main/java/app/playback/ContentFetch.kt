/*
 * Chooses a content flow from the current server id, the live-TV flag and genreId, then passes
 * each emission to PlayerViewModelActions.applyContent along with mediaType. With a server id,
 * genreId selects among special negative values or a category filter. Without one, live TV selects
 * by genreId, and other content queries the channel list by sortOrder and genreId. The chosen flow
 * is combined with the router flow so that content is applied again whenever either one emits.
 */
package app.playback

import app.brarevel.sync.CategoryRepository
import app.brarevel.sync.ChannelDetailRepository
import app.brarevel.sync.ChannelListRepository
import app.brarevel.sync.ItemService
import app.brarevel.domain.model.ContentType
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * Picks the content source for the current server or provider and category, then collects it
 * combined with the router flow so that it is re-emitted whenever either changes.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun ContentFetch(vm: PlayerViewModel, isLiveTv: Boolean, genreId: Long, sortOrder: Long, mediaType: Long) {
    // A non-null server id takes precedence, and isLiveTv is consulted only when no server is
    // current.
    val currentServerId = vm.currentId
    val repo = vm.contentDataSource
    val source = if (currentServerId != null) {
        val serverId = currentServerId
        when {
            genreId == -1000000L -> (vm.apiService as ItemService).itemsForServer(serverId).flatMapLatest { it.flow }
            // These exact negative values must stay ahead of the genreId < 0L branch, because when
            // takes the first match and they are negative too.
            genreId == -998L -> ContentQueries.serverListings(vm, serverId)
                .flatMapLatest { listing -> listing.flow }
                .flatMapLatest { it.flow }
            // Flattens every season's episodes into one list, then emits the episodes one by one.
            genreId == -999L -> ContentQueries.serverListings(vm, serverId)
                .flatMapLatest { listing -> listing.flow }
                .map { seasons ->
                    seasons.asSequence().map { it.episodes }.flatten().toList()
                }
                .flatMapLatest { it.asFlow() }
            // Any other negative id names a category by its magnitude, so -42 reads category 42.
            genreId < 0L -> (repo as CategoryRepository).channelsInCategory(-genreId)
                .map { channels -> PlayerViewModelActions.forServer(vm, channels) }
                .flatMapLatest { listing -> listing.flow }
            else -> (vm.apiService as ItemService).itemsForServer(serverId).flatMapLatest { items ->
                PlayerViewModelActions.filterByCategory(vm, items, genreId, serverId)
            }
        }
    } else {
        if (isLiveTv) {
            when (genreId) {
                -998L -> (vm.channelDetailRepository as ChannelDetailRepository).recentChannels(24, sortOrder)
                    .filterNotNull()
                    .flatMapLatest { it.flow }
                -999L -> {
                    val cat = vm.liveCategoryId
                    (repo as CategoryRepository).categoryByType(cat, ContentType.LIVE)
                        .filterNotNull()
                        .flatMapLatest { it.flow }
                }
                else -> {
                    // Negative and positive ids reach the same category here, so -7 and 7 both
                    // query category 7.
                    val categoryId = if (genreId < 0L) -genreId else genreId
                    (repo as CategoryRepository).channelsInCategory(categoryId)
                        .filterNotNull()
                        .flatMapLatest { listing -> listing.flow }
                }
            }
        } else {
            val channelListRepositoryInstance = vm.channelListRepository as ChannelListRepository
            channelListRepositoryInstance.observeChannels(
                channelListRepositoryInstance.queryChannels(sortOrder, genreId),
                sortOrder
            ).map { channels -> channelListRepositoryInstance.toUiItems(channels) }
        }
    }
    val routerFlow = vm.flows.collectorRouter
    // combine emits only after both flows have emitted once, and the router value is ignored
    // except as a trigger to reapply the latest content.
    combine(source, routerFlow) { mappedPagingData, _ ->
        mappedPagingData
    }.collect { PlayerViewModelActions.applyContent(vm, mediaType, it) }
}
