/*
 * Sort orders for a library page, used as LibraryBrowseQuery.sortBy (default LIBRARY).
 */
package app.brarevel.domain.model

enum class LibrarySortBy {
    LIBRARY,
    TITLE,
    RELEASE,
    UPDATED,
    RATING,
    WATCH_COUNT,
}
