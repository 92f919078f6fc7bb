package saved

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.brarevel.R
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.Series
import app.brarevel.sync.FavoriteItemsCombiner
import app.brarevel.playback2.SavedHistoryCollector
import app.brarevel.settings.ParentalControlRepository as SettingsRepository
import app.brarevel.sync.ChannelListRepository as ChannelRepository
import repository.FavoriteRepository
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.commands.ContentCategory
import app.commands.GetContinueWatching as VodRepository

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
    /** The main favourites list (no group) of the providers, read from the favourites' DAO. */
    private val favorites = FavoriteRepository(favoriteRepository.favoriteDao)

    /**
     * isLoading starts true and all lists empty, so the screen shows a loading state until the
     * first favourites arrive.
     */
    internal val _uiState = MutableStateFlow(
        FavoritesUiState(
            sections = emptyList<FavoriteSectionUiModel>(),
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
            itemDialogItem = null,
            itemMoveTargets = emptyList<Any>(),
            managedGroupDialog = null,
            mergeSourceGroup = null,
            mergeTargetCandidates = emptyList<Any>(),
            userMessage = null,
            isLoading = true,
            isReorderMode = false,
            reorderSectionKey = null,
            reorderItem = null,
        ),
    )
    internal val uiState: StateFlow<FavoritesUiState> = _uiState.asStateFlow()

    // The favourites and history of the providers in scope, before preset, filter and sort apply.
    private val content = MutableStateFlow<SavedContent?>(null)

    init {
        // Every query is keyed off the active provider and the chosen scope; a change of either
        // restarts them.
        viewModelScope.launch {
            combine(
                providerRepository.observeActiveProvider(),
                providerRepository.observeProviders(),
                _uiState.map { it.selectedProviderScope },
            ) { active, all, scope -> Triple(active, all, scope) }
                .flatMapLatest { (active, all, scope) ->
                    val providerIds = when (scope) {
                        ProviderScope.SINGLE -> listOfNotNull(active?.id)
                        ProviderScope.COMBINED -> all.map { it.id }
                    }
                    observeContent(active, providerIds)
                }
                .collect { loaded ->
                    content.value = loaded
                    publish()
                }
        }
    }

    private fun observeContent(active: Provider?, providerIds: List<Long>): Flow<SavedContent> {
        if (providerIds.isEmpty()) {
            return flowOf(SavedContent(active, emptyList(), emptyList(), emptyList(), SavedHistorySnapshot(emptyList(), emptyList())))
        }
        // The first commit's favourite items step pairs each favourite with its channel, movie or series and history.
        val items = combine(
            favorites.observeFavoritesForProviders(providerIds, ContentType.LIVE),
            favorites.observeFavoritesForProviders(providerIds, ContentType.MOVIE),
            favorites.observeFavoritesForProviders(providerIds, ContentType.SERIES),
        ) { l, m, s -> l + m + s }
            .flatMapLatest { favorites ->
                val movieIds = favorites.filter { it.contentType == ContentType.MOVIE }.map { it.contentId }
                val seriesIds = favorites.filter { it.contentType == ContentType.SERIES }.map { it.contentId }
                combine(
                    playbackHistoryRepository.recentHistory(FAVORITE_HISTORY_LIMIT, providerIds.toSet()),
                    channelRepository.channelsForProviders(providerIds),
                    if (movieIds.isEmpty()) flowOf(emptyList()) else movieRepository.observeMoviesByIds(movieIds),
                    if (seriesIds.isEmpty()) flowOf(emptyList()) else seriesRepository.observeSeriesByIds(seriesIds),
                    FavoriteItemsCombiner(favorites, null) as suspend (List<PlaybackHistory>, List<Channel>, List<Movie>, List<Series>) -> List<FavoriteUiModel>,
                )
            }
        // The first commit's SavedHistoryCollector labels the continue-watching and recent live entries, the live
        // ones by their channel.
        val history = combine(
            providerSettings.forProviders(providerIds.toSet(), ContentCategory.ALL_VOD).map { it.items },
            playbackHistoryRepository.recentHistory(RECENT_LIVE_LIMIT, providerIds.toSet())
                .map { history -> history.filter { it.contentType == ContentType.LIVE }.distinctBy { FavoriteKeySelector.historyKey(it) } },
        ) { r, rl -> r to rl }
            .transformLatest<Pair<List<PlaybackHistory>, List<PlaybackHistory>>, Any?> { (r, rl) ->
                channelRepository.channelsForProviders(providerIds).collect(SavedHistoryCollector(this, r, rl, this@HomeViewModel, 3))
            }
        return combine(items, history) { all, h ->
            val (l, m, s) = listOf(ContentType.LIVE, ContentType.MOVIE, ContentType.SERIES).map { type -> all.filter { it.favorite.contentType == type } }
            SavedContent(active, l, m, s, h as SavedHistorySnapshot)
        }
    }

    private fun publish() {
        val loaded = content.value ?: return
        _uiState.update { current ->
            val sections = buildSections(loaded, current.selectedPreset, current.selectedFilter, current.selectedSort)
            current.copy(
                sections = sections,
                continueWatching = if (showsHistory(current.selectedPreset, FavoritePreset.CONTINUE_WATCHING)) loaded.history.continueWatching else emptyList<SavedHistoryUiModel>(),
                recentLive = if (showsHistory(current.selectedPreset, FavoritePreset.RECENT_LIVE)) loaded.history.recentLive else emptyList<SavedHistoryUiModel>(),
                summary = FavoritesSummary(
                    loaded.live.size, loaded.movies.size, loaded.series.size, 0,
                    loaded.history.continueWatching.size, loaded.history.recentLive.size,
                    loaded.live.size + loaded.movies.size + loaded.series.size,
                ),
                presetSummary = PresetSummary(
                    loaded.live.size, loaded.movies.size, loaded.series.size,
                    loaded.history.continueWatching.size, loaded.history.recentLive.size,
                    loaded.live.size + loaded.movies.size + loaded.series.size,
                ),
                activeProviderId = loaded.provider?.id,
                activeProviderName = loaded.provider?.name,
                isLoading = false,
            )
        }
    }

    private fun buildSections(loaded: SavedContent, preset: FavoritePreset, filter: FavoriteFilter, sort: FavoriteSort): List<FavoriteSectionUiModel> {
        val parts = listOf(
            Triple(FavoritePreset.LIVE, R.string.favorites_channels, loaded.live),
            Triple(FavoritePreset.MOVIES, R.string.favorites_movies, loaded.movies),
            Triple(FavoritePreset.SERIES, R.string.favorites_series, loaded.series),
        )
        return parts
            .filter { (kind, _, _) -> preset == FavoritePreset.DEFAULT || preset == kind }
            .map { (kind, title, items) ->
                val kept = arrangeFavorites(items, filter, sort)
                FavoriteSectionUiModel(
                    key = kind.name.lowercase(Locale.ROOT),
                    title = appContext.getString(title),
                    subtitle = kept.size.toString(),
                    items = kept,
                    // Only the user's own order can be rearranged.
                    reorderable = sort == FavoriteSort.ALL_SAVED,
                )
            }
            .filter { it.items.isNotEmpty() }
    }

    private fun showsHistory(selected: FavoritePreset, kind: FavoritePreset): Boolean =
        selected == FavoritePreset.DEFAULT || selected == kind

    fun selectPreset(preset: FavoritePreset) {
        _uiState.update { it.copy(selectedPreset = preset) }
        publish()
    }

    fun selectFilter(filter: FavoriteFilter) {
        _uiState.update { it.copy(selectedFilter = filter) }
        publish()
    }

    fun selectSort(sort: FavoriteSort) {
        _uiState.update { it.copy(selectedSort = sort) }
        publish()
    }

    fun selectProviderScope(scope: ProviderScope) {
        _uiState.update { it.copy(selectedProviderScope = scope, isLoading = true) }
    }

    /** Takes [favorite] off its list. */
    fun removeFavorite(favorite: Favorite) {
        viewModelScope.launch {
            favoriteRepository.removeChannel(favorite.providerId, favorite.contentId, favorite.contentType, favorite.groupId)
        }
    }

    fun clearUserMessage() {
        _uiState.update { it.copy(userMessage = null) }
    }

    companion object {
        private const val RECENT_LIVE_LIMIT = 24
        private const val FAVORITE_HISTORY_LIMIT = 500

        /** Keeps the favourites the filter names, in the order the sort names. */
        internal fun arrangeFavorites(items: List<FavoriteUiModel>, filter: FavoriteFilter, sort: FavoriteSort): List<FavoriteUiModel> {
            val kept = when (filter) {
                FavoriteFilter.ALL -> items
                FavoriteFilter.MAIN_LIST -> items.filter { it.favorite.groupId == null }
                FavoriteFilter.GROUPED -> items.filter { it.favorite.groupId != null }
            }
            return when (sort) {
                FavoriteSort.ALL_SAVED -> kept.sortedBy { it.favorite.position }
                FavoriteSort.RECENTLY_ADDED -> kept.sortedByDescending { it.favorite.addedAt }
                FavoriteSort.TITLE -> kept.sortedBy { it.title.lowercase(Locale.ROOT) }
            }
        }
    }
}

/** What the favourites screen lists for the providers in scope. */
internal data class SavedContent(
    val provider: Provider?,
    val live: List<FavoriteUiModel>,
    val movies: List<FavoriteUiModel>,
    val series: List<FavoriteUiModel>,
    val history: SavedHistorySnapshot,
)
