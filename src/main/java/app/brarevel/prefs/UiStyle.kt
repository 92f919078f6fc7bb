package app.brarevel.prefs

/**
 * The look of the browse screens: MODERN (the default) or CLASSIC; stored by its name, and a stored
 * name that is unknown reads as MODERN.
 */
enum class UiStyle {
    MODERN,
    CLASSIC;

    companion object {
        @JvmStatic
        fun fromName(name: String?): UiStyle = entries.firstOrNull { it.name == name } ?: MODERN
    }
}
