package app.brarevel.home

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Provider
import app.brarevel.sync.LibraryStore
import app.commands.ContentCategory
import kotlin.coroutines.Continuation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The steps of the movie library's active-provider flows. MovieLoadFailureCoroutine: 2, a provider: the state starts
 * again for it, its hidden categories, shelves and sections run while it is active, and its categories (StateCollector
 * 0) come with the user's groups whenever either changes; 3 keeps the groups and hands on the categories.
 * LoadLibraryCoroutine: 4, a provider: the parental level with its unlocked categories; 5 hands on only a change the
 * state doesn't hold yet.
 */
class MovieLibraryFlowStep(continuation: Continuation<*>?, private val viewModel: MovieLibraryViewModel, private val variant: Int) :
    suspend (FlowCollector<Any?>, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (variant) {
            2 -> coroutineScope {
                val provider = value as Provider
                viewModel.startProvider(provider)
                // The category chosen last for it (CategorySelectionSync) shows again once it is listed.
                viewModel.savedSelection = viewModel.selectionStore.loadSelection(provider.id)
                // The user's hidden categories go into the state through LibrarySelectionUpdater.
                launch {
                    viewModel.categoryPreferences.hiddenCategoryStore(provider.id, ContentType.MOVIE)
                        .collect(LibrarySelectionUpdater(viewModel, null) as suspend (Set<Long>) -> Unit)
                }
                // The shelves' history and favourites go into the state through loadHistory and loadFavorites.
                viewModel.libraryStore = LibraryStore(
                    viewModel.continueWatching.forProviders(setOf(provider.id), ContentCategory.MOVIES).map { it.items },
                    viewModel.favoriteRepository.observeFavorites(listOf(provider.id), ContentType.MOVIE),
                )
                launch { viewModel.loadHistory() }
                launch { viewModel.loadFavorites() }
                launch { FlowCollectorCoroutine(viewModel).run() }
                collector.emitAll(combine(
                    viewModel.uiState.map { state -> state.categoryList.filter { it.providerId == provider.id } }.distinctUntilChanged(),
                    viewModel.userCategories.map { groups -> groups.filter { it.providerId == provider.id } }.distinctUntilChanged()
                ) { categories, groups -> categories to groups })
            }
            3 -> {
                val (categories, groups) = value as Pair<List<Category>, List<Category>>
                viewModel.userGroups = groups
                collector.emit(categories)
            }
            4 -> {
                val provider = value as Provider
                collector.emitAll(combine(viewModel.categoryPreferences.parentalControlLevel, viewModel.unlockRepository.observeEntry(provider.id)) { level, unlocked -> level to unlocked })
            }
            else -> {
                val parental = value as Pair<Int, Set<Long>>
                val state = viewModel.uiState.value
                if (parental != state.parentalLockLevel to state.unlockedCategoryIds) collector.emit(parental)
            }
        }
    }
}
