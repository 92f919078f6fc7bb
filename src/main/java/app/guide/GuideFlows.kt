package app.guide

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/** The channels of [providerIds] from [upstream], only the ones of [categoryId] when it is given. */
class ProviderChannelsFlow(
    private val upstream: Flow<List<Channel>>,
    private val categoryId: Long?,
    private val providerIds: List<Long>,
) : Flow<List<Channel>> {
    override suspend fun collect(collector: FlowCollector<List<Channel>>) {
        upstream.collect { channels ->
            collector.emit(channels.filter { it.providerId in providerIds && (categoryId == null || it.categoryId == categoryId) })
        }
    }
}

/** The favourites' content ids of [upstream] as a set, in the favourites' order. */
class FavoriteIdsFlow(private val upstream: Flow<List<Long>>) : Flow<Set<Long>> {
    override suspend fun collect(collector: FlowCollector<Set<Long>>) {
        upstream.collect { ids -> collector.emit(ids.toCollection(LinkedHashSet())) }
    }
}

/**
 * A favourites-only listing for each set of favourite ids: the ungrouped favourites for the
 * "Favorites" category (-999) and a virtual group's favourites for its category (-groupId), each
 * in the user's order; for any other category its channels that are favourites.
 */
class FavoriteChannelsTransform(
    private val viewModel: LiveChannelsViewModel,
    private val providerId: Long,
    private val categoryId: Long,
) : suspend (FlowCollector<GuideChannelSelection>, Set<Long>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<GuideChannelSelection>, favoriteIds: Set<Long>) {
        val channels = if (categoryId < 0L && categoryId != -1000000L) {
            val contentIds = if (categoryId == -999L) {
                viewModel.mediaSession.observeFavorites(listOf(providerId), ContentType.LIVE).first().map { it.contentId }
            } else {
                viewModel.favoriteRepository.observeFavorites(-categoryId).first().map { it.contentId }
            }
            val byId = viewModel.channelRepository.observeChannels(providerId).first().associateBy { it.id }
            contentIds.distinct().mapNotNull { byId[it] }
        } else {
            viewModel.loadChannels(providerId, categoryId, Int.MAX_VALUE, emptySet(), true, favoriteIds)
        }
        collector.emit(GuideChannelSelection(channels, favoriteIds))
    }
}

