package app.playback

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ChannelNumberingMode
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync.ChannelListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * CombinedStateLoader's steps over the player's channels: kind 9 follows the open category's channels (again
 * whenever the live categories change); kinds 10 and 8 (the provider's channels, no category open) make them the
 * player's channels and pass them on.
 */
internal class ChannelListTransform(private val kind: Int, private val owner: PlayerViewModel) :
    suspend (FlowCollector<Any?>, Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        if (kind == 9) {
            collector.emitAll(owner.channelRepository.getCategoryChannels(0, owner.providerId, owner.categoryId))
            return
        }
        val loaded = value as List<Channel>
        owner.applyCategoryChannels(loaded)
        collector.emit(loaded)
    }
}

/** CombinedStateLoader's pairing (kind 1): the channels with the numbering mode, as PlayerStateHandler case 1 takes them. */
internal class StateCombineTransform(private val kind: Int) : suspend (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(channels: Any?, mode: Any?): Any? =
        ChannelNumbering().passThrough(channels as List<Channel>, mode as ChannelNumberingMode)
}

/** The channel numbering mode of the settings (setting 23), which CombinedStateLoader pairs with the channels. */
val ParentalControlRepository.collectorRouter: Flow<ChannelNumberingMode> get() = setting(23)

/** The channels of provider [providerId] (CombinedStateLoader with no category open). */
fun ChannelListRepository.loadChannels(kind: Int, providerId: Long): Flow<List<Channel>> = observeChannels(providerId)
