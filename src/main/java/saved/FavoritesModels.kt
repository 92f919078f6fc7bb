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

/** How many entries each part of the screen holds; [total] is the three favourite kinds together. */
data class FavoritesSummary(
    val liveCount: Int,
    val movieCount: Int,
    val seriesCount: Int,
    val groupCount: Int,
    val continueWatchingCount: Int,
    val recentLiveCount: Int,
    val total: Int,
)

/** How many entries each preset other than [FavoritePreset.DEFAULT] would show. */
data class PresetSummary(
    val live: Int,
    val movies: Int,
    val series: Int,
    val continueWatching: Int,
    val recentLive: Int,
    val all: Int,
)
