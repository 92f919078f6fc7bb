package saved

/** Whose favourites the screen lists: the active provider's, or those of every provider. */
enum class ProviderScope {
    SINGLE,
    COMBINED,
}

/** Which sections the screen shows; each preset's count is in [PresetSummary]. */
enum class FavoritePreset {
    DEFAULT,
    LIVE,
    MOVIES,
    SERIES,
    CONTINUE_WATCHING,
    RECENT_LIVE,
}

/** Which favourites of a section are kept: all, those of the main list, or those in a group. */
enum class FavoriteFilter {
    ALL,
    MAIN_LIST,
    GROUPED,
}

/** The order of a section: the user's saved order, newest first, or by title. */
enum class FavoriteSort {
    ALL_SAVED,
    RECENTLY_ADDED,
    TITLE,
}

/** How many entries each part of the screen holds; [total] and the three kinds count the main list. */
data class FavoritesSummary(
    val total: Int,
    val liveCount: Int,
    val movieCount: Int,
    val seriesCount: Int,
    val groupCount: Int,
    val continueWatchingCount: Int,
    val recentLiveCount: Int,
)

/** How many entries each preset would show: the main list, the history lists, its movies and series, the groups. */
data class PresetSummary(
    val all: Int,
    val continueWatching: Int,
    val recentLive: Int,
    val movies: Int,
    val series: Int,
    val groups: Int,
)
