package app.brarevel.home

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Provider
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
    val freshMovies: List<Movie> = emptyList(),
    val topRatedMovies: List<Movie> = emptyList(),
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
) {
    /** How many movies of [totalCount] the grid holds. */
    val loadedCount: Int get() = movies.size

    /** The grid's title: the category's name, or null on the shelves. */
    val headerTitle: String? get() = selectedCategoryName

    /** True when [category] waits behind the parental PIN. */
    fun isLocked(category: Category): Boolean = AdultFilterPredicate(this, 0)(category)

    /** True when [movie] waits behind the parental PIN (it opens once its category is unlocked). */
    fun isLocked(movie: Movie): Boolean = AdultFilterPredicate(this, 5)(movie)

    /** [movies] less, from parental level 3 on, the adult and user-protected ones whose category is not unlocked. */
    fun shown(movies: List<Movie>): List<Movie> =
        if (parentalLockLevel < 3) movies
        else movies.filterNot { (it.isAdult || it.isUserProtected) && it.categoryId?.absoluteValue !in unlockedCategoryIds }
}
