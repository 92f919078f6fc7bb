/*
 * Holds the state of the saved-items home screen. A raw MutableStateFlow is written by the
 * selectors and the loading coroutine, and a derived StateFlow applies the chosen preset, filter
 * and sort. At construction the view model derives the providers in scope from the active
 * provider, all providers and the selected scope. From these it builds the main section, group
 * sections, managed groups and history through HomeContentLoader kinds, then hands them to
 * FavoritesLoadLambda in viewModelScope. A scope change writes _uiState, restarts every loader
 * through transformLatest and marks the state as loading again.
 */
package saved

import app.brarevel.sync.LibraryCategoryAssembler
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.brarevel.R
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Favorite
import app.brarevel.settings.ParentalControlRepository as SettingsRepository
import app.brarevel.sync.ChannelListRepository as ChannelRepository
import app.brarevel.sync.CategoryRepository
import repository.MovieRepository
import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.sync.ProviderRepository
import repository.SeriesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.commands.GetContinueWatching as VodRepository

/**
 * The repositories are public because HomeContentLoader reads them through its view model
 * reference.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class HomeViewModel @Inject constructor(
    @ApplicationContext val appContext: Context,
    val favoriteRepository: CategoryRepository,
    val channelRepository: ChannelRepository,
    val movieRepository: MovieRepository,
    val seriesRepository: SeriesRepository,
    val playbackHistoryRepository: PlaybackHistoryRepository,
    val providerRepository: ProviderRepository,
    val preferencesRepository: SettingsRepository,
    val providerSettings: VodRepository,
) : ViewModel() {
    /**
     * isLoading starts true and all lists empty, so the screen shows a loading state until the
     * first favourites arrive.
     */
    internal val _uiState = MutableStateFlow(
        FavoritesUiState(
            groups = emptyList<FavoriteSectionUiModel>(),
            continueWatching = emptyList<SavedHistoryUiModel>(),
            recentLive = emptyList<SavedHistoryUiModel>(),
            managedGroups = emptyList<SavedGroupManagementUiModel>(),
            summary = FavoritesSummary(0, 0, 0, 0, 0, 0, 0),
            presetSummary = PresetSummary(0, 0, 0, 0, 0, 0),
            activeProviderId = null,
            activeProviderName = null,
            selectedProviderScope = ProviderScope.SINGLE,
            selectedPreset = FavoritePreset.DEFAULT,
            selectedFilter = FavoriteFilter.ALL,
            selectedSort = FavoriteSort.ALL_SAVED,
            selectedItem = null,
            itemMoveTargets = emptyList<Any>(),
            moveSourceGroup = null,
            mergeSourceGroup = null,
            mergeTargetCandidates = emptyList<Any>(),
            renameDraft = null,
            isLoading = true,
            isEditing = false,
            editingGroupId = null,
            pendingFavorite = null,
        ),
    )

    /** The state with the chosen preset, filter and sort applied to the sections and history lists. */
    internal val uiState: StateFlow<FavoritesUiState> =
        _uiState.map(::arranged).stateIn(viewModelScope, SharingStarted.Eagerly, arranged(_uiState.value))

    /**
     * Runs after both state properties are set, because the scope flow below reads _uiState.
     */
    init {
        // Every query is keyed off the providers in scope (the active one, or all of them); a change restarts them.
        // The first commit's LibraryCategoryAssembler picks them by the scope.
        val providerIds = combine(
            providerRepository.observeActiveProvider(),
            providerRepository.observeProviders(),
            _uiState.map { it.selectedProviderScope }.distinctUntilChanged(),
        ) { active, all, scope -> LibraryCategoryAssembler()(all.map { it.id }, active, scope) }.distinctUntilChanged()
        // The list form feeds kinds 2 to 7. Kind 8 below gets the original value, which it casts
        // to Set<Long>.
        val providerList = providerIds.map { it.toList() }
        // The first commit's HomeContentLoader loads each part: the main list's items, the sections of the
        // favourite groups, the groups to manage and the history lists.
        val mainSection = providerList.transformLatest(HomeContentLoader(2, this)).map { items ->
            FavoriteSectionUiModel(MAIN_SECTION, appContext.getString(R.string.favorites_title), (items as List<*>).size.toString(), items, true)
        }
        // Kind 3 yields the groups, and kind 7 turns each groups list into sections. A new groups
        // list cancels the previous per-group flows.
        val groupSections = providerList.transformLatest(HomeContentLoader(3, this)).transformLatest(HomeContentLoader(7, this))
        // Rows come out live first, then movies, then series. Nothing is emitted until all three
        // have emitted.
        val managedGroups = combine(
            providerList.transformLatest(HomeContentLoader(4, this)),
            providerList.transformLatest(HomeContentLoader(5, this)),
            providerList.transformLatest(HomeContentLoader(6, this)),
        ) { live, movies, series -> (live as List<*>) + (movies as List<*>) + (series as List<*>) }
        // The cast throws ClassCastException if kind 8 emits anything other than a
        // SavedHistorySnapshot.
        val history = providerIds.transformLatest(HomeContentLoader(8, this)).map { it as SavedHistorySnapshot }
        // The coroutine is cancelled when viewModelScope is cancelled, which stops every loader
        // chain with it.
        viewModelScope.launch {
            FavoritesLoadLambda(mainSection, groupSections, managedGroups, history, providerRepository.observeActiveProvider(), this@HomeViewModel)(this)
        }
    }

    /**
     * Maps the raw state to what the screen shows. For example, MOVIES keeps only movie items,
     * drops sections left empty and empties both history lists. CONTINUE_WATCHING clears all
     * sections, keeps continueWatching and empties recentLive.
     */
    private fun arranged(state: FavoritesUiState): FavoritesUiState {
        val type = when (state.selectedPreset) {
            FavoritePreset.LIVE -> ContentType.LIVE
            FavoritePreset.MOVIES -> ContentType.MOVIE
            FavoritePreset.SERIES -> ContentType.SERIES
            else -> null
        }
        // Sections appear for DEFAULT and for the three content-type presets. Every other preset
        // gets an empty groups list.
        val showsSections = type != null || state.selectedPreset == FavoritePreset.DEFAULT
        // filterIsInstance drops any item that is not a FavoriteUiModel before the type check.
        val groups = if (!showsSections) emptyList() else state.groups.map { section ->
            val items = section.items.filterIsInstance<FavoriteUiModel>().filter { type == null || it.favorite.contentType == type }
            // Only the user's own order can be rearranged.
            section.copy(items = arrangeFavorites(items, state.selectedFilter, state.selectedSort), reorderable = section.reorderable && state.selectedSort == FavoriteSort.ALL_SAVED)
        }.filter { it.items.isNotEmpty() }
        return state.copy(
            groups = groups,
            continueWatching = if (showsHistory(state.selectedPreset, FavoritePreset.CONTINUE_WATCHING)) state.continueWatching else emptyList<SavedHistoryUiModel>(),
            recentLive = if (showsHistory(state.selectedPreset, FavoritePreset.RECENT_LIVE)) state.recentLive else emptyList<SavedHistoryUiModel>(),
        )
    }

    /**
     * DEFAULT shows both history lists, while each history preset shows only its own list.
     */
    private fun showsHistory(selected: FavoritePreset, kind: FavoritePreset): Boolean =
        selected == FavoritePreset.DEFAULT || selected == kind

    /**
     * The preset, filter and sort setters change only display state, which uiState re-arranges
     * without reloading.
     */
    fun selectPreset(preset: FavoritePreset) {
        _uiState.update { it.copy(selectedPreset = preset) }
    }

    fun selectFilter(filter: FavoriteFilter) {
        _uiState.update { it.copy(selectedFilter = filter) }
    }

    fun selectSort(sort: FavoriteSort) {
        _uiState.update { it.copy(selectedSort = sort) }
    }

    /**
     * A scope change restarts every loader, so the screen is marked loading at the same moment.
     */
    fun selectProviderScope(scope: ProviderScope) {
        _uiState.update { it.copy(selectedProviderScope = scope, isLoading = true) }
    }

    /** Takes [favorite] off its list. */
    fun removeFavorite(favorite: Favorite) {
        // The state is not edited here. The lists change only when the observed repository flows
        // emit again.
        viewModelScope.launch {
            favoriteRepository.removeChannel(favorite.providerId, favorite.contentId, favorite.contentType, favorite.groupId)
        }
    }

    companion object {
        /** The key of the main list's section (the favourites in no group). */
        const val MAIN_SECTION = "global"

        /** Keeps the favourites the filter names, in the order the sort names. */
        internal fun arrangeFavorites(items: List<FavoriteUiModel>, filter: FavoriteFilter, sort: FavoriteSort): List<FavoriteUiModel> {
            // MAIN_LIST keeps favourites with no groupId, and GROUPED keeps those with one.
            val kept = when (filter) {
                FavoriteFilter.ALL -> items
                FavoriteFilter.MAIN_LIST -> items.filter { it.favorite.groupId == null }
                FavoriteFilter.GROUPED -> items.filter { it.favorite.groupId != null }
            }
            // The sorts are stable, so ties keep their earlier order. Titles are lowercased with
            // Locale.ROOT, so the order does not depend on the device locale: "beta" and "Alpha"
            // sort as Alpha, beta.
            return when (sort) {
                FavoriteSort.ALL_SAVED -> kept.sortedBy { it.favorite.position }
                FavoriteSort.RECENTLY_ADDED -> kept.sortedByDescending { it.favorite.addedAt }
                FavoriteSort.TITLE -> kept.sortedBy { it.title.lowercase(Locale.ROOT) }
            }
        }
    }
}
