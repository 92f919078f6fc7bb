/*
 * Saves a new channel order by matching the given channels against the current favorites and
 * writing those favorites back in channel order. Favorites come from all providers for the special
 * id, otherwise from the repository under the negated category id. Success or failure ends as a UI
 * message, while cancellation is rethrown.
 */
package app.brarevel.ui2

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Favorite
import app.brarevel.sync.CategoryRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

suspend fun ChannelOrderSaveCoroutine(category: Category, viewModel: HomeViewModel, channels: List<Channel>) {
    val state = viewModel.uiState
    val provider = viewModel.categoryRepository

    try {
        // -999 reads the favorites of every provider
        val categoryId = if (category.id == -999L) null else -category.id
        val existingFavorites: List<Favorite> = (if (categoryId == null) {
            viewModel.favoritesForProviders(viewModel.providerIds())
        } else {
            (provider as CategoryRepository).observeFavorites(categoryId)
        }).first()

        val existingMap = existingFavorites.associateBy { it.contentId }
        // Channels without a favorite of the same content id are dropped; channels A, B, C with
        // favorites for C and A give [C, A].
        val orderedFavorites = channels.mapNotNull { existingMap[it.id] }

        (provider as CategoryRepository).saveFavoriteOrder(orderedFavorites)

        try {
            state.update { it.copy(message = "Channel order saved") }
        } catch (_: Exception) {
            state.update { it.copy(message = "Failed to save channel order") }
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the coroutine is not reported as a failed save.
        throw e
    } catch (_: Exception) {
        state.update { it.copy(message = "Failed to save channel order") }
    }
}
