package app.brarevel.home

import app.brarevel.sync2.SourceFlowCollector
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.Result
import app.brarevel.sync.ProviderRepository
import app.brarevel.sync.CategoryRepository
import app.brarevel.sync.LibraryStore
import app.brarevel.util2.GroupEntries
import app.brarevel.util3.ChannelLists
import app.brarevel.content.movedEarlier
import app.brarevel.settings.ParentalControlRepository
import app.commands.ContentCategory
import app.commands.GetContinueWatching
import app.backup.UnlockRepository
import app.brarevel.data.PlaybackHistoryRepository
import app.commands.GetCustomCategories
import app.commands.UnlockParentalCategoryCommand
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import app.brarevel.domain.model.PagedResult
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.brarevel.prefs.UiStyle
import kotlin.math.absoluteValue
import repository.MovieRepository
import usecase.AuthPreferenceUseCase

/**
 * The movie library of the active provider: shelves (continue watching, favourites, newest, best
 * rated) and a grid of one category, or of the whole library, filtered, sorted and searched, loaded
 * a page at a time.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class MovieLibraryViewModel @Inject constructor(
    val providerRepository: ProviderRepository,
    val movieRepository: MovieRepository,
    val categoryPreferences: ParentalControlRepository,
    val playbackHistoryRepository: PlaybackHistoryRepository,
    val categoryRepository: CategoryRepository,
    internal val continueWatching: GetContinueWatching,
    internal val favoriteRepository: GetCustomCategories,
    val unlockRepository: UnlockRepository,
) : ViewModel() {
    @JvmField val uiState = MutableStateFlow(LibraryUiState())

    /** The movies shown, a copy of the state's (guide/PlayerActionReference 6), and how many of them (7: six more on each step). */
    @JvmField val displayedMovies = ArrayList<Movie>()
    @JvmField val visibleCount = MutableStateFlow(0)

    /** The library's state for [item] (the first commit's collectLibraryFlow emits one for each; its body is in no file): the state shown. */
    fun loadLibraryState(item: LibraryItem): LibraryUiState = uiState.value

    /** The text typed in the search field. */
    val searchQuery = MutableStateFlow("")

    // How many movies the grid holds (a page more on each loadMore), the selection shown last, and a tick that loads the grid again.
    private val loadLimit = MutableStateFlow(PAGE_SIZE)
    private var lastSelection: MovieSelection? = null
    private val reloads = MutableStateFlow(0)

    /** The active provider's continue-watching history and favourite rows. */
    lateinit var libraryStore: LibraryStore
        internal set

    // The provider's categories less the user's hidden ones, before the parental rule.
    private var listedCategories: List<Category> = emptyList()

    // The user's groups of movies, shown as categories with negated ids.
    internal var userGroups: List<Category> = emptyList()

    /** The active provider's user-made movie categories, which providerLoadTask keeps (CategoriesCollector). */
    val userCategories = MutableStateFlow<List<Category>>(emptyList())

    init {
        // The active provider: the state starts again for it, and its categories, hidden ones, shelves and sections follow it
        // (MovieLoadFailureCoroutine: MovieLibraryFlowStep 2 and 3, ViewStateCollector 1).
        viewModelScope.launch { loadMovieFailure() }
        // The active provider's user-made categories, through ProviderLoadTask (CategoriesCollector), and its own
        // categories less the hidden ones, through ObserveStateJob (loadData, StateCollector 0).
        viewModelScope.launch { providerLoadTask() }
        viewModelScope.launch { observeState() }
        viewModelScope.launch {
            // Whether any provider is set up, through LibraryEmptyStateUpdater.
            providerRepository.observeProviders().collect(LibraryEmptyStateUpdater(this@MovieLibraryViewModel, null) as suspend (List<Provider>) -> Unit)
        }
        viewModelScope.launch {
            searchQuery.collect { query -> uiState.update { it.copy(query = query) } }
        }
        viewModelScope.launch {
            // The browse style picked in Settings (SaveImportPlan) goes into the state by its name through QueryUpdateCoroutine.
            categoryPreferences.uiStyle.collect(QueryUpdateCoroutine(this@MovieLibraryViewModel, null) as suspend (String) -> Unit)
        }
        viewModelScope.launch {
            // The grid's selection (category, loaded size, query, filter, order) made by LibraryItemCoroutine (variant 0): each
            // new one, or a reload, loads the grid through MovieLoadFlow's movieLoadFlowSelection.
            combine(
                uiState.map { it.selectedCategoryName },
                loadLimit,
                SourceFlowCollector(uiState, 9) as kotlinx.coroutines.flow.Flow<String>,
                uiState.map { it.filterType },
                uiState.map { it.sortBy },
                LibraryItemCoroutine(0, null) as suspend (String?, Int, String, LibraryFilterType, LibrarySortBy) -> SelectedMovieBrowseSelection
            ).distinctUntilChanged().combine(reloads) { selection, _ -> selection }.collectLatest { loadGrid(it) }
        }
        // The parental level of the settings and the active provider's unlocked categories, as the live list reads them
        // (LoadLibraryCoroutine: MovieLibraryFlowStep 4 and 5, ViewStateCollector 2).
        viewModelScope.launch { loadLibrary() }
    }

    // From parental level 3 on the adult and user-protected categories leave the list; the user's groups follow the provider's categories.
    private fun showCategories(categories: List<Category>) {
        listedCategories = categories
        uiState.update { state -> state.copy(categories = categories.filterNot(AdultFilterPredicate(state, 2)) + userGroups) }
        // The category chosen last for the provider shows again once listed (a user's group with its movies).
        val saved = savedSelection ?: return
        val category = uiState.value.categories.firstOrNull { it.id.absoluteValue == saved } ?: return
        savedSelection = null
        selectCategory(category.name)
        if (category.isVirtual) CategoryActions(this, category, 3).invoke()
    }

    /** The id CategorySelectionSync kept for the active provider, until a category listed has it. */
    internal var savedSelection: Long? = null

    /** The active provider's id, while one is active (also set by the movie flow of a provider, movieLoadFlowCombined). */
    var currentProviderId: Long? = null

    /** The flows MovieLoadFlow reads: the user's groups (layout), watch state, latest movies, and the state's order, filter, genre (category) and view mode. */
    val layoutRepository: CategoryRepository get() = categoryRepository
    val watchStateRepository by lazy { MovieWatchState(categoryRepository, playbackHistoryRepository) }
    val tmdbRepository: MovieRepository get() = movieRepository
    val sortOrder: Flow<LibrarySortBy> get() = uiState.map { it.sortBy }.distinctUntilChanged()
    val filterState: Flow<LibraryFilterType> get() = uiState.map { it.filterType }.distinctUntilChanged()
    val genreFilter: Flow<String?> get() = uiState.map { it.selectedCategoryName }.distinctUntilChanged()
    val viewMode: Flow<UiStyle> get() = uiState.map { it.uiStyle }.distinctUntilChanged()
    /** The providers FetchProvidersJob reads by id. */
    val libraryRepository: ProviderRepository get() = providerRepository

    /** The user's groups and favourites. */
    val categoryRepo: CategoryRepository get() = categoryRepository
    val repository: CategoryRepository get() = categoryRepository
    val contentFilterRepository: CategoryRepository get() = categoryRepository

    val _uiState: MutableStateFlow<LibraryUiState> get() = uiState
    val state: MutableStateFlow<LibraryUiState> get() = uiState

    /** Where CategorySelectionSync keeps the category chosen for each provider. */
    val selectionStore: ParentalControlRepository get() = categoryPreferences

    /** Shows [category] for the active provider, its choice kept (CategorySelectionSync). */
    fun chooseCategory(category: Category) {
        viewModelScope.launch { categorySelectionSync(category) }
    }

    /** The state starts again for [provider]; the parental level, search, browse style and category list stay. */
    internal fun startProvider(provider: Provider) {
        val parental = uiState.value
        uiState.value = LibraryUiState(
            provider = provider,
            isLoading = true,
            parentalLockLevel = parental.parentalLockLevel,
            unlockedCategoryIds = parental.unlockedCategoryIds,
            query = parental.query,
            hasProviders = parental.hasProviders,
            categoryList = parental.categoryList,
            uiStyle = parental.uiStyle,
        )
        listedCategories = emptyList()
        userGroups = emptyList()
        currentProviderId = provider.id
    }

    /** Lists the active provider's [categories] with the user's groups, under the parental rule, and loads the grid again. */
    internal fun listCategories(categories: List<Category>) {
        listedCategories = categories
        uiState.value.let { state -> applyParental(state.parentalLockLevel, state.unlockedCategoryIds) }
        reload()
    }

    /** The content id [movie] is stored under in favourites and groups. */
    fun contentIdOf(movie: Movie): Long = movie.id

    /** The key [movie] is listed under. */
    fun movieKey(movie: Movie): Long = LibraryKeyExtractor(1)(movie) as Long

    /** Why [name] can't name a group (the group [id] being renamed aside): blank, or another group's name; null when it can. */
    fun validateCategoryName(id: Long?, name: String): String? = groupNameError(userGroups, id, name)

    /** Forgets the movies of the group opened before, while the next one loads. */
    fun resetCategoryLoad() {
        uiState.update { it.copy(categoryMoviesCategory = null, categoryMovies = emptyList(), isCategoryMoviesLoading = true) }
    }

    /** Leaves the selection of titles (the library's actions 6 and 7, LibraryActionTask). */
    fun markLoading() {
        uiState.update { it.copy(selectionMode = false) }
    }

    /** Shows the whole library again in its own order (the library's action 1, LibraryActionTask). */
    fun resetFilters() {
        uiState.update { it.copy(filterType = LibraryFilterType.ALL, sortBy = LibrarySortBy.LIBRARY) }
    }

    // A shown category that is now hidden or locked gives way to the shelves.
    internal fun applyParental(level: Int, unlocked: Set<Long>) {
        uiState.update { it.copy(parentalLockLevel = level, unlockedCategoryIds = unlocked) }
        showCategories(listedCategories)
        val state = uiState.value
        val name = state.selectedCategoryName ?: return
        if (name == FULL_LIBRARY) return
        val category = state.categories.firstOrNull { it.name == name }
        if (category == null || state.isLocked(category)) selectCategory(null)
    }

    /**
     * Unlocks the category [categoryId] of the active provider for the session with the parental
     * [pin], as the live list does; a wrong PIN is an error.
     */
    suspend fun unlockCategory(categoryId: Long, pin: String): Result<Unit> {
        val providerId = uiState.value.provider?.id ?: return Result.Error("No active provider")
        val result = AuthPreferenceUseCase(categoryPreferences, unlockRepository)(UnlockParentalCategoryCommand(providerId, categoryId.absoluteValue, pin))
        if (result is Result.Success<*>) {
            applyParental(uiState.value.parentalLockLevel, unlockRepository.stateFlow.value[providerId].orEmpty())
        }
        return result
    }

    /** Reads the category list again, e.g. after one was hidden (StateCollector 0). */
    fun refreshCategories() {
        val provider = uiState.value.provider ?: return
        viewModelScope.launch { StateCollector(this@MovieLibraryViewModel, 0).emit(loadData(provider.id).first()) }
    }

    /** The movie categories of the provider [providerConfigId] less the user's hidden ones, read again whenever those change. */
    fun loadData(providerConfigId: Long): Flow<List<Category>> =
        uiState.map { it.hiddenCategoryIds }.distinctUntilChanged().map { hidden ->
            movieRepository.getCategories(providerConfigId).filterNot { it.id in hidden }
        }

    /** [movies] less those whose id is in [ids]. */
    fun excludeIds(movies: List<Movie>, ids: Set<Long>): List<Movie> = movies.filterNot { it.id in ids }

    /** [movies] in the order of [ids]. */
    fun orderByIds(movies: List<Movie>, ids: List<Long>): List<Movie> = movies.associateBy { it.id }.let { byId -> ids.mapNotNull { byId[it] } }

    /** Shows the category named [name]; [FULL_LIBRARY] shows every movie, null the shelves. */
    fun selectCategory(name: String?) {
        // A locked category opens only once the PIN unlocked it.
        val state = uiState.value
        if (state.categories.any { it.name == name && state.isLocked(it) }) return
        uiState.update { it.copy(selectedCategoryName = name) }
    }

    /** Puts [movie] into the user's group shown as [category] (groups show with negated ids). */
    suspend fun addMovieToGroup(category: Category, movie: Movie) {
        coroutineScope { MovieCategoryUpdate(category, movie, this@MovieLibraryViewModel).invoke(this) }
        uiState.update { it.copy(message = "Added ${movie.name} to ${category.name}") }
    }

    /** Takes [movie] out of the user's group shown as [category]. */
    suspend fun removeMovieFromGroup(category: Category, movie: Movie) {
        categoryMovieSync(category, movie)
        uiState.update { it.copy(message = "Removed ${movie.name} from ${category.name}") }
    }

    /** A user's group's movies in the chosen order: newest or best rated first (MovieComparator), else the group's own order. */
    fun groupMovies(state: LibraryUiState): List<Movie> = when (state.sortBy) {
        LibrarySortBy.RELEASE -> state.categoryMovies.sortedWith(MovieComparator(this, 0))
        LibrarySortBy.RATING -> state.categoryMovies.sortedWith(MovieComparator(this, 1))
        else -> state.categoryMovies
    }

    /** Moves [movie] one place earlier in the opened group, whose order movieRefreshTask stores, and shows the group again. */
    fun moveInGroup(movie: Movie) {
        val category = uiState.value.categoryMoviesCategory ?: return
        val movies = uiState.value.categoryMovies.movedEarlier { it.id == movie.id } ?: return
        viewModelScope.launch {
            movieRefreshTask(category, movies)
            CategoryMoviesLoader2(category)
        }
    }

    /** Marks [movie] a favourite (MovieStateUpdate), or takes the mark off. */
    fun toggleFavorite(movie: Movie) {
        viewModelScope.launch {
            if (!movie.isFavorite) return@launch MovieStateUpdate(movie, this@MovieLibraryViewModel).invoke(this)
            GroupEntries.upsertPlaybackHistory(movie.providerId, streamIdOf(movie), ContentType.MOVIE, false, repository)
            uiState.update { it.copy(selectedMovie = movie.copy(isFavorite = false)) }
        }
    }

    /** Opens the groups of [movie] (ProviderSortJob). */
    fun showGroups(movie: Movie) {
        viewModelScope.launch { ProviderSortJob(this@MovieLibraryViewModel, movie).run() }
    }

    /** Closes the groups of the selected movie. */
    fun dismissGroups() {
        uiState.update { it.copy(isDetailOpen = false, selectedMovie = null, movieGroups = emptyList()) }
    }

    /** Hides [category] from the library of the active provider. */
    fun hideCategory(category: Category) {
        viewModelScope.launch { HideCategoryJob(this@MovieLibraryViewModel, category).run() }
    }

    /** Renames the user's group shown as [category]. */
    fun renameGroup(category: Category, newName: String) {
        viewModelScope.launch { RenameCategoryAction(this@MovieLibraryViewModel, category, newName).run() }
    }

    /** Deletes the user's group shown as [category]. */
    fun deleteGroup(category: Category) {
        viewModelScope.launch { DeleteCategoryAction(this@MovieLibraryViewModel, category).run() }
    }

    fun setSortBy(sortBy: LibrarySortBy) {
        uiState.update { it.copy(sortBy = sortBy) }
    }

    fun setFilterType(filterType: LibraryFilterType) {
        uiState.update { it.copy(filterType = filterType) }
    }

    fun refresh() {
        uiState.update { it.copy(isRefreshing = true) }
        reload()
    }

    /** Loads the next page of the grid, unless one is loading or none is left. */
    fun loadMore() {
        val state = uiState.value
        // The next page of 60 through the first commit's util3/ChannelLists.bumpLoadLimit.
        ChannelLists.bumpLoadLimit(!state.isPreviewLoading && state.hasMorePreview, loadLimit)
    }

    private fun reload() {
        loadLimit.value = PAGE_SIZE
        reloads.update { it + 1 }
    }

    // The grid of [selection] (MovieSelectionLoader's page; none on the shelves); another category, search, filter or
    // order starts again from the first page.
    private suspend fun loadGrid(selection: MovieSelection) {
        val previous = lastSelection
        lastSelection = selection
        if (selection.loadLimit > PAGE_SIZE && previous != null && selection.copy(loadLimit = PAGE_SIZE) != previous.copy(loadLimit = PAGE_SIZE)) {
            loadLimit.value = PAGE_SIZE
            return
        }
        if (selection.loadLimit == PAGE_SIZE) uiState.update { it.copy(movies = emptyList(), totalCount = 0, hasMorePreview = false) }
        uiState.update { it.copy(isPreviewLoading = it.provider != null && (selection.selectedCategory != null || selection.query.isNotBlank()), errorMessage = null) }
        try {
            movieLoadFlowSelection(selection).collect { result ->
                @Suppress("UNCHECKED_CAST")
                val page = result as PagedResult<Movie>
                // More follow while the count exceeds what is loaded, or while the source is still filled (a Stalker
                // category's hydration: the browse page's own flag).
                uiState.update { it.copy(movies = page.items, totalCount = page.totalCount, hasMorePreview = page.hasMore || page.items.size < page.totalCount) }
            }
            uiState.update { it.copy(isLoading = false, isRefreshing = false, isPreviewLoading = false) }
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            uiState.update { it.copy(isLoading = false, isRefreshing = false, isPreviewLoading = false, errorMessage = e.message) }
        }
    }

    companion object {
        /** The id [movie] is stored under in favourites and groups, and all of them. */
        fun streamIdOf(movie: Movie): Long = movie.id
        fun titleIds(movie: Movie): List<Long> = listOf(streamIdOf(movie))

        /** The keys MovieComparator orders by, newest or best rated first: the release year (the grid's own), the rating. */
        @JvmStatic
        fun releaseSortKey(viewModel: MovieLibraryViewModel, movie: Movie): String = movie.year ?: movie.releaseDate?.take(4).orEmpty()
        @JvmStatic
        fun ratingSortKey(movie: Movie): Float = movie.rating

        /** Why [name] can't name a group of [groups] (the group [id] being renamed aside); null when it can. */
        fun groupNameError(groups: List<Category>, id: Long?, name: String): String? = when {
            name.isBlank() -> "Group name can't be empty"
            groups.any { it.id != id && it.name.equals(name, ignoreCase = true) } -> "A group named $name already exists"
            else -> null
        }

        const val FULL_LIBRARY = "__full_library__"
        private const val PAGE_SIZE = 60
        const val SHELF_SIZE = 12
    }
}
