package app.brarevel.domain.model

enum class AppLandingDestination(val storageValue: String) {
    HOME("home"),
    LIVE_TV("live_tv"),
    FIRST_FAVORITE_LIVE("first_favorite_live"),
    LAST_WATCHED_LIVE("last_watched_live"),
    MOVIES("movies"),
    SERIES("series"),
    GUIDE("guide"),
    DOWNLOADS("downloads"),
    PLUGINS("plugins"),
    SETTINGS("settings");

    companion object {
        /** Reads a stored value back; a missing or unknown value gives the live TV screen. */
        @JvmStatic
        fun fromStorage(value: String?): AppLandingDestination =
            entries.firstOrNull { it.storageValue == value || it.name == value } ?: LIVE_TV
    }
}
