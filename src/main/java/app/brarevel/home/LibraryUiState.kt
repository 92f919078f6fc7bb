package app.brarevel.home

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Provider
import app.brarevel.prefs.UiStyle
import kotlin.math.absoluteValue

/**
 * The movie library screen. With no selected category the shelves are shown; a category name, or
 * the whole library, shows the grid of [movies], loaded page by page (isPreviewLoading while a page
 * loads, hasMorePreview while pages remain).
 */
data class LibraryUiState(
    val provider: Provider? = null,
    val categories: List<Category> = emptyList(),
    val selectedCategoryName: String? = null,
    val movies: List<Movie> = emptyList(),
    val continueWatching: List<PlaybackHistory> = emptyList(),
    val favorites: List<Movie> = emptyList(),
    /** The shelves HomeSectionsLoader fills; a shelf with no movies has no key. */
    val sections: Map<InsertEntityBlock, List<Movie>> = emptyMap(),
    val filterType: LibraryFilterType = LibraryFilterType.ALL,
    val sortBy: LibrarySortBy = LibrarySortBy.LIBRARY,
    val totalCount: Int = 0,
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val isPreviewLoading: Boolean = false,
    val hasMorePreview: Boolean = false,
    val hideHeader: Boolean = false,
    val selectionMode: Boolean = false,
    val errorMessage: String? = null,
    val message: String? = null,
    /** The parental level (0 off; 1-2: protected content asks the PIN; 3 and up: it is hidden). */
    val parentalLockLevel: Int = 0,
    /** The active provider's categories unlocked with the PIN for this session (positive ids). */
    val unlockedCategoryIds: Set<Long> = emptySet(),
    /** The category whose menu is open; the user's group being renamed or deleted, with the error of the last name tried. */
    val categoryMenuTarget: Category? = null,
    val showRenameDialog: Boolean = false,
    val categoryToRename: Category? = null,
    val renameError: String? = null,
    /** The look of the browse screens (QueryUpdateCoroutine, SearchQueryUpdater write it; CLASSIC or MODERN). */
    val uiStyle: UiStyle = UiStyle.MODERN,
    /** The name typed for the group being renamed (the library's action 6 saves it). */
    val editedValue: String? = null,
    val showDeleteDialog: Boolean = false,
    val categoryToDelete: Category? = null,
    /** Why the last name tried for a new group was refused. */
    val createCategoryError: String? = null,
    /** The movie whose groups are shown (a new group also receives it), and the groups (negated ids) it is in. */
    val isDetailOpen: Boolean = false,
    val selectedMovie: Movie? = null,
    val movieGroups: List<Long> = emptyList(),
    /** The movies of the opened user's group. */
    val categoryMoviesCategory: Category? = null,
    val categoryMovies: List<Movie> = emptyList(),
    val isCategoryMoviesLoading: Boolean = false,
    /** The text searched (QueryUpdateCoroutine writes it from the search field). */
    val query: String = "",
    /** Whether any provider is set up (LibraryEmptyStateUpdater writes it from the provider list). */
    val hasProviders: Boolean = false,
    /** The active provider's categories the user hid (LibrarySelectionUpdater writes them). */
    val hiddenCategoryIds: Set<Long> = emptySet(),
    /** The active provider's categories less the hidden ones (StateCollector 0, from observeState's loadData). */
    val categoryList: List<Category> = emptyList(),
    /** The other fields of the first commit's 40-field state that StateCollector writes (modes 1 to 4: a catalog preview, a page window, a profile's categories, a page index); nothing feeds those modes. */
    val selectedCategory: String? = null,
    val lastCategory: String? = null,
    val grouped: Map<String, List<Movie>> = emptyMap(),
    val categoryNames: List<String> = emptyList(),
    val categoryCounts: Map<String, Int> = emptyMap(),
    val libraryCount: Int = 0,
    val providerCategories: List<Category> = emptyList(),
    val isLoadingPreview: Boolean = false,
    val sectionItems: List<Movie> = emptyList(),
    val error: String? = null,
    val items: List<Movie> = emptyList(),
    val limit: Int = 0,
    val offset: Int = 0,
    val hasMore: Boolean = false,
    val isLoadingMore: Boolean = false,
    /** Whether the sort menu shows (the first commit's close of it, guide/PlayerActionReference 4; no built screen opens one). */
    val isSortMenuVisible: Boolean = false,
    val profileCategories: List<Any> = emptyList(),
    val pageIndex: Int = 0,
    /** The name the first commit's NameEmitAction hands on (its caller is lost; nothing sets it). */
    @JvmField val name: String? = null,
    /** The provider list and the provider chosen in it, which the first commit's LoadProvidersJob keeps (its caller is lost; nothing reads them). */
    val providers: List<Provider> = emptyList(),
    val currentProvider: Provider? = null,
) {
    /** How many movies of [totalCount] the grid holds. */
    val loadedCount: Int get() = movies.size

    /** The category the classic layout shows (CategoryLoadCoroutine chooses it): the chosen one, else the whole library. */
    val selectedId: String get() = selectedCategoryName ?: MovieLibraryViewModel.FULL_LIBRARY

    /** The grid's title: the category's name, or null on the shelves. */
    val headerTitle: String? get() = selectedCategoryName

    /** True when [category] waits behind the parental PIN. */
    fun isLocked(category: Category): Boolean = AdultFilterPredicate(this, 0)(category)

    /** True when [movie] waits behind the parental PIN (it opens once its category is unlocked). */
    fun isLocked(movie: Movie): Boolean = AdultFilterPredicate(this, 5)(movie)

    /** [movies] less, from parental level 3 on, the adult and user-protected ones whose category is not unlocked. */
    fun shown(movies: List<Movie>): List<Movie> =
        if (parentalLockLevel < 3) movies
        else movies.filterNot { (it.isAdult || it.isUserProtected) && (MovieCategoryIdProperty.get(it) as Long?)?.absoluteValue !in unlockedCategoryIds }

    companion object {
        /**
         * Java pieces replace fields through this static copy (QueryUpdateCoroutine, LibraryActionTask), in the first commit's order of 42 fields: value i is
         * field i + 2, and a set bit of mask1 (fields 0-31) or mask2 (fields 32-41) keeps that field. The written state
         * holds field 16 (the browse style), 19 (any provider set up), 21 (the selection of titles), 25 (the hidden
         * categories), 27 (the category whose menu is open), 33-35 (the rename dialog: shown, its group, the name typed)
         * and 36-37 (the delete dialog: shown, its group); the other fields are not held here.
         */
        @JvmStatic
        @JvmName("copy")
        @Suppress("UNUSED_PARAMETER")
        fun copyDefault(state: LibraryUiState, v0: Any?, v1: Any?, v2: Any?, v3: Any?, v4: Any?, v5: Any?, v6: Any?, v7: Any?, v8: Any?, v9: Any?, v10: Any?, v11: Any?, v12: Any?, v13: Any?, v14: Any?, v15: Any?, v16: Any?, v17: Any?, v18: Any?, v19: Any?, v20: Any?, v21: Any?, v22: Any?, v23: Any?, v24: Any?, v25: Any?, v26: Any?, v27: Any?, v28: Any?, v29: Any?, v30: Any?, v31: Any?, v32: Any?, v33: Any?, v34: Any?, v35: Any?, v36: Any?, v37: Any?, v38: Any?, v39: Any?, mask1: Int, mask2: Int): LibraryUiState {
            val kept = { field: Int -> keptByMasks(field, mask1, mask2) }
            @Suppress("UNCHECKED_CAST")
            return state.copy(
                uiStyle = if (kept(16)) state.uiStyle else v14 as UiStyle,
                hasProviders = if (kept(19)) state.hasProviders else v17 as Boolean,
                selectionMode = if (kept(21)) state.selectionMode else v19 as Boolean,
                hiddenCategoryIds = if (kept(25)) state.hiddenCategoryIds else v23 as Set<Long>,
                categoryMenuTarget = if (kept(27)) state.categoryMenuTarget else v25 as Category?,
                showRenameDialog = if (kept(33)) state.showRenameDialog else v31 as Boolean,
                categoryToRename = if (kept(34)) state.categoryToRename else v32 as Category?,
                editedValue = if (kept(35)) state.editedValue else v33 as String?,
                showDeleteDialog = if (kept(36)) state.showDeleteDialog else v34 as Boolean,
                categoryToDelete = if (kept(37)) state.categoryToDelete else v35 as Category?,
            )
        }
    }
}

/** Whether the static copy of the library states keeps [field]: a set bit of mask1 (fields 0-31) or mask2 (32-41). */
internal fun keptByMasks(field: Int, mask1: Int, mask2: Int): Boolean =
    if (field < 32) mask1 and (1 shl field) != 0 else mask2 and (1 shl (field - 32)) != 0
