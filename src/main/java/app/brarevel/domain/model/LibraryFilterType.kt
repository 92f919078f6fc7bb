/*
 * Filters for a library page, used as LibraryBrowseQuery.filterBy (default ALL).
 */
package app.brarevel.domain.model

enum class LibraryFilterType {
    ALL,
    FAVORITES,
    IN_PROGRESS,
    UNWATCHED,
    TOP_RATED,
    RECENTLY_UPDATED,
}
