package app.brarevel.ui4

/** The cache of playlist credentials that ReloadStateContinuation clears; no file fills it, so clearing has nothing to drop. */
class PlaylistCredentials {
    fun clear(key: String?) = Unit
}
