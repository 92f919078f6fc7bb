package app.brarevel.shortcuts

/** What a remote's color key can do to the focused category of the browse screen (RemoteKeyHandler). */
class CategoryShortcuts(
    val pin: () -> Unit,
    val edit: () -> Unit,
    val hide: () -> Unit,
    val openSettings: () -> Unit,
)
