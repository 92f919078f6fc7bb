package app.brarevel.util3

import app.brarevel.domain.model.LibraryFilterType
import app.brarevel.domain.model.LibrarySortBy

/** The label of a library's filter and sort, moved out of the R8-merged [FontFileMapper] bundle (same member, same behaviour). */
object LibraryLabels {
    /**
     * Null only for ALL with LIBRARY. FAVORITES with TITLE gives "Favorites · A-Z"; ALL with
     * RATING gives "Rating".
     */
    @JvmStatic
    fun buildLibraryLabel(filter: LibraryFilterType, sort: LibrarySortBy): String? { val filterLabel=when(filter){LibraryFilterType.ALL->null;LibraryFilterType.FAVORITES->"Favorites";LibraryFilterType.IN_PROGRESS->"Resume";LibraryFilterType.UNWATCHED->"Unwatched";LibraryFilterType.RECENTLY_UPDATED->"Recent";LibraryFilterType.TOP_RATED->"Top Rated"}; val sortLabel=when(sort){LibrarySortBy.LIBRARY->null;LibrarySortBy.TITLE->"A-Z";LibrarySortBy.RELEASE->"Newest";LibrarySortBy.UPDATED->"Updated";LibrarySortBy.RATING->"Rating";LibrarySortBy.WATCH_COUNT->"Recent Activity"}; return listOfNotNull(filterLabel,sortLabel).joinToString(" · ").takeIf { it.isNotEmpty() } }
}
