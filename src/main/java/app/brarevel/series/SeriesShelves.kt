package app.brarevel.series

import app.brarevel.domain.model.Series

/** The series library's shelves, in the order HomeShelvesUpdater keeps them. */
enum class SeriesShelf { FAVORITES, CONTINUE, TOP_RATED, FRESH }

/** A favourite's or a history entry's series as HomeShelvesUpdater reads it: its time, its position and whether it was seen to the end or hidden. */
data class HomeShelfEntry(
    val seriesId: Long,
    val updatedAt: Long,
    val positionMs: Long = 0L,
    val completed: Boolean = false,
    val isHidden: Boolean = false,
)

/** HomeShelvesUpdater's input: the favourites' and the history's entries, and the best rated and newest series. */
data class HomeShelfInput(
    val favoriteEntries: List<HomeShelfEntry>,
    val recentEntries: List<HomeShelfEntry>,
    val topRated: List<Series>,
    val fresh: List<Series>,
)
