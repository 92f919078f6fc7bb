package app.brarevel.prefs

/**
 * The licence tier of the app: FREE until a purchase is verified, PRO once it is. Premium
 * features check for PRO.
 */
enum class AppTier {
    FREE,
    PRO;

    companion object {
        /** A stored tier read back by its name; a missing or unknown name reads as FREE. */
        @JvmStatic
        fun fromName(name: String?): AppTier = entries.firstOrNull { it.name == name } ?: FREE
    }
}
