package app.brarevel.dashboard

/**
 * Kind of a live shortcut on the dashboard: one that opens a channel category (its categoryId is
 * set) or one that opens the live channel list as a whole (no categoryId).
 */
enum class LiveShortcutType {
    CATEGORY,
    ALL_CHANNELS,
}
