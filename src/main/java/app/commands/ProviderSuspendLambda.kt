/*
 * Feeds a channel-list collector from the holder's channel repository, choosing providers either
 * by explicit ids or by enabled combined-profile members.
 */
package app.commands

import app.commands.GetCustomCategories as n_2
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.CombinedM3uProfileMember
import app.brarevel.sync.ChannelListRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal suspend fun FlowCollector<List<Channel>>.emitChannelsByIds(
    providerIds: List<Long>,
    holder: n_2
) {
    // An empty id list emits one empty list without touching the repository.
    val source = if (providerIds.isEmpty()) {
        flowOf(emptyList<Channel>())
    } else {
        (holder.channelRepository as ChannelListRepository).channelsForProviders(providerIds)
    }
    emitAll(source)
}

internal suspend fun FlowCollector<List<Channel>>.emitEnabledLiveChannels(
    members: List<CombinedM3uProfileMember>,
    holder: n_2
) {
    // Disabled members are dropped; if none remain, the repository is still called with an empty
    // list.
    val providerIds = members
        .filter { it.enabled }
        .map { it.providerId }

    emitAll(holder.channelRepository.channelsForProviders(providerIds))
}
