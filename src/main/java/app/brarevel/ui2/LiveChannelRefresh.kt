/*
 * Casts the view model's channel detail repository to ChannelDetailRepository and refreshes the
 * live channel by id, using the passed provider id rather than the channel's own.
 */
package app.brarevel.ui2

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.sync.ChannelDetailRepository
import kotlinx.coroutines.CoroutineScope

internal class LiveChannelRefresh(private val providerId: Long, private val viewModel: HomeViewModel, private val channel: Channel) {
  public suspend fun invoke(scope: CoroutineScope) {
    (viewModel.channelDetailRepository as ChannelDetailRepository).refresh(channel.id, providerId, ContentType.LIVE)
  }
}
