/*
 * Content kinds; declaration order is Category.sortOrder, so reordering changes sorting.
 */
package app.brarevel.domain.model

enum class ContentType {
    LIVE,
    MOVIE,
    SERIES,
    SERIES_EPISODE,
}
