package app.brarevel.shortcuts

/** What a remote's color key can do to the focused channel of the browse screen (RemoteKeyHandler). */
class ChannelShortcuts(
    val toggleFavorite: () -> Unit,
    val open: () -> Unit,
    val preview: () -> Unit,
    val openSettings: () -> Unit,
)
