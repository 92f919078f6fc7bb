package app.brarevel.data.remote.xtream

/**
 * Kind of an Xtream stream URL, named by the path segment that follows the server address.
 */
enum class XtreamStreamKind(val pathSegment: String) {
    LIVE("live"),
    MOVIE("movie"),
    SERIES("series");

    companion object {
        fun fromPathSegment(segment: String): XtreamStreamKind? =
            entries.firstOrNull { it.pathSegment.equals(segment, ignoreCase = true) }
    }
}
