/*
 * Casts the view model's channel detail repository to ChannelDetailRepository and calls
 * clearChannel for the given channel id.
 */
package app.brarevel.ui2

import app.brarevel.sync.ChannelDetailRepository
import kotlinx.coroutines.CoroutineScope

internal class ChannelCacheClear(private val channelId: Long, private val viewModel: HomeViewModel) {
  public suspend fun invoke(scope: CoroutineScope) {
    (viewModel.channelDetailRepository as ChannelDetailRepository).clearChannel(channelId)
  }
}
