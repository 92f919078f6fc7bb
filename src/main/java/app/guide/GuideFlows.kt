package app.guide

import app.brarevel.domain.model.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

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
