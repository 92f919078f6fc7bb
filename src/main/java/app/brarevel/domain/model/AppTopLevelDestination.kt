package app.brarevel.domain.model

/** The main navigation tabs. The user picks which appear and in what order; required ones always stay. */
enum class AppTopLevelDestination(val storageValue: String, val isRequired: Boolean = false) {
    HOME("home"),
    LIVE_TV("live_tv"),
    MOVIES("movies"),
    SERIES("series"),
    DOWNLOADS("downloads"),
    GUIDE("guide"),
    SEARCH("search"),
    PLUGINS("plugins"),
    SETTINGS("settings", isRequired = true);

    companion object {
        @JvmStatic
        val defaultOrder: List<AppTopLevelDestination> = entries.toList()

        /** The destination stored under [value], or null when nothing matches. */
        @JvmStatic
        fun fromStorage(value: String?): AppTopLevelDestination? =
            entries.firstOrNull { it.storageValue == value || it.name == value }

        /** Drops repeats, keeping the first place of each, and appends any required destination left out. */
        @JvmStatic
        fun normalizeForStorage(destinations: List<AppTopLevelDestination>): List<AppTopLevelDestination> {
            val result = destinations.distinct().toMutableList()
            for (destination in entries) {
                if (destination.isRequired && destination !in result) result.add(destination)
            }
            return result
        }

        /**
         * Keeps [landing] when its tab is in [order]; otherwise lands on the first tab of [order]
         * that can be a landing destination.
         */
        @JvmStatic
        fun resolveLandingDestination(
            landing: AppLandingDestination,
            order: List<AppTopLevelDestination>,
        ): AppLandingDestination {
            val normalized = normalizeForStorage(order)
            if (landingTab(landing) in normalized) return landing
            for (destination in normalized) {
                val candidate = landingFor(destination)
                if (candidate != null) return candidate
            }
            return AppLandingDestination.SETTINGS
        }

        private fun landingTab(landing: AppLandingDestination): AppTopLevelDestination = when (landing) {
            AppLandingDestination.HOME -> HOME
            AppLandingDestination.LIVE_TV,
            AppLandingDestination.FIRST_FAVORITE_LIVE,
            AppLandingDestination.LAST_WATCHED_LIVE -> LIVE_TV
            AppLandingDestination.MOVIES -> MOVIES
            AppLandingDestination.SERIES -> SERIES
            AppLandingDestination.GUIDE -> GUIDE
            AppLandingDestination.DOWNLOADS -> DOWNLOADS
            AppLandingDestination.PLUGINS -> PLUGINS
            AppLandingDestination.SETTINGS -> SETTINGS
        }

        private fun landingFor(destination: AppTopLevelDestination): AppLandingDestination? = when (destination) {
            HOME -> AppLandingDestination.HOME
            LIVE_TV -> AppLandingDestination.LIVE_TV
            MOVIES -> AppLandingDestination.MOVIES
            SERIES -> AppLandingDestination.SERIES
            DOWNLOADS -> AppLandingDestination.DOWNLOADS
            GUIDE -> AppLandingDestination.GUIDE
            SEARCH -> null
            PLUGINS -> AppLandingDestination.PLUGINS
            SETTINGS -> AppLandingDestination.SETTINGS
        }
    }
}
