package app.guide

import app.brarevel.domain.model.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The channels of a resolved virtual group from [source], each channel once, in the group's order. */
internal class ResolvedChannelsFlow(
    private val source: Flow<List<Channel>>,
    private val variant: Int,
) : Flow<List<Channel>> {
    override suspend fun collect(collector: FlowCollector<List<Channel>>) {
        source.collect { channels -> collector.emit(channels.distinctBy { it.id }) }
    }
}
