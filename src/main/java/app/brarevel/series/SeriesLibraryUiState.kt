package app.brarevel.series

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.Series
import app.brarevel.home.keptByMasks
import app.brarevel.prefs.UiStyle
import kotlin.math.absoluteValue

/**
 * The series library screen. With no selected category the [shelves] are shown;
 * a category name, or the whole library, shows [series] filtered, sorted and searched.
 */
data class SeriesLibraryUiState(
    val provider: Provider? = null,
    val selectedCategoryName: String? = null,
    val series: List<Series> = emptyList(),
    val favorites: List<Series> = emptyList(),
    /** The shelves shown with no category chosen (HomeShelvesUpdater: favourites, continue watching, top rated, newest; empty ones left out). */
    val shelves: Map<SeriesShelf, List<Series>> = emptyMap(),
    val query: String = "",
    val filterType: LibraryFilterType = LibraryFilterType.ALL,
    val sortBy: LibrarySortBy = LibrarySortBy.LIBRARY,
    val isLoading: Boolean = true,
    val showFilters: Boolean = false,
    val hideHeader: Boolean = false,
    val selectionMode: Boolean = false,
    /** Why the catalog failed to load (SeriesLoadErrorHandler). */
    val error: String? = null,
    val statusMessage: String? = null,
    /** The parental level (0 off; 1-2: protected content asks the PIN; 3 and up: it is hidden). */
    val parentalMode: Int = 0,
    /** The active provider's categories unlocked with the PIN for this session (positive ids). */
    val unlockedCategoryIds: Set<Long> = emptySet(),
    /** The category whose menu (hide, rename, delete) is open. */
    val menuCategory: Category? = null,
    /** The user's group being renamed, with the error of the last name tried. */
    val showRenameDialog: Boolean = false,
    val renameTarget: Category? = null,
    val renameError: String? = null,
    /** The look of the browse screens (QueryUpdateCoroutine, SearchQueryUpdater write it; CLASSIC or MODERN). */
    val uiStyle: UiStyle = UiStyle.MODERN,
    /** The name typed for the group being renamed (the library's action 6 saves it). */
    val editingCategoryName: String? = null,
    /** The user's group whose deletion waits for confirmation. */
    val showDeleteDialog: Boolean = false,
    val deleteTarget: Category? = null,
    /** The series of an opened category read through its favourites (a user's group). */
    val isSelecting: Boolean = false,
    val selectionCategory: Category? = null,
    val selectionSeries: List<Series> = emptyList(),
    /** The series whose groups are shown (a new group also receives it), and the groups (negated ids) it is in. */
    val showGroupDialog: Boolean = false,
    val selectedSeries: Series? = null,
    val groups: List<Long> = emptyList(),
    /** Whether any provider is set up (ListStateUpdater writes it from the provider list). */
    val hasProviders: Boolean = false,
    /** Whether a provider is active (ProviderSelectionUpdater writes it), and whether its options may be offered. */
    val hasActiveProvider: Boolean = false,
    val providerOptionEnabled: Boolean = false,
    /** The active provider's categories the user hid (SetStateUpdater writes them). */
    val hiddenCategoryIds: Set<Long> = emptySet(),
    /** The catalog (SeriesLoadErrorHandler: SeriesCatalogLoader 2, 3 and SeriesCatalogStateUpdater 1): the provider's categories less the hidden ones, the names of those and the user's groups, the series by category name and the counts. */
    val providerCategories: List<Category> = emptyList(),
    val categories: List<String> = emptyList(),
    val rows: Map<String, List<Series>> = emptyMap(),
    val categoryCounts: Map<String, Int> = emptyMap(),
    val libraryCount: Int = 0,
    val isLoadingRows: Boolean = true,
    val isLoadingPreviewRows: Boolean = false,
    val hasMorePreviewRows: Boolean = false,
    /** The user's groups of series, as categories with negated ids (SeriesCatalogStateUpdater 0). */
    val customCategories: List<Category> = emptyList(),
    /** The category the catalog's pages follow, and its page (SeriesCatalogStateUpdater 2). */
    val selectedCategory: String? = null,
    val categoryMovies: List<Series> = emptyList(),
    val categoryPage: Int = 0,
    val categoryTotal: Int = 0,
    val categoryHasMore: Boolean = false,
    val categoryLoading: Boolean = false,
    val isReorderingCategories: Boolean = false,
    val reorderedCategories: List<Category> = emptyList(),
    val loadedItems: List<Series> = emptyList(),
    val focusedIndex: Int = 0,
) {
    /** The categories listed: from parental level 3 on the adult and user-protected ones leave; the user's groups follow the provider's. */
    val categoryList: List<Category> get() = providerCategories.filterNot(CategoryFilter(2, this)) + customCategories

    /** The user's groups, which a category picked by name is looked up in after the provider's (ProviderSetupDispatcher 10). */
    val favoriteCategories: List<Category> get() = customCategories

    /** The categories the catalog knows by name (a selection named by none of them is cleared). */
    val allCategories: List<Category> get() = categoryList

    /** The category a selection of which the catalog never clears. */
    val defaultCategory: String get() = SeriesLibraryViewModel.FULL_LIBRARY

    /** The category the classic layout shows (ClassicSeriesLauncher chooses it): the chosen one, else the whole library. */
    val seriesId: String get() = selectedCategoryName ?: SeriesLibraryViewModel.FULL_LIBRARY

    /** True when [category] waits behind the parental PIN. */
    fun isLocked(category: Category): Boolean = CategoryFilter(0, this)(category)

    /** True when [series] waits behind the parental PIN (it opens once its category is unlocked). */
    fun isLocked(series: Series): Boolean = CategoryFilter(3, this)(series)

    /** [series] less, from parental level 3 on, the adult and user-protected ones whose category is not unlocked. */
    fun shown(series: List<Series>): List<Series> =
        if (parentalMode < 3) series
        else series.filterNot { (it.isAdult || it.isUserProtected) && (SeriesCategoryIdRefProperty.get(it) as Long?)?.absoluteValue !in unlockedCategoryIds }

    companion object {
        /**
         * Java pieces replace fields through this static copy (SearchQueryUpdater, LibraryActionHandler), in the first commit's order of 42 fields: value i is
         * field i + 2, and a set bit of mask1 (fields 0-31) or mask2 (fields 32-41) keeps that field. The written state
         * holds field 12 (the provider's options offered), 16 (the browse style), 19 (any provider set up), 20 (a provider
         * active), 21 (the selection of titles), 25 (the hidden categories), 27 (the category whose menu is open), 33-35
         * (the rename dialog: shown, its group, the name typed) and 36-37 (the delete dialog: shown, its group); the other
         * fields are not held here.
         */
        @JvmStatic
        @JvmName("copy\$default")
        @Suppress("UNUSED_PARAMETER")
        fun copyDefault(state: SeriesLibraryUiState, v0: Any?, v1: Any?, v2: Any?, v3: Any?, v4: Any?, v5: Any?, v6: Any?, v7: Any?, v8: Any?, v9: Any?, v10: Any?, v11: Any?, v12: Any?, v13: Any?, v14: Any?, v15: Any?, v16: Any?, v17: Any?, v18: Any?, v19: Any?, v20: Any?, v21: Any?, v22: Any?, v23: Any?, v24: Any?, v25: Any?, v26: Any?, v27: Any?, v28: Any?, v29: Any?, v30: Any?, v31: Any?, v32: Any?, v33: Any?, v34: Any?, v35: Any?, v36: Any?, v37: Any?, v38: Any?, v39: Any?, mask1: Int, mask2: Int): SeriesLibraryUiState {
            val kept = { field: Int -> keptByMasks(field, mask1, mask2) }
            @Suppress("UNCHECKED_CAST")
            return state.copy(
                providerOptionEnabled = if (kept(12)) state.providerOptionEnabled else v10 as Boolean,
                uiStyle = if (kept(16)) state.uiStyle else v14 as UiStyle,
                hasProviders = if (kept(19)) state.hasProviders else v17 as Boolean,
                hasActiveProvider = if (kept(20)) state.hasActiveProvider else v18 as Boolean,
                selectionMode = if (kept(21)) state.selectionMode else v19 as Boolean,
                hiddenCategoryIds = if (kept(25)) state.hiddenCategoryIds else v23 as Set<Long>,
                menuCategory = if (kept(27)) state.menuCategory else v25 as Category?,
                showRenameDialog = if (kept(33)) state.showRenameDialog else v31 as Boolean,
                renameTarget = if (kept(34)) state.renameTarget else v32 as Category?,
                editingCategoryName = if (kept(35)) state.editingCategoryName else v33 as String?,
                showDeleteDialog = if (kept(36)) state.showDeleteDialog else v34 as Boolean,
                deleteTarget = if (kept(37)) state.deleteTarget else v35 as Category?,
            )
        }
    }
}
