package app.brarevel.prefs

/**
 * Whether the player's info overlay stays on screen or hides itself; stored by its name, and a
 * stored name that is unknown reads as the default, HIDE.
 */
enum class OverlayVisibility {
    ALWAYS_VISIBLE,
    HIDE;

    companion object {
        @JvmStatic
        fun fromName(name: String?): OverlayVisibility = entries.firstOrNull { it.name == name } ?: HIDE
    }
}
