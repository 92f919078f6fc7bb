package app.brarevel.search

import app.brarevel.R
import app.brarevel.domain.model.SearchHistoryScope

/** A tab of the search screen: which content types the search shows, with its title. */
enum class SearchHistoryRequest(val titleRes: Int) {
    ALL(R.string.categories_all),
    LIVE(R.string.search_section_channels),
    MOVIES(R.string.search_section_movies),
    SERIES(R.string.search_section_series),
}

/** The scope under which the queries of this tab are remembered. */
fun SearchHistoryRequest.toHistoryScope(): SearchHistoryScope = when (this) {
    SearchHistoryRequest.ALL -> SearchHistoryScope.ALL
    SearchHistoryRequest.LIVE -> SearchHistoryScope.LIVE
    SearchHistoryRequest.MOVIES -> SearchHistoryScope.MOVIES
    SearchHistoryRequest.SERIES -> SearchHistoryScope.SERIES
}
