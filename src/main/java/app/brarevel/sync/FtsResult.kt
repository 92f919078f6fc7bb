package app.brarevel.sync

/** Full-text search outcome: the matching [hits], possibly none. */
data class FtsResult(val hits: List<SearchResultEntity>) : SourceMarker
