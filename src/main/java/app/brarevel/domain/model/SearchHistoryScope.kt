package app.brarevel.domain.model

/** Which search tab a remembered query belongs to. */
enum class SearchHistoryScope {
    ALL,
    LIVE,
    MOVIES,
    SERIES,
}
