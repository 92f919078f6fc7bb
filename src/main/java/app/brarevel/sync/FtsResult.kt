package app.brarevel.sync

import app.brarevel.data.local.entity.SearchResultEntity

/** Full-text search outcome: the matching [hits], possibly none. */
data class FtsResult(val hits: List<SearchResultEntity>) : SourceMarker
