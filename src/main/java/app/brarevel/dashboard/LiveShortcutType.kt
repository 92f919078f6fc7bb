package app.brarevel.dashboard

/**
 * Kind of a live shortcut on the dashboard: the last watched channel group (its categoryId is
 * set), the favourite channels, the recently watched channels, or all channels.
 */
enum class LiveShortcutType {
    LAST_GROUP,
    FAVORITES,
    RECENT,
    ALL_CHANNELS,
}
