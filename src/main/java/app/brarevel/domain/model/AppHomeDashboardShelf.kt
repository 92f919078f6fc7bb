package app.brarevel.domain.model

/** The shelves of the home dashboard, in the order the user chose; a shelf left out is hidden. */
enum class AppHomeDashboardShelf(val storageValue: String) {
    FAVORITE_CHANNELS("favorite_channels"),
    RECENT_CHANNELS("recent_channels"),
    LIVE_SHORTCUTS("live_shortcuts"),
    CONTINUE_WATCHING("continue_watching"),
    RECENT_MOVIES("recent_movies"),
    RECENT_SERIES("recent_series"),
    FAVORITE_MOVIES("favorite_movies"),
    FAVORITE_SERIES("favorite_series"),
    CONTINUE_WATCHING_MOVIES("continue_watching_movies"),
    CONTINUE_WATCHING_SERIES("continue_watching_series"),
    TOP_RATED_MOVIES("top_rated_movies"),
    RECOMMENDED_MOVIES("recommended_movies");

    companion object {
        @JvmStatic
        val defaultOrder: List<AppHomeDashboardShelf> = entries.toList()

        /** The shelf stored under [value], or null when nothing matches. */
        @JvmStatic
        fun fromStorage(value: String?): AppHomeDashboardShelf? =
            entries.firstOrNull { it.storageValue == value || it.name == value }

        /** Drops repeats, keeping the first place of each. */
        @JvmStatic
        fun normalizeForStorage(shelves: List<AppHomeDashboardShelf>): List<AppHomeDashboardShelf> =
            shelves.distinct()
    }
}
