package app.guide

import app.brarevel.domain.model.Favorite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** ProviderStateUpdater's name for a virtual group's [ChannelFlowMapper] (variant 1). */
typealias GroupFlowMapper = ChannelFlowMapper

/**
 * The content ids of the favourites of [upstream], in the user's order: for [variant] 0 (the
 * "Favorites" category -999) only the ones in no group, for 1 (a virtual group) all of them.
 */
class ChannelFlowMapper(
    private val upstream: Flow<List<Favorite>>,
    private val variant: Int,
) : Flow<List<Long>> {
    override suspend fun collect(collector: FlowCollector<List<Long>>) {
        upstream.collect { favorites ->
            collector.emit(favorites.filter { variant != 0 || it.groupId == null }.map { it.contentId }.distinct())
        }
    }
}
