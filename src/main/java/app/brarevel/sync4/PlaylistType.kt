package app.brarevel.sync4

/**
 * The source kinds the provider setup screen offers, in the order of its type chips. An M3U
 * playlist comes either from a URL or from a local file picked by the user.
 */
enum class PlaylistType {
    XTREAM,
    STALKER,
    M3U_URL,
    M3U_FILE,
    JELLYFIN,
}

/** The name the type chips' handler (SourceTypeSelectionHandler) gives the source kinds. */
typealias SourceType = PlaylistType
