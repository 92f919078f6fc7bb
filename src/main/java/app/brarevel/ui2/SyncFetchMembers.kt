package app.brarevel.ui2

import app.brarevel.domain.model.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/*
 * Written for the first commit's SyncFetchLambda (cases 2-11), from its calls: the members of the lost Live TV view
 * model it reads, which exist nowhere. Nothing builds those cases (built, not joined).
 */

/** The left-out app/backup/FlowWrapper's kind 5, the only one the piece makes: a flow of the one value. */
internal fun flowWrapper(kind: Int, value: Any?): Flow<Any?> = flowOf(value)

/** The channels of the shown provider's categories whose ids the piece hands it. */
internal class LiveChannelSource(private val viewModel: HomeViewModel) {
    fun channelsForCategoriesFlow(categoryIds: List<Long>): Flow<List<Channel>> {
        val providerId = viewModel.uiState.value.provider?.id ?: return flowOf(emptyList())
        return combine(categoryIds.map { viewModel.channelRepository.observeCategoryItems(providerId, it) }) { lists ->
            lists.toList().flatten()
        }
    }
}
internal val HomeViewModel.channelSource: LiveChannelSource get() = LiveChannelSource(this)

/** A channel by id as the set of its category's id, which the piece's case 2 takes (empty for none). */
internal class LiveChannelStore(private val viewModel: HomeViewModel) {
    fun singleChannelFlow(id: Long): Flow<Set<Long>> = flow {
        emit(setOfNotNull(viewModel.channelRepository.getChannel(id)?.categoryId))
    }
}
internal val HomeViewModel.channelStore: LiveChannelStore get() = LiveChannelStore(this)

/** A loaded channel list handed on as it is (no file holds the lost handlers' bodies). */
internal fun HomeViewModel.onChannelsLoaded(channels: List<*>): Flow<Any?> = flowOf(channels)
internal fun HomeViewModel.lazyList(channels: List<*>): Flow<Any?> = flowOf(channels)

/** The map the piece wraps a channel's category lookup in ([kind] 0; a map in no file): each value handed on. */
internal class MappedFlow(private val source: Flow<Any?>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = source.collect(collector)
}
