package app.brarevel.series

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.Series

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
) {
    val hasActiveProvider: Boolean get() = provider != null
}
