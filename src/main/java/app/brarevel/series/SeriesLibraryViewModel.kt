package app.brarevel.series

import app.brarevel.sync4.ProviderSetupDispatcher
import app.brarevel.sync2.SourceFlowCollector
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy
import app.brarevel.domain.model.Result
import app.brarevel.domain.model.Series
import app.brarevel.domain.model.SyncState
import app.brarevel.sync2.SyncManager
import app.brarevel.sync.ProviderRepository
import app.brarevel.sync.CategoryRepository
import app.brarevel.sync.LibraryRepository
import app.brarevel.sync.LibrarySearchLoader
import app.brarevel.sync.LibraryBrowseCollector
import app.brarevel.sync.LibraryBrowseLoad
import app.brarevel.sync.ProtectedItemFilter
import tokens.EntityMappers
import app.brarevel.sync.CategoryDeleteJob
import app.brarevel.sync.LibrarySeriesLoader
import app.brarevel.sync.LibraryHistoryBrowseRefresh
import app.brarevel.sync.LibraryEpisodeBrowseRefresh
import app.brarevel.sync.SeriesSyncCoroutine
import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.sync.SeriesComparator
import app.brarevel.domain.model.Category
import app.brarevel.home.MovieLibraryViewModel
import app.brarevel.util2.GroupEntries
import app.brarevel.util3.ChannelLists
import app.brarevel.util.FavoriteCatalogs
import kotlin.reflect.KProperty1
import app.brarevel.content.movedEarlier
import app.backup.UnlockRepository
import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.settings.ParentalControlRepository
import app.commands.GetContinueWatching
import app.commands.GetCustomCategories
import app.commands.UnlockParentalCategoryCommand
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.brarevel.domain.model.LibraryBrowseQuery
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.FlowCollector
import app.brarevel.home.LibraryItemCoroutine
import app.brarevel.home.ProviderLoadCoroutine
import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.PlaybackHistory
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.launch
import kotlin.math.absoluteValue
import repository.SeriesRepository
import usecase.AuthPreferenceUseCase
import browse.BrowseQueries
import persistence.createFlow
import app.brarevel.data.local.entity.SeriesBrowseEntity
import app.brarevel.data.local.entity.FavoriteEntity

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
    val syncRepository: SyncManager,
) : ViewModel() {
    val uiState = MutableStateFlow(SeriesLibraryUiState())

    /** The state as the first commit's Java pieces read it (SearchQueryUpdater). */
    @JvmField val state: MutableStateFlow<SeriesLibraryUiState> = uiState

    /** Where the first commit's LoadSeriesEpisodesTask reads the provider's series (VodRepository.observeItems). */
    val vodSource: LibraryRepository get() = libraryRepository

    /** The loading flag as ObserveLoadingState reads it (`appComponent.loadingState`). */
    val appComponent = SeriesLoadingSource(this)

    /** The signals CollectPrimarySignalTask and CollectSecondarySignalTask follow. */
    val signals = SeriesSignals()

    /** The text typed in the search field. */
    val searchQuery = MutableStateFlow("")

    /** The tab shown above the grid; the search tab is [SEARCH_TAB]. */
    val tabIndex = MutableStateFlow(0)

    // Every series of the provider, newest first, as the repository gives them.
    private val allSeries = MutableStateFlow<List<Series>>(emptyList())

    // The ids of the series the watch filters keep (BrowseQueries 16-18), null while another filter is chosen.
    private val watchFilterIds = MutableStateFlow<Set<Long>?>(null)

    // How many series a paged grid holds (a page more on each loadMore), and whether the grid is paged (pagedQuery).
    private val loadLimit = MutableStateFlow(PAGE_SIZE)
    private val paged = MutableStateFlow(false)

    /** The catalog loads again on each new value (refresh; SeriesCatalogLoader 3). */
    val catalogRefresh = MutableStateFlow(0)

    /** The catalog's category page requests (SeriesCatalogLoader's categorySelection): a page, a refresh, a retry. */
    val pageRequests = MutableStateFlow(0)
    val refreshRequests = MutableStateFlow(0)
    val retryRequests = MutableStateFlow(0)

    /**
     * The shelves' source (CollectHomeShelves): the active provider's series favourites, again whenever they, the history or
     * the best rated and newest series change ([ShelfSource.lens]: the four as the first commit's ProviderLoadCoroutine 1 gathers them).
     */
    val resumableSource = ShelfSource()

    inner class ShelfSource {
        var lens: SeriesLensDependencies? = null

        // The provider's one read of the four, shared by its two collectors (LoadCatalogSuspend, CollectHomeShelves).
        private var shared: Pair<Long, Flow<List<Favorite>>>? = null

        fun observeItems(): Flow<List<Favorite>> {
            val provider = uiState.value.provider ?: return flowOf(emptyList())
            shared?.let { (id, items) -> if (id == provider.id) return items }
            val gather = ProviderLoadCoroutine(provider, null, 1) as suspend (List<Favorite>, List<PlaybackHistory>, List<Series>, List<Series>) -> SeriesLensDependencies
            val items = combine(
                favoriteRepository.observeFavorites(listOf(provider.id), ContentType.SERIES),
                playbackHistoryRepository.recentHistoryForProvider(HISTORY_LIMIT, provider.id),
                libraryRepository.observeTopRated(SHELF_SIZE, provider.id),
                seriesRepository.observeRecentlyAdded(SHELF_SIZE, provider.id),
            ) { favoriteRows, history, topRated, fresh -> gather(favoriteRows, history, topRated, fresh) }
                .map { lens = it; it.allFavorites }
                .shareIn(viewModelScope, SharingStarted.WhileSubscribed(replayExpirationMillis = 0), 1)
            shared = provider.id to items
            return items
        }
    }

    init {
        viewModelScope.launch {
            providerRepository.observeActiveProvider().collectLatest { provider ->
                uiState.update { kept ->
                    // The parental rule, the provider flags (ProviderSelectionUpdater, ListStateUpdater) and the browse style stay.
                    SeriesLibraryUiState(
                        provider = provider,
                        isLoading = provider != null,
                        parentalMode = kept.parentalMode,
                        unlockedCategoryIds = kept.unlockedCategoryIds,
                        hasProviders = kept.hasProviders,
                        hasActiveProvider = kept.hasActiveProvider,
                        providerOptionEnabled = kept.providerOptionEnabled,
                        uiStyle = kept.uiStyle,
                        // The catalog's categories and groups of this provider stay; SeriesLoadErrorHandler and SeriesCollectorSuspend load them for each provider.
                        providerCategories = kept.providerCategories.filter { it.providerId == provider?.id },
                        categories = kept.categories,
                        rows = kept.rows,
                        categoryCounts = kept.categoryCounts,
                        libraryCount = kept.libraryCount,
                        isLoadingRows = kept.isLoadingRows,
                        customCategories = kept.customCategories.filter { it.providerId == provider?.id },
                    )
                }
                if (provider != null) coroutineScope {
                    // The user's hidden categories go into the state through SetStateUpdater.
                    launch {
                        parentalControlRepository.hiddenCategoryStore(provider.id, ContentType.SERIES)
                            .collect(SetStateUpdater(this@SeriesLibraryViewModel, null) as suspend (Set<Long>) -> Unit)
                    }
                    // The favourite series: the first commit's LoadCatalogSuspend hands each list of the favourites' rows
                    // ([resumableSource]) to loadCatalog, which shows their series.
                    launch { LoadCatalogSuspend(this@SeriesLibraryViewModel).run(this) }
                    // The shelves: the first commit's CollectHomeShelves lays out each input ([resumableSource]) through HomeShelvesUpdater.
                    launch { CollectHomeShelves(this@SeriesLibraryViewModel).run() }
                    // The grid takes every series (those with no update time too), unless it is paged.
                    paged.flatMapLatest { if (it) flowOf(emptyList()) else libraryRepository.observeLibrary(LIBRARY_LIMIT, provider.id) }
                        .collect { series ->
                            allSeries.value = series
                            uiState.update { it.copy(isLoading = false) }
                            applyView()
                        }
                }
            }
        }
        // The active provider's catalog: its categories less the hidden ones as they change, loaded again on refresh, a failure
        // kept as the state's error (SeriesLoadErrorHandler: SeriesCatalogLoader 2 and 3, SeriesCatalogStateUpdater 1), and the
        // user's groups (SeriesCollectorSuspend: SeriesCatalogLoader 1, SeriesCatalogStateUpdater 0).
        viewModelScope.launch { SeriesLoadErrorHandler(this@SeriesLibraryViewModel) }
        viewModelScope.launch { SeriesCollectorSuspend(this@SeriesLibraryViewModel).invoke(this) }
        // A finished sync of the active provider reads its categories again (SeriesCatalogRefresher).
        SeriesCatalogRefresher(this).start()
        // Whether a provider is active and whether any is set up, through the first commit's collectors.
        viewModelScope.launch { EpisodesCollectorSuspend(this@SeriesLibraryViewModel).invoke(this) }
        viewModelScope.launch { SeasonsCollectorSuspend(this@SeriesLibraryViewModel).invoke(this) }
        viewModelScope.launch {
            searchQuery.collect { query -> uiState.update { it.copy(query = query) } }
        }
        viewModelScope.launch {
            // The browse style picked in Settings (SaveImportPlan) goes into the state by its name through SearchQueryUpdater.
            parentalControlRepository.uiStyle.collect(SearchQueryUpdater(this@SeriesLibraryViewModel, null) as suspend (String) -> Unit)
        }
        viewModelScope.launch {
            // The grid's selection (category, the library's limit, query, filter, order) made by the first commit's
            // home/LibraryItemCoroutine (variant 1): the grid follows each new one.
            combine(
                uiState.map { it.selectedCategoryName },
                flowOf(LIBRARY_LIMIT),
                SourceFlowCollector(uiState, 13) as kotlinx.coroutines.flow.Flow<String>,
                uiState.map { it.filterType },
                uiState.map { it.sortBy },
                LibraryItemCoroutine(1, null) as suspend (String?, Int, String, LibraryFilterType, LibrarySortBy) -> SelectedSeriesBrowseSelection
            ).distinctUntilChanged().collect { applyView() }
        }
        viewModelScope.launch {
            // The grid by name, the rated series by rating or a category's recently updated ones read the first commit's keyset
            // pages (LibraryRepository.pageSeries: LiveBrowseFetcher, BrowseQueryTask) up to the loaded count, again when the series change; another selection starts from the first page.
            combine(uiState, searchQuery) { state, text -> pagedQuery(state, text)?.let { PagedGrid(it, state.parentalMode, state.unlockedCategoryIds) } }
                .distinctUntilChanged()
                .onEach { paged.value = it != null; loadLimit.value = PAGE_SIZE }
                .flatMapLatest { grid ->
                    if (grid == null) flowOf(null)
                    else flow<List<Series>?> {
                        // A provider category's first page comes after the category is read from the panel (the first commit's LibrarySearchLoader).
                        if (grid.query.categoryId != null) LibrarySearchLoader(grid.query.copy(limit = PAGE_SIZE), libraryRepository)(this as FlowCollector<Any?>)
                        emitAll(combine(loadLimit, libraryRepository.database.invalidationTracker.createFlow("series")) { limit, _ -> limit }
                            .map { limit -> libraryRepository.pageSeries(grid.query, limit) { uiState.value.shown(it) } })
                    }
                }
                .collect { series -> if (series != null) uiState.update { it.copy(series = it.shown(series), isLoading = false) } }
        }
        viewModelScope.launch {
            // A provider category shown from the whole library (not in pages) is read from the panel when it opens: the
            // first commit's CategoryDeleteJob, its first 18 unforced (a paged one reads it through LibrarySearchLoader).
            combine(uiState, searchQuery) { state, text -> if (pagedQuery(state, text) == null && sortedCategory(state, text) == null && inProgressCategory(state, text) == null &&
                favoriteCategory(state, text) == null && libraryCategory(state, text) == null) openedCategory(state) else null }
                .distinctUntilChanged()
                .collect { category -> if (category != null) launch(block = CategoryDeleteJob(libraryRepository, category.providerId, category)) }
        }
        viewModelScope.launch {
            // A provider category by Newest or Updated (All filter, unsearched) is read from the panel, then its stored series are shown
            // in that order as they change: the first commit's SeriesSyncCoroutine (by release) and LibrarySeriesLoader (by update time).
            combine(uiState, searchQuery) { state, text -> sortedCategory(state, text) }
                .distinctUntilChanged()
                .flatMapLatest { query ->
                    if (query == null) flowOf(null)
                    else flow<Any?> {
                        if (query.sortBy == LibrarySortBy.RELEASE) SeriesSyncCoroutine(libraryRepository, query, query.categoryId!!, LIBRARY_LIMIT)(this)
                        else LibrarySeriesLoader(libraryRepository, query, query.categoryId!!, LIBRARY_LIMIT).invoke(this)
                    }
                }
                .collect { series -> if (series != null) uiState.update { it.copy(series = it.shown(series as List<Series>), isLoading = false) } }
        }
        viewModelScope.launch {
            // A provider category's series in progress, or not yet finished, by name (unsearched) are read after the category is
            // read from the panel, as they, their episodes, the history or a sync change: the first commit's
            // LibraryHistoryBrowseRefresh and LibraryEpisodeBrowseRefresh.
            combine(uiState, searchQuery) { state, text -> inProgressCategory(state, text) }
                .distinctUntilChanged()
                .flatMapLatest { query ->
                    if (query == null) flowOf(null)
                    else flow<Any?> {
                        if (query.filterBy == LibraryFilterType.IN_PROGRESS) LibraryHistoryBrowseRefresh(libraryRepository, query, query.categoryId!!, LIBRARY_LIMIT)(this)
                        else LibraryEpisodeBrowseRefresh(libraryRepository, query, query.categoryId!!, LIBRARY_LIMIT)(this)
                    }
                }
                .collect { series -> if (series != null) uiState.update { it.copy(series = it.shown(series as List<Series>), isLoading = false) } }
        }
        viewModelScope.launch {
            // A provider category in library order (All filter, unsearched) is read from the panel, then its stored series are
            // shown newest first as they or the watch history change: the first commit's LibraryBrowseLoad.
            combine(uiState, searchQuery) { state, text -> libraryCategory(state, text) }
                .distinctUntilChanged()
                .flatMapLatest { query ->
                    if (query == null) flowOf(null)
                    else LibraryBrowseLoad(libraryRepository, query, query.categoryId!!, LIBRARY_LIMIT)().map { it.items }
                }
                .collect { series -> if (series != null) uiState.update { it.copy(series = it.shown(series), isLoading = false) } }
        }
        viewModelScope.launch {
            // A provider category's favourite series by name (unsearched) are read after the category is read from the panel,
            // as they, the favourites or the parental level change: the first commit's LibraryBrowseCollector.
            combine(uiState, searchQuery) { state, text -> favoriteCategory(state, text) }
                .distinctUntilChanged()
                .flatMapLatest { query ->
                    if (query == null) flowOf(null)
                    else flow<Any?> { LibraryBrowseCollector(libraryRepository, query, query.categoryId!!, LIBRARY_LIMIT).collect(this) }
                        .map { page -> (page as Pair<List<SeriesBrowseEntity>, Int>).let { (rows, level) -> ProtectedItemFilter.filterSeries(rows, level).map(EntityMappers::toSeriesFromBrowse) } }
                }
                .collect { series -> if (series != null) uiState.update { it.copy(series = it.shown(series), isLoading = false) } }
        }
        viewModelScope.launch {
            // In progress, unwatched and recently updated keep the series of the first commit's BrowseQueries 16, 17 and 18 (not read while the grid is paged).
            combine(providerRepository.observeActiveProvider().map { it?.id }, uiState.map { it.filterType }, paged) { id, filter, isPaged -> id to WATCH_QUERIES[filter].takeUnless { isPaged } }
                .distinctUntilChanged()
                .flatMapLatest { (providerId, queryId) ->
                    if (providerId == null || queryId == null) flowOf(null)
                    else createFlow(libraryRepository.database, arrayOf("series", "episodes", "playback_history"), BrowseQueries(LIBRARY_LIMIT, queryId, providerId))
                        .map { rows -> (rows as List<SeriesBrowseEntity>).map { it.id }.toSet() }
                }
                .collect { watchFilterIds.value = it; applyView() }
        }
        viewModelScope.launch {
            // The parental level of the settings and the active provider's unlocked categories, as the live list reads them.
            providerRepository.observeActiveProvider().map { it?.id }.distinctUntilChanged()
                .flatMapLatest { providerId ->
                    combine(parentalControlRepository.parentalControlLevel, unlockRepository.observeEntry(providerId ?: 0L)) { level, unlocked -> level to unlocked }
                }
                .collect { (level, unlocked) -> applyParental(level, unlocked) }
        }
    }

    /** The active provider's id, while one is active (SeriesCatalogLoader sets it for each provider it loads). */
    var currentProviderId: Long? = null

    /** The providers (EpisodesCollectorSuspend, SeasonsCollectorSuspend). */
    val repository: ProviderRepository get() = providerRepository

    /** The user's groups and favourites. */
    val dataSourceProvider: CategoryRepository get() = categoryRepository

    /** The library's series store (HomeShelvesUpdater reads its series by id). */
    val libraryRepository: LibraryRepository get() = seriesRepository as LibraryRepository

    /** The state as HomeShelvesUpdater writes it. */
    val uiStateFlow: MutableStateFlow<SeriesLibraryUiState> get() = uiState

    /** HomeShelvesUpdater's input: each favourite's ([rows]) series and time, each series history entry's of the lens (the first commit's ItemKeySelector 21, 22), the best rated and newest series. */
    fun buildHomeShelfInput(rows: List<FavoriteEntity>): HomeShelfInput {
        val lens = resumableSource.lens
        return HomeShelfInput(
            rows.map { HomeShelfEntry(it.contentId, it.addedAt) },
            lens?.history.orEmpty().filter { ItemKeySelector(21)(it) as Boolean }
                .map { HomeShelfEntry(ItemKeySelector(22)(it) as Long, it.lastWatchedAt, it.resumePositionMs, it.completed) },
            lens?.topRated.orEmpty(),
            lens?.fresh.orEmpty(),
        )
    }

    /** [series] less those whose id is [excluded]. */
    fun applyExcluded(series: List<Series>, excluded: Set<Long>): List<Series> = series.filterNot { it.id in excluded }

    /** The [series] read for [ids], in the order of the ids, each once. */
    fun toCatalogItems(series: List<Series>, ids: List<Long>): List<Series> {
        val byId = series.associateBy { it.id }
        return ids.distinct().mapNotNull(byId::get)
    }

    /** Loads the catalog again (SeriesCatalogLoader 3), e.g. after a sync. */
    fun refresh() {
        catalogRefresh.update { it + 1 }
    }

    /** The catalog's sources (SeriesCatalogLoader): the user's groups, the favourites, the hidden categories and their order, the history. */
    val customCategoryRepository: CategoryRepository get() = categoryRepository
    val favoritesRepository: GetCustomCategories get() = favoriteRepository
    val categoryPreferences: ParentalControlRepository get() = parentalControlRepository
    val historyRepository: PlaybackHistoryRepository get() = playbackHistoryRepository

    /** The catalog of [params], loaded by the first commit's FlowCollectorTask (SeriesCatalogLoader 3 on each refresh). */
    fun loadCatalog(params: SeriesCatalogParams): Flow<Any?> = flow { FlowCollectorTask(this@SeriesLibraryViewModel, params)(this) }

    /** The text searched, as the catalog reads it (SeriesCatalogLoader, SeriesCatalogStateUpdater). */
    val query: MutableStateFlow<String> get() = searchQuery
    val debouncedQuery: Flow<String> get() = searchQuery

    /** The page of the category [request] selects: its series in the chosen order, up to the loaded count. */
    /**
     * The category page request of a selection as SeriesCatalogLoader 4 emits it (the provider, its lists, and the
     * chosen category, page, query, refresh and retry), for SeriesCatalogLoader 5: the page's titles, a page of
     * [PAGE_SIZE] more for each page asked, under the state's filter and order.
     */
    fun categoryRequest(selection: Triple<app.brarevel.domain.model.Provider, SeriesCategorySelectionDependencies, List<Any?>>): SelectedSeriesCategoryRequest {
        val (provider, lists, request) = selection
        val state = uiState.value
        return SelectedSeriesCategoryRequest(
            provider.id, request[0] as String?, PAGE_SIZE * ((request[1] as Int) + 1), request[2] as String, state.filterType, state.sortBy,
            state.favorites, emptyList(), lists.customCategories, lists.providerCategories, lists.hiddenCategoryIds.mapTo(LinkedHashSet()) { it.toString() }
        )
    }

    suspend fun loadCategoryPage(request: SelectedSeriesCategoryRequest): SeriesCategoryPage {
        val category = request.providerCategories.firstOrNull { it.name == request.selectedCategory }
        val items = libraryRepository.pageSeries(LibraryBrowseQuery(request.providerId, category?.id, request.filterType, request.sortBy), request.loadLimit) { uiState.value.shown(it) }
        return SeriesCategoryPage(items, 0, items.size, items.size >= request.loadLimit)
    }

    /** A sync of the active provider that ended (in full or in part) may have brought new categories. */
    fun onSyncStatus(status: SyncState) {
        if (status is SyncState.Success || status is SyncState.Partial) refresh()
    }

    /** Why [name] can't name a group (the group [id] being renamed aside): blank, or another group's name; null when it can. */
    fun validateGroupName(id: Long?, name: String): String? = MovieLibraryViewModel.groupNameError(uiState.value.customCategories, id, name)

    /** The ids [series] is stored under for favourites and groups. */
    fun getSeriesIds(series: Series): List<Long> = listOf(contentIdFor(series))

    val _uiState: MutableStateFlow<SeriesLibraryUiState> get() = uiState

    /** Puts [series] into the user's group [category]; the groups it is in are shown again. */
    suspend fun addSeriesToGroup(series: Series, category: Category) {
        val groups = getSeriesIds(series).flatMap { GroupEntries.loadNegatedDurations(series.providerId, it, category.id, ContentType.SERIES, true, dataSourceProvider) }
        uiState.update { it.copy(groups = groups.distinct()) }
    }

    /** Opens the groups of [series] (SeriesAvailabilityJob, through the first commit's [ProviderSetupDispatcher] 9). */
    fun showGroups(series: Series) {
        ProviderSetupDispatcher(9, this).invoke(series)
    }

    /** The active provider's id (ProviderSelectionUpdater sets it; saveCategorySeries reads it). */
    @JvmField var providerId: Long? = null

    /** Moves [series] one place earlier in the opened group, whose order saveCategorySeries stores. */
    fun moveInGroup(series: Series) {
        val category = uiState.value.selectionCategory ?: return
        val list = uiState.value.selectionSeries.movedEarlier { it.id == series.id } ?: return
        viewModelScope.launch {
            saveCategorySeries(category, list)
            uiState.update { it.copy(selectionSeries = list) }
        }
    }

    /** Takes the favourite mark off [series] (SeriesRemovalJob), or puts it on. */
    fun toggleFavorite(series: Series) {
        viewModelScope.launch {
            if (series.isFavorite) return@launch SeriesRemovalJob(series, this@SeriesLibraryViewModel).run()
            getSeriesIds(series).forEach { GroupEntries.upsertPlaybackHistory(series.providerId, it, ContentType.SERIES, true, dataSourceProvider) }
            uiState.update { it.copy(selectedSeries = series.copy(isFavorite = true)) }
        }
    }

    /** Closes the groups of the selected series. */
    fun dismissGroups() {
        uiState.update { it.copy(showGroupDialog = false, selectedSeries = null, groups = emptyList()) }
    }

    /** Leaves the selection of titles (the library's actions 6 and 7, LibraryActionHandler). */
    fun clearSelection() {
        uiState.update { it.copy(selectionMode = false) }
    }

    // A shown category that is now hidden or locked gives way to the shelves.
    private fun applyParental(level: Int, unlocked: Set<Long>) {
        uiState.update { it.copy(parentalMode = level, unlockedCategoryIds = unlocked) }
        val state = uiState.value
        val name = state.selectedCategoryName
        val category = state.categoryList.firstOrNull { it.name == name }
        if (name != null && name != FULL_LIBRARY && (category == null || state.isLocked(category))) {
            uiState.update { it.copy(selectedCategoryName = null) }
        }
        applyView()
    }

    /**
     * Unlocks the category [categoryId] of the active provider for the session with the parental
     * [pin], as the live list does; a wrong PIN is an error.
     */
    suspend fun unlockCategory(categoryId: Long, pin: String): Result<Unit> {
        val providerId = uiState.value.provider?.id ?: return Result.Error("No active provider")
        val result = AuthPreferenceUseCase(parentalControlRepository, unlockRepository)(UnlockParentalCategoryCommand(providerId, categoryId.absoluteValue, pin))
        if (result is Result.Success<*>) {
            applyParental(uiState.value.parentalMode, unlockRepository.stateFlow.value[providerId].orEmpty())
        }
        return result
    }

    /** Shows the category named [name]; [FULL_LIBRARY] shows every series, null the shelves. */
    fun selectCategory(name: String?) {
        // A locked category opens only once the PIN unlocked it.
        val state = uiState.value
        if (state.categoryList.any { it.name == name && state.isLocked(it) }) return
        uiState.update { it.copy(selectedCategoryName = name) }
    }

    /** The search text, the filter and the order, by the names the first commit's ProviderSetupDispatcher 11-13 call them. */
    fun updateSearchQuery(query: String?) {
        searchQuery.value = query.orEmpty()
    }

    fun updateFilterType(filterType: LibraryFilterType) = setFilterType(filterType)

    fun updateSortBy(sortBy: LibrarySortBy) = setSortBy(sortBy)

    fun setSortBy(sortBy: LibrarySortBy) {
        uiState.update { it.copy(sortBy = sortBy) }
    }

    fun setFilterType(filterType: LibraryFilterType) {
        uiState.update { it.copy(filterType = filterType) }
    }

    /** Renames the user's group shown as [category]. */
    fun renameGroup(category: Category, newName: String) {
        viewModelScope.launch { RenameGroupCoroutine(this@SeriesLibraryViewModel, category, newName).run() }
    }

    /** Deletes the user's group shown as [category]. */
    fun deleteGroup(category: Category) {
        viewModelScope.launch { DeleteGroupCoroutine(this@SeriesLibraryViewModel, category).run() }
    }

    /** Loads the next page of a paged grid whose last page was full. */
    fun loadMore() {
        // The next page of 60 through the first commit's util3/ChannelLists.bumpLoadLimit.
        ChannelLists.bumpLoadLimit(paged.value && uiState.value.series.size >= loadLimit.value, loadLimit)
    }

    /** The favourite series ([series], as loadCatalog reads them for the favourites' rows) into the state; the grid follows. */
    fun showFavorites(series: List<Series>) {
        uiState.update { it.copy(favorites = series) }
        applyView()
    }

    private fun applyView() {
        val state = uiState.value
        // A paged grid's series come from its pages, a category by Newest or Updated from its loader.
        if (pagedQuery(state, searchQuery.value) != null || sortedCategory(state, searchQuery.value) != null || inProgressCategory(state, searchQuery.value) != null ||
            favoriteCategory(state, searchQuery.value) != null || libraryCategory(state, searchQuery.value) != null) return
        val favoriteIds = state.favorites.map { SeriesMappingFunction.seriesIdMapper(it) as Long }.toSet()
        uiState.update { it.copy(series = buildView(allSeries.value, state, favoriteIds, searchQuery.value, seriesRepository as LibraryRepository, watchFilterIds.value)) }
    }

    companion object {
        /**
         * The catalog of [query] (the first commit's FlowCollectorTask emits it): its categories and groups, with no
         * series read (SeriesStateCollector); while a search is typed, with the series it finds by category name and
         * their count (EpisodesLoadCollector).
         */
        suspend fun loadCatalog(owner: SeriesLibraryViewModel, query: SeriesCatalogParams): PreviewLoadResult = flow {
            if (query.query.isBlank()) SeriesStateCollector(owner, query, this)
            else EpisodesLoadCollector(owner, query, this)
        }.first()

        /**
         * The catalog's snapshot: the provider's categories less the hidden ones and the tabs the first commit's
         * util/FavoriteCatalogs.buildCategoryGroups builds of [series] (by category name, SeriesCategoryNameProperty;
         * the favourites' and the user's groups' rows; the names in tab order with their counts).
         */
        @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
        fun buildSnapshot(owner: SeriesLibraryViewModel, series: List<Series>, allFavorites: List<Favorite>, customCategories: List<Category>, providerCategories: List<Category>, hiddenCategoryIds: Set<Long>): SeriesCatalogSnapshot {
            val shown = providerCategories.filterNot { it.id in hiddenCategoryIds }
            val catalog = FavoriteCatalogs.buildCategoryGroups(series, allFavorites, customCategories, shown, emptySet(), { listOf(it.id) }, Series::id,
                SeriesCategoryNameProperty as KProperty1<Series, String?>, { item, favorite -> item.copy(isFavorite = favorite) })
            return SeriesCatalogSnapshot(catalog.grouped as Map<String, List<Series>>, catalog.categoryNames, catalog.categoryCounts, catalog.libraryCount, shown)
        }

        /**
         * The catalog's snapshot of [params] with every series of its provider by category name (SeriesLoadCollector);
         * [knownCounts] are category counts already known, those of the series read taking their place.
         */
        suspend fun loadSnapshot(owner: SeriesLibraryViewModel, params: SeriesCatalogParams, knownCounts: Map<String, Int>): SeriesCatalogSnapshot {
            val series = owner.libraryRepository.observeLibrary(LIBRARY_LIMIT, params.providerId).first()
            val snapshot = buildSnapshot(owner, series, params.allFavorites, params.customCategories, params.providerCategories, params.hiddenCategoryIds)
            return snapshot.copy(categoryCounts = knownCounts + snapshot.categoryCounts)
        }

        const val FULL_LIBRARY = "__full_library__"
        const val SEARCH_TAB = 6
        private const val LIBRARY_LIMIT = 100_000
        private const val PAGE_SIZE = 60
        private const val SHELF_SIZE = 12
        private const val HISTORY_LIMIT = 200
        private val WATCH_QUERIES = mapOf(LibraryFilterType.IN_PROGRESS to 16, LibraryFilterType.UNWATCHED to 17, LibraryFilterType.RECENTLY_UPDATED to 18)

        /** The open provider category of [state] (not a group, not locked) as its stored row; null otherwise. */
        private fun openedCategory(state: SeriesLibraryUiState): CategoryEntity? {
            val providerId = state.provider?.id ?: return null
            val category = state.categoryList.firstOrNull { it.name == state.selectedCategoryName } ?: return null
            if (category.id <= 0 || state.isLocked(category)) return null
            return CategoryEntity(categoryId = category.id, name = category.name, type = ContentType.SERIES, providerId = providerId)
        }

        /** The query of an open provider category (see [openedCategory]) by Newest or Updated under the All filter, unsearched; null otherwise. */
        fun sortedCategory(state: SeriesLibraryUiState, query: String): LibraryBrowseQuery? {
            if (query.isNotBlank() || state.filterType != LibraryFilterType.ALL || state.sortBy !in setOf(LibrarySortBy.RELEASE, LibrarySortBy.UPDATED)) return null
            val category = openedCategory(state) ?: return null
            return LibraryBrowseQuery(category.providerId, category.categoryId, state.filterType, state.sortBy)
        }

        /** The query of an open provider category (see [openedCategory]) under the In progress or Unwatched filter by name, unsearched; null otherwise. */
        fun inProgressCategory(state: SeriesLibraryUiState, query: String): LibraryBrowseQuery? {
            if (query.isNotBlank() || state.filterType !in setOf(LibraryFilterType.IN_PROGRESS, LibraryFilterType.UNWATCHED) || state.sortBy != LibrarySortBy.TITLE) return null
            val category = openedCategory(state) ?: return null
            return LibraryBrowseQuery(category.providerId, category.categoryId, state.filterType, state.sortBy)
        }

        /** The query of an open provider category (see [openedCategory]) in library order under the All filter, unsearched; null otherwise. */
        fun libraryCategory(state: SeriesLibraryUiState, query: String): LibraryBrowseQuery? {
            if (query.isNotBlank() || state.filterType != LibraryFilterType.ALL || state.sortBy != LibrarySortBy.LIBRARY) return null
            val category = openedCategory(state) ?: return null
            return LibraryBrowseQuery(category.providerId, category.categoryId, state.filterType, state.sortBy)
        }

        /** The query of an open provider category (see [openedCategory]) under the Favorites filter by name or in library order, unsearched; null otherwise. */
        fun favoriteCategory(state: SeriesLibraryUiState, query: String): LibraryBrowseQuery? {
            if (query.isNotBlank() || state.filterType != LibraryFilterType.FAVORITES || state.sortBy !in setOf(LibrarySortBy.LIBRARY, LibrarySortBy.TITLE)) return null
            val category = openedCategory(state) ?: return null
            return LibraryBrowseQuery(category.providerId, category.categoryId, state.filterType, state.sortBy)
        }

        /** A paged grid's query and the parental state its pages are filtered by. */
        private data class PagedGrid(val query: LibraryBrowseQuery, val level: Int, val unlocked: Set<Long>)

        /**
         * The query of the grid when keyset pages give it: unsearched, by name under the All filter or the rated
         * series by rating, of the whole library or an open provider category, or a category's recently updated series
         * newest first (in library or update order); null when [buildView] filters every series.
         */
        fun pagedQuery(state: SeriesLibraryUiState, query: String): LibraryBrowseQuery? {
            val providerId = state.provider?.id ?: return null
            val byName = state.filterType == LibraryFilterType.ALL && state.sortBy == LibrarySortBy.TITLE
            val byRating = state.filterType == LibraryFilterType.TOP_RATED && state.sortBy == LibrarySortBy.RATING
            val newest = state.filterType == LibraryFilterType.RECENTLY_UPDATED && state.sortBy in setOf(LibrarySortBy.LIBRARY, LibrarySortBy.UPDATED)
            if (query.isNotBlank() || !(byName || byRating || newest)) return null
            val name = state.selectedCategoryName ?: return null
            val category = if (name == FULL_LIBRARY) null else state.categoryList.firstOrNull { it.name == name } ?: return null
            if (newest && category == null) return null
            if (category != null && (category.id <= 0 || state.isLocked(category))) return null
            return LibraryBrowseQuery(providerId, category?.id, state.filterType, state.sortBy)
        }

        /** The content id [series] is stored under in favourites and groups. */
        fun contentIdFor(series: Series): Long = SeriesMappingFunction.seriesIdMapper(series) as Long

        /**
         * The grid: the series of the selected category (all of them for [FULL_LIBRARY], none on the
         * shelves unless searching), kept by the filter and the search, in the chosen order ([owner] holds the
         * added order of SeriesComparator; [watchIds] the series the watch filters keep).
         */
        @Suppress("UNCHECKED_CAST")
        fun buildView(all: List<Series>, state: SeriesLibraryUiState, favoriteIds: Set<Long>, query: String, owner: LibraryRepository?, watchIds: Set<Long>? = null): List<Series> {
            val categoryName = state.selectedCategoryName
            val normalized = query.trim().lowercase(Locale.ROOT)
            if (categoryName == null && normalized.isEmpty()) return emptyList()
            val categoryId = if (categoryName == null || categoryName == FULL_LIBRARY) {
                null
            } else {
                state.categoryList.firstOrNull { it.name == categoryName }?.id ?: return emptyList()
            }
            // A locked category shows nothing until the PIN unlocked it; from level 3 on protected series leave the grid.
            if (state.categoryList.any { it.id == categoryId && state.isLocked(it) }) return emptyList()
            val kept = state.shown(all).asSequence()
                .filter { categoryId == null || SeriesCategoryIdProperty.get(it) == categoryId }
                .filter { normalized.isEmpty() || it.name.lowercase(Locale.ROOT).contains(normalized) }
                .filter {
                    when (state.filterType) {
                        LibraryFilterType.FAVORITES -> it.isFavorite || it.id in favoriteIds
                        LibraryFilterType.TOP_RATED -> it.rating > 0f
                        LibraryFilterType.IN_PROGRESS, LibraryFilterType.UNWATCHED, LibraryFilterType.RECENTLY_UPDATED -> watchIds.orEmpty().contains(it.id)
                        else -> true
                    }
                }
                .toList()
            // The order's case through the first commit's switch table (SortByMappings: 2 title ... 5 rating).
            return when (SortByMappings.`$EnumSwitchMapping$0`[state.sortBy.ordinal]) {
                // By name and by rating (highest first) through the first commit's SortComparator (4, 5).
                2 -> kept.sortedWith(SortComparator(4))
                3 -> kept.sortedByDescending { it.releaseDate.orEmpty() }
                4 -> kept.sortedWith(SeriesComparator(owner, 1) as Comparator<Series>)
                5 -> kept.sortedWith(SortComparator(5))
                else -> kept
            }
        }
    }
}

