package app.brarevel.dashboard

/**
 * Kind of a live shortcut on the dashboard: the last watched channel group or one of the user's
 * groups (their categoryId is set), the favourite channels, the recently watched channels, or all
 * channels.
 */
enum class LiveShortcutType {
    LAST_GROUP,
    CUSTOM_GROUP,
    FAVORITES,
    RECENT,
    ALL_CHANNELS,
}
