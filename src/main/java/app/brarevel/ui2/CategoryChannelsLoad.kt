/*
 * Streams one category's channels into the view model. A source flow is chosen by whether a
 * combined profile is active, whether the category is virtual, and by its id, and is joined with
 * the debounced search text. The result is then combined with the sort order and the
 * hidden-channel settings, and each arranged list is stored in allChannels. The load runs until
 * its coroutine is cancelled, and any other failure ends it with isLoading cleared and an error
 * set.
 */
package app.brarevel.ui2

import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

class CategoryChannelsLoad(
    private val viewModel: ChannelListViewModel,
    private val category: Category,
) {
    suspend fun load() {
        val state = viewModel.uiState
        try {
            // Sets loading and drops any earlier error before the first emission, so every exit
            // path must clear isLoading again.
            state.update { it.copy(isLoading = true, error = null) }
            // Search text counts only after 150 ms of quiet, and repeats are dropped, so typing
            // "ne" then "new" quickly yields one query, "new".
            val query = state.map { it.searchQuery }.debounce(150L).distinctUntilChanged()
            val channels: Flow<List<Channel>> = when {
                !state.value.isCombinedActive -> {
                    if (category.isVirtual) {
                        // With no provider selected the load clears isLoading and returns.
                        val pid = state.value.provider?.id ?: run { state.update { it.copy(isLoading = false) }; return }
                        val source = when {
                            // Id -998 resolves the content ids of observeRecent(24, pid) to
                            // channels, and flatMapLatest restarts the lookup whenever the history
                            // emits.
                            category.id == -998L -> viewModel.historyRepository.observeRecent(24, pid)
                                .flatMapLatest { entries -> viewModel.channelsByIds(entries.map { it.contentId }) }
                            category.id == -999L -> viewModel.collectionRepository.observeFavorites(pid, ContentType.LIVE)
                                .map { favorites -> favorites.map { it.contentId } }
                                .flatMapLatest { ids -> viewModel.channelsByIds(ids) }
                            // other virtual categories carry their group id negated
                            else -> viewModel.collectionRepository.observeGroup(-category.id)
                                .map { items -> items.map { it.contentId } }
                                .flatMapLatest { ids -> viewModel.channelsByIds(ids) }
                        }
                        // Virtual lists arrive whole and are filtered in memory, and combine
                        // re-filters when either the list or the query changes.
                        combine(source, query) { list, text -> viewModel.filterByQuery(list, text) }
                    } else {
                        val pid = state.value.provider?.id ?: run { state.update { it.copy(isLoading = false) }; return }
                        // flatMapLatest cancels the previous query when the search text changes,
                        // so stale results never overwrite newer ones.
                        // A page at a time (LoadCategoryChannelsJob): the page grows as the list nears its end.
                        @Suppress("UNCHECKED_CAST")
                        query.flatMapLatest { text -> viewModel.pageSize(text).transformLatest(viewModel.loadCategoryChannelsJob(pid, category, text)) as Flow<List<Channel>> }
                    }
                }
                else -> {
                    // Only a CombinedM3uSource carries a profile id, so any other active source
                    // gives an empty list.
                    val srcProfileId = (state.value.activeSource as? ActiveLiveSource.CombinedM3uSource)?.profileId
                    when {
                        srcProfileId == null -> flowOf(emptyList())
                        // all the profile's channels at once: its enabled members' channels (ItemService.observeProfileChannels)
                        category.id == -1_000_000L -> viewModel.combinedRepository.observeProfileChannels(srcProfileId)
                        category.isVirtual -> {
                            val allIds = viewModel.combinedProviderIds()
                            when (category.id) {
                                -998L -> viewModel.recentChannels(allIds, 24)
                                    .flatMapLatest { ids -> viewModel.channelsByIds(ids.filterNotNull()) }
                                -999L -> viewModel.favoriteChannels(allIds)
                                    .map { favorites -> favorites.map { it.contentId } }
                                    .flatMapLatest { ids -> viewModel.channelsByIds(ids) }
                                else -> viewModel.collectionRepository.observeGroup(-category.id)
                                    .map { items -> items.map { it.contentId } }
                                    .flatMapLatest { ids -> viewModel.channelsByIds(ids) }
                            }
                        }
                        else -> {
                            // Other ids are looked up in combinedCategories, and an unknown id
                            // yields an empty list instead of an error.
                            val combinedCategory = viewModel.combinedCategories[category.id]
                            if (combinedCategory == null) flowOf(emptyList())
                            else query.flatMapLatest { text ->
                                viewModel.combinedRepository.channels(srcProfileId, combinedCategory, text)
                            }
                        }
                    }
                }
            }
            // distinctUntilChanged on the two state fields keeps unrelated state updates, such as
            // isLoading, from re-running arrangeChannels.
            combine(
                channels,
                viewModel.settings.channelSortOrder,
                state.map { it.hiddenChannelIds }.distinctUntilChanged(),
                state.map { it.showHiddenChannels }.distinctUntilChanged(),
            ) { list, sortOrder, hiddenIds, showHidden ->
                viewModel.arrangeChannels(category, list, sortOrder, hiddenIds, showHidden)
            }.collect { arranged ->
                viewModel.allChannels.value = arranged
                // After the first emission isLoading is already false, so this update stores an
                // equal value and the state flow emits nothing new.
                state.update { it.copy(isLoading = false) }
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the collector stops the load instead of being reported
            // as an error.
            throw e
        } catch (e: Exception) {
            // A failure in any source flow or in arrangeChannels ends collection here with a
            // string resource as the error.
            state.update { it.copy(isLoading = false, error = viewModel.context.getString(2131755571)) }
        }
    }
}
