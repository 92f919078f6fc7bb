package app.brarevel.series

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.Series
import kotlin.math.absoluteValue

/**
 * The series library screen. With no selected category the shelves (favourites, newest) are shown;
 * a category name, or the whole library, shows [series] filtered, sorted and searched.
 */
data class SeriesLibraryUiState(
    val provider: Provider? = null,
    val categories: List<Category> = emptyList(),
    val selectedCategoryName: String? = null,
    val series: List<Series> = emptyList(),
    val favorites: List<Series> = emptyList(),
    val freshSeries: List<Series> = emptyList(),
    val query: String = "",
    val filterType: LibraryFilterType = LibraryFilterType.ALL,
    val sortBy: LibrarySortBy = LibrarySortBy.LIBRARY,
    val isLoading: Boolean = true,
    val showFilters: Boolean = false,
    val hideHeader: Boolean = false,
    val selectionMode: Boolean = false,
    val errorMessage: String? = null,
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
) {
    val hasActiveProvider: Boolean get() = provider != null

    /** True when [category] waits behind the parental PIN. */
    fun isLocked(category: Category): Boolean = CategoryFilter(0, this)(category)

    /** True when [series] waits behind the parental PIN (it opens once its category is unlocked). */
    fun isLocked(series: Series): Boolean = CategoryFilter(3, this)(series)

    /** [series] less, from parental level 3 on, the adult and user-protected ones whose category is not unlocked. */
    fun shown(series: List<Series>): List<Series> =
        if (parentalMode < 3) series
        else series.filterNot { (it.isAdult || it.isUserProtected) && it.categoryId?.absoluteValue !in unlockedCategoryIds }
}
