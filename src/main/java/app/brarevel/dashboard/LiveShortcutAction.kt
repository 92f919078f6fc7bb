package app.brarevel.dashboard

/**
 * The live shortcuts row's click (the merged `d0.U_2` case 1 that the first commit's home/DashboardShelfItem builds
 * over the shelf's open action; that class is in no file): a group's shortcut (the last watched one, a user's group)
 * opens that group on the live screen; the favourites and the recent channels open their lists as their shelves'
 * headings do ([ShelfNavigationAction] 4 and 6); all channels opens the live screen.
 */
class LiveShortcutAction(private val onOpenShelf: (String) -> Unit) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val shortcut = value as DashboardLiveShortcut
        val categoryId = shortcut.categoryId
        when {
            categoryId != null -> onOpenShelf("live_tv?categoryId=$categoryId")
            shortcut.type == LiveShortcutType.FAVORITES -> ShelfNavigationAction(4, onOpenShelf).invoke()
            shortcut.type == LiveShortcutType.RECENT -> ShelfNavigationAction(6, onOpenShelf).invoke()
            else -> onOpenShelf("live_tv")
        }
    }
}
