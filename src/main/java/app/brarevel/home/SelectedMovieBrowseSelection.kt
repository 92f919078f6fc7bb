package app.brarevel.home

import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy

data class SelectedMovieBrowseSelection(
    val selectedCategory: String?,
    val loadLimit: Int,
    val query: String,
    val filterType: LibraryFilterType,
    val sortBy: LibrarySortBy
)

/** The grid's selection under the name MovieLoadFlow gives it. */
typealias MovieSelection = SelectedMovieBrowseSelection

/** The library's filter under the name MovieLoadFlow gives it. */
typealias LibraryFilter = LibraryFilterType
