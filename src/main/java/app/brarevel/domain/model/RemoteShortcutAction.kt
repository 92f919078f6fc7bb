/*
 * Actions a color key can run, each with the string it is stored under. The companion reads a
 * stored value back, so persisted settings map back to a constant.
 */
package app.brarevel.domain.model

/** What a programmable color key of the remote does. */
enum class RemoteShortcutAction(val storageValue: String) {
    NONE("none"),
    OPEN_GUIDE("open_guide"),
    OPEN_PLAYER_CONTROLS("open_player_controls"),
    OPEN_CHANNEL_INFO("open_channel_info"),
    LAST_CHANNEL("last_channel"),
    NEXT_CHANNEL("next_channel"),
    PREVIOUS_CHANNEL("previous_channel"),
    OPEN_CHANNEL_LIST("open_channel_list"),
    OPEN_CATEGORY_LIST("open_category_list"),
    ADD_TO_SPLIT_SCREEN("add_to_split_screen"),
    TOGGLE_FAVORITE("toggle_favorite"),
    PLAY_CHANNEL("play_channel"),
    PIN_CATEGORY("pin_category"),
    TOGGLE_CATEGORY_LOCK("toggle_category_lock"),
    HIDE_CATEGORY("hide_category");

    companion object {
        /** The action stored under [value], or null when nothing matches. */
        @JvmStatic
        fun fromStorage(value: String?): RemoteShortcutAction? {
            // A null input returns null before any lookup, and whitespace around the value is
            // dropped, so " open_guide " still matches.
            val trimmed = value?.trim() ?: return null
            // Either form matches, case-sensitively: "open_guide" and "OPEN_GUIDE" both give
            // OPEN_GUIDE, while "Open_Guide" or an unknown string gives null.
            return entries.firstOrNull { it.storageValue == trimmed || it.name == trimmed }
        }
    }
}
