/*
 * Removes a live channel with a null category, unlike the category variant, then reloads
 * categories and posts the localized favorite-removed message naming the channel.
 */
package app.brarevel.ui2

import app.brarevel.R
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.sync.CategoryRepository
import kotlinx.coroutines.CoroutineScope

internal class ChannelFavoriteRemove(private val viewModel: HomeViewModel, private val channel: Channel) {
  public suspend fun invoke(scope: CoroutineScope) {
    (viewModel.categoryRepository as CategoryRepository).removeChannel(channel.providerId, channel.id, ContentType.LIVE, null)
    viewModel.reloadCategories()
    // The retry loop keeps other fields written concurrently, since each attempt copies the
    // current value.
    do {
      val previous = viewModel.uiState.value
      val current = previous.copy(message = viewModel.context.getString(R.string.channel_detail_favorite_removed, channel.name))
    } while (!viewModel.uiState.compareAndSet(previous, current))
  }
}
