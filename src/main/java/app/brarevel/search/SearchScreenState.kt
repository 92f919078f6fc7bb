package app.brarevel.search

/**
 * The state of a search screen whose composables are lost, as `tasks/SearchQueryToggle` reads it: its
 * [searchState], with the query in progress.
 */
data class SearchScreenState(val searchState: SearchQueryState = SearchQueryState())

/** The query in progress of a search, or null when none runs. */
data class SearchQueryState(val activeQuery: String? = null)
