/*
 * Holds the browse inputs for a series screen: an optional chosen category, the load limit, the
 * search query, the filter and the sort order.
 */
package app.brarevel.series

import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy

data class SelectedSeriesBrowseSelection(
    val selectedCategory: String?,
    val loadLimit: Int,
    val query: String,
    val filterType: LibraryFilterType,
    val sortBy: LibrarySortBy
)
