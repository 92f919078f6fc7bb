/*
 * Adds a live channel to a user category, passing the category id negated, then reloads categories
 * and posts a confirmation message into the view model's UI state.
 */
package app.brarevel.ui2

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.sync.CategoryRepository
import kotlinx.coroutines.CoroutineScope

internal class ChannelCategoryAdd(private val category: Category, private val viewModel: HomeViewModel, private val channel: Channel) {
  public suspend fun invoke(scope: CoroutineScope) {
    (viewModel.categoryRepository as CategoryRepository).addChannel(channel.providerId, channel.id, ContentType.LIVE, categoryId = -category.id)
    viewModel.reloadCategories()
    // The copy is rebuilt from the latest value until compareAndSet succeeds, so a concurrent
    // state update is not overwritten.
    do {
      val previous = viewModel.uiState.value
      val current = previous.copy(message = "Added ${channel.name} to ${category.name}")
    } while (!viewModel.uiState.compareAndSet(previous, current))
  }
}
