package app.brarevel.prefs

/**
 * The licence tier of the app: FREE until a purchase is verified, PRO once it is. Premium
 * features check for PRO.
 */
enum class AppTier {
    FREE,
    PRO,
}
