package app.brarevel.series

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy
import app.brarevel.domain.model.Series
import app.brarevel.sync.ProviderRepository
import app.brarevel.sync.CategoryRepository
import app.brarevel.domain.model.Category
import app.backup.UnlockRepository
import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.settings.ParentalControlRepository
import app.commands.GetContinueWatching
import app.commands.GetCustomCategories
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.SeriesRepository

/**
 * The series library of the active provider: its series by category, filtered, sorted and searched,
 * with the favourite and newest series as shelves.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class SeriesLibraryViewModel @Inject constructor(
    val providerRepository: ProviderRepository,
    val seriesRepository: SeriesRepository,
    val parentalControlRepository: ParentalControlRepository,
    val playbackHistoryRepository: PlaybackHistoryRepository,
    val categoryRepository: CategoryRepository,
    val continueWatching: GetContinueWatching,
    private val favoriteRepository: GetCustomCategories,
    val unlockRepository: UnlockRepository,
) : ViewModel() {
    val uiState = MutableStateFlow(SeriesLibraryUiState())

    /** The text typed in the search field. */
    val searchQuery = MutableStateFlow("")

    /** The tab shown above the grid; the search tab is [SEARCH_TAB]. */
    val tabIndex = MutableStateFlow(0)

    // Every series of the provider, newest first, as the repository gives them.
    private val allSeries = MutableStateFlow<List<Series>>(emptyList())

    init {
        viewModelScope.launch {
            providerRepository.observeActiveProvider().collectLatest { provider ->
                uiState.value = SeriesLibraryUiState(provider = provider, isLoading = provider != null)
                if (provider != null) {
                    val categories = seriesRepository.getCategories(provider.id)
                    uiState.update { it.copy(categories = categories) }
                    val favorites = favoriteRepository.observeFavorites(listOf(provider.id), ContentType.SERIES)
                        .flatMapLatest { rows -> seriesRepository.observeSeriesByIds(rows.map { it.contentId }) }
                    combine(
                        seriesRepository.observeRecentlyAdded(LIBRARY_LIMIT, provider.id),
                        favorites
                    ) { series, favoriteSeries -> series to favoriteSeries }
                        .collect { (series, favoriteSeries) ->
                            allSeries.value = series
                            uiState.update {
                                it.copy(
                                    favorites = favoriteSeries,
                                    freshSeries = series.take(SHELF_SIZE),
                                    isLoading = false
                                )
                            }
                            applyView()
                        }
                }
            }
        }
        viewModelScope.launch {
            searchQuery.collectLatest { query ->
                uiState.update { it.copy(query = query) }
                applyView()
            }
        }
    }

    /** Shows the category named [name]; [FULL_LIBRARY] shows every series, null the shelves. */
    fun selectCategory(name: String?) {
        uiState.update { it.copy(selectedCategoryName = name) }
        applyView()
    }

    fun setSortBy(sortBy: LibrarySortBy) {
        uiState.update { it.copy(sortBy = sortBy) }
        applyView()
    }

    fun setFilterType(filterType: LibraryFilterType) {
        uiState.update { it.copy(filterType = filterType) }
        applyView()
    }

    /** Renames the user's group shown as [category]. */
    fun renameGroup(category: Category, newName: String) {
        viewModelScope.launch { RenameGroupCoroutine(this@SeriesLibraryViewModel, category, newName).run() }
    }

    /** Deletes the user's group shown as [category]. */
    fun deleteGroup(category: Category) {
        viewModelScope.launch { DeleteGroupCoroutine(this@SeriesLibraryViewModel, category).run() }
    }

    private fun applyView() {
        val state = uiState.value
        val favoriteIds = state.favorites.map { it.id }.toSet()
        uiState.update { it.copy(series = buildView(allSeries.value, state, favoriteIds, searchQuery.value)) }
    }

    companion object {
        const val FULL_LIBRARY = "__full_library__"
        const val SEARCH_TAB = 6
        private const val LIBRARY_LIMIT = 100_000
        private const val SHELF_SIZE = 12

        /**
         * The grid: the series of the selected category (all of them for [FULL_LIBRARY], none on the
         * shelves unless searching), kept by the filter and the search, in the chosen order.
         */
        fun buildView(all: List<Series>, state: SeriesLibraryUiState, favoriteIds: Set<Long>, query: String): List<Series> {
            val categoryName = state.selectedCategoryName
            val normalized = query.trim().lowercase(Locale.ROOT)
            if (categoryName == null && normalized.isEmpty()) return emptyList()
            val categoryId = if (categoryName == null || categoryName == FULL_LIBRARY) {
                null
            } else {
                state.categories.firstOrNull { it.name == categoryName }?.id ?: return emptyList()
            }
            val kept = all.asSequence()
                .filter { categoryId == null || it.categoryId == categoryId }
                .filter { normalized.isEmpty() || it.name.lowercase(Locale.ROOT).contains(normalized) }
                .filter {
                    when (state.filterType) {
                        LibraryFilterType.FAVORITES -> it.isFavorite || it.id in favoriteIds
                        LibraryFilterType.TOP_RATED -> it.rating > 0f
                        else -> true
                    }
                }
                .toList()
            return when (state.sortBy) {
                LibrarySortBy.TITLE -> kept.sortedBy { it.name.lowercase(Locale.ROOT) }
                LibrarySortBy.RELEASE -> kept.sortedByDescending { it.releaseDate.orEmpty() }
                LibrarySortBy.UPDATED -> kept.sortedByDescending { it.lastModified }
                LibrarySortBy.RATING -> kept.sortedByDescending { it.rating }
                else -> kept
            }
        }
    }
}
