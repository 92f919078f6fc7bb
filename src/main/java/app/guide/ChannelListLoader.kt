package app.guide

import app.brarevel.domain.model.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.coroutines.Continuation

/**
 * The channels of [providerId] whose ids are given, in that order, as the provider's channels
 * change (the favourites, 0, or a virtual group's, 1, for ProviderStateUpdater).
 */
class ChannelListLoader(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val viewModel: LiveChannelsViewModel,
    private val providerId: Long,
    @Suppress("UNUSED_PARAMETER") variant: Int,
) : suspend (List<Long>) -> Flow<List<Channel>> {
    override suspend fun invoke(ids: List<Long>): Flow<List<Channel>> =
        viewModel.channelRepository.observeChannels(providerId).map { channels ->
            val byId = channels.associateBy { it.id }
            ids.mapNotNull { byId[it] }
        }
}
