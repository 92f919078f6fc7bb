package app.brarevel.dashboard

/**
 * Live shortcut shown on the dashboard; categoryId may be null.
 */
data class DashboardLiveShortcut(
    val label: String,
    val detail: String,
    val categoryId: Long?,
    val type: LiveShortcutType,
) {
    /** One shortcut a group: the last watched group is not listed again among the user's groups. */
    val key: Any get() = categoryId ?: label
}
