package app.brarevel.search

import app.brarevel.domain.model.Provider

/**
 * What one search runs with: the active [provider] (none: nothing is searched), the typed [query],
 * the selected [tab], the parental control [level] and the categories unlocked for this session.
 */
data class SearchFilterParams(
    val provider: Provider?,
    val query: String,
    val tab: SearchHistoryRequest,
    val level: Int,
    val unlockedCategories: Set<Long>,
)
